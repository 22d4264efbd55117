package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.SettingsBinding;

import net.misaren.mhit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * DataBindingUtil reaches the app's bindings through androidx.databinding.DataBinderMapperImpl and
 * LayoutDataBinderMapper, and the layouts carry the tags and ids those bindings look up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutDataBinderMapperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void inflateBuildsTheConcreteBindingWithItsViewsBound() {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.fragment_setting, null, false);

        assertEquals(SettingsBinding.class, binding.getClass());
        SettingsBinding settings = (SettingsBinding) binding;
        // A view found by its binding_N tag, and one found by its id.
        assertTrue(settings.notificationSwitch.getParent() != null);
        assertEquals(R.id.setting_change_password_title, settings.labelText.getId());
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void bindFindsTheLayoutFromTheRootTag() {
        View root = LayoutInflater.from(context).inflate(R.layout.fragment_setting, null, false);

        ViewDataBinding binding = DataBindingUtil.bind(root);

        assertTrue(binding instanceof SettingsBinding);
        assertSame(root, binding.getRoot());
    }
}
