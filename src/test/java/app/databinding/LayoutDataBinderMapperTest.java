/*
 * Checks, under Robolectric, that DataBindingUtil returns the generated binding classes for the
 * app's layouts and that their fields point at the intended views. The first two tests cover the
 * two entry points: inflating through DataBindingUtil, and binding a root that was already
 * inflated. The third compares binding fields with R.id values and string hints across several
 * layouts, which are inflated through the themed inflate helper.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ContextThemeWrapper;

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

    /**
     * The Robolectric application; two tests inflate from it directly, while inflate(int) wraps it
     * in AppTheme first.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void inflateBuildsTheConcreteBindingWithItsViewsBound() {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.fragment_setting, null, false);

        // The exact class is required: assertEquals on getClass fails if the mapper hands back any
        // other binding type for fragment_setting.
        assertEquals(SettingsBinding.class, binding.getClass());
        SettingsBinding settings = (SettingsBinding) binding;
        // A view found by its binding_N tag, and one found by its id.
        assertTrue(settings.notificationSwitch.getParent() != null);
        assertEquals(R.id.setting_change_password_title, settings.labelText.getId());
        // getBinding on the root returns this same object only if the binding was attached to its
        // root view during inflation.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void bindFindsTheLayoutFromTheRootTag() {
        View root = LayoutInflater.from(context).inflate(R.layout.fragment_setting, null, false);

        // bind gets no layout id, so the mapper must pick SettingsBinding from the tag the root
        // view carries.
        ViewDataBinding binding = DataBindingUtil.bind(root);

        assertTrue(binding instanceof SettingsBinding);
        assertSame(root, binding.getRoot());
    }

    /** Inflates a layout through DataBindingUtil under the app's theme. */
    private ViewDataBinding inflate(int layout) {
        // ContextThemeWrapper applies AppTheme to the inflater, so theme attributes these layouts
        // refer to resolve as they do in the running app.
        return DataBindingUtil.inflate(LayoutInflater.from(new ContextThemeWrapper(context, R.style.AppTheme)),
                layout, null, false);
    }

    @Test
    public void bindingFieldsHoldTheViewsTheirNamesSay() {
        AllGroupsFragmentBinding groups = (AllGroupsFragmentBinding) inflate(R.layout.fragment_all_groups);
        assertEquals(R.id.no_internet_layout, groups.noInternetView.getId());
        assertEquals(R.id.no_data_layout, groups.noDataView.getId());
        LicenseBinding licenses = (LicenseBinding) inflate(R.layout.fragment_license);
        assertEquals(R.id.no_internet_layout, licenses.noInternetView.getId());
        assertEquals(R.id.no_data_layout, licenses.noDataView.getId());
        // Only the no-internet field is checked for the contact chooser layout.
        assertEquals(R.id.no_internet_layout, ((ConversationContactFragmentBinding)
                inflate(R.layout.fragment_conversation_attachment_choose_contact)).noInternetView.getId());

        VerificationBinding code = (VerificationBinding) inflate(R.layout.activity_verfication);
        assertEquals(R.id.first_number_edit_text, code.digit1Input.getId());
        assertEquals(R.id.second_number_edit_text, code.digit2Input.getId());
        // Digits 1, 2 and 8 are sampled; the fields in between are not checked.
        assertEquals(R.id.eighth_number_edit_text, code.digit8Input.getId());

        // The menu's first option reports and its fourth deletes.
        BlogMenuChoicesBottomSheetBinding menu = (BlogMenuChoicesBottomSheetBinding) inflate(R.layout.fragment_blog_menu_choices_bottom_sheet);
        assertEquals(R.id.report_blog_layout, menu.firstOption.getId());
        assertEquals(R.id.delete_blog_layout, menu.fourthOption.getId());

        // Slot 3 sits with the city layout and slot 2 with the country layout.
        AbstractRegistrationBinding form = (AbstractRegistrationBinding) inflate(R.layout.activity_registration);
        assertEquals(context.getString(R.string.city), form.inputTextSecond.getHint().toString());
        assertEquals(context.getString(R.string.country), form.inputTextThird.getHint().toString());
    }
}
