/*
 * Stand-in for im.ene:toro-ext-exoplayer (ToroExo), which no registry serves: one ExoCreator
 * per Config, shared in the application.
 */
package im.ene.toro.exoplayer;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ToroExo {

    static final String USER_AGENT = "Toro-ExoPlayer";

    private static ToroExo toroExo;

    private final Context context;
    private final Map<Config, ExoCreator> creators = new HashMap<>();

    private ToroExo(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ToroExo with(Context context) {
        if (toroExo == null) {
            synchronized (ToroExo.class) {
                if (toroExo == null) {
                    toroExo = new ToroExo(context);
                }
            }
        }
        return toroExo;
    }

    /**
     * Keeps creators only; the library's ToroExo also pools players per creator, and this stub
     * does not.
     */
    public ExoCreator getCreator(Config config) {
        ExoCreator creator = creators.get(config);
        if (creator == null) {
            creator = new DefaultExoCreator(context, config);
            creators.put(config, creator);
        }
        return creator;
    }
}
