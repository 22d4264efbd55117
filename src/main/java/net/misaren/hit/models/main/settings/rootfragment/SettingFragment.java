/*
 * Shows the settings screen, binding its layout both to view fields and to a SettingPresenter that
 * handles the rows' actions. It keeps the activity's navigation drawer locked closed while the
 * screen is attached or resumed and unlocks it on pause, so the drawer cannot be swiped open over
 * settings. The drawer reference found in onAttach is the one the later lifecycle callbacks use,
 * so onAttach must run first.
 */
package net.misaren.hit.models.main.settings.rootfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.databinding.SettingsFragmentBinding;

import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class SettingFragment extends Fragment {

    @BindView(R.id.setting_notification_next_icon)
    AppCompatImageView settingNotificationsNextIcon;

    @BindView(R.id.setting_change_password_next_icon)
    AppCompatImageView settingChangePasswordNextIcon;

    @BindView(R.id.setting_change_language_next_icon)
    AppCompatImageView settingChangeLanguageNextIcon;

    DrawerLayout drawerLayout;

    View rootView;
    SettingsFragmentBinding binding;

    SettingPresenter presenter;

    /**
     * Sets the action bar title to the settings string and shows the back button. The host must be
     * a MainActivity, or the cast throws.
     */
    public void updateToolbar() {
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getActivity().getString(R.string.settings));
        ((MainActivity) getActivity()).showBackButton(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MainActivity activity = (MainActivity) context;
        // The drawer is looked up in the activity's view, not the fragment's, so the activity's
        // content must already be set when the fragment attaches.
        drawerLayout = activity.findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(
                R.layout.fragment_setting, container, false);

        // ButterKnife fills the icon fields and data binding wraps the same inflated view. Both
        // must come before the rotation below, which reads those fields.
        ButterKnife.bind(this, rootView);
        binding = SettingsFragmentBinding.bind(rootView);

        // The presenter reads getActivity() in its constructor. It is set by now because onAttach
        // has already run.
        presenter = new SettingPresenter(this);
        binding.setViewModel(presenter);

        ((MainActivity) getActivity()).showBackButton(true);

        // Mirror the arrow icons for the right-to-left Arabic layout
        if (AppUtils.getAppLanguage().equals("ar")) {
            settingNotificationsNextIcon.setRotation(180f);
            settingChangePasswordNextIcon.setRotation(180f);
            settingChangeLanguageNextIcon.setRotation(180f);
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlocks the drawer when the screen leaves the foreground, so screens shown after it get
        // a usable drawer. onResume locks it again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onResume() {
        super.onResume();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Resize mode makes the window shrink for the soft keyboard rather than pan.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
