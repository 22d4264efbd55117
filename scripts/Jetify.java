import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.*;

/**
 * Rewrites AARs built on the old support library (android.support.*) to AndroidX with Jetifier's
 * processor, the same rewrite that the Android Gradle plugin does with enableJetifier
 * (args: out-dir, then the AARs; each goes to out-dir/&lt;same file name&gt;). Run by
 * scripts/android-build.sh with target/jetifier/*.jar (copied by Maven) on the class path.
 */
public class Jetify {
    public static void main(String[] args) {
        File out = new File(args[0]);
        out.mkdirs();
        Set<FileMapping> files = new LinkedHashSet<>();
        for (String a : Arrays.asList(args).subList(1, args.length)) {
            File in = new File(a);
            files.add(new FileMapping(in, new File(out, in.getName())));
        }
        // config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages,
        // stripSignatures, dataBindingVersion, timestampsPolicy
        Processor p = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, true, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        System.out.println("Jetifier: " + p.transform2(files, true, false).getNumberOfLibsModified()
                + " of " + files.size() + " AARs rewritten to AndroidX");
    }
}
