/*
 * Acts as the view model for GroupFragment's layout and handles the add-group action. The
 * constructor reads the stored login response once. If that read found one, onAddGroupClicked
 * reads it again, then checks that the profile is complete and then that the token has not expired
 * before opening GroupActionFragment. Each failed check shows a different dialog from
 * AppActionHelper.
 */
package net.misaren.hit.models.main.group;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.group.groupaction.GroupActionFragment;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class GroupPresenter extends AppActionHelper {

   FragmentActivity activity;
   GroupFragment groupFragment;
   private LoginUser loginInfo;
   private Gson gson;
   private String loginJson;
   private Date loginDate;

    public GroupPresenter(GroupFragment groupFragment) {
        this.groupFragment = groupFragment;
        // Taken while GroupFragment is in onCreateView, where getActivity returns the host
        // activity.
        activity = this.groupFragment.getActivity();

        gson = new Gson();
        loginJson =  AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        if (loginJson  != null) {
            loginInfo = gson.fromJson(loginJson , LoginUser.class);
            // Also refreshed by onAddGroupClicked.
            loginDate = loginInfo.getTokenExpiresDate();
        }
    }
    public void onAddGroupClicked() {

        // If no login was stored at construction, the else branch asks the user to register or log
        // in and passes along the fragment's loading indicator.
        if (loginJson  != null) {
            // Read again so that any login data stored since construction is used.
            loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
            loginInfo = gson.fromJson(loginJson , LoginUser.class);
            loginDate = loginInfo.getTokenExpiresDate();

            if (loginInfo.isProfileComplete()) {
                // Compares the expiry with the current time, both in milliseconds since the epoch.
                // An expiry equal to or before now counts as expired and shows the login dialog.
                if(loginDate.getTime() > Calendar.getInstance().getTime().getTime()) {
                    GroupActionFragment groupActionFragment = new GroupActionFragment();

                    FragmentTransaction fragmentTransition =
                            activity.getSupportFragmentManager().beginTransaction();

                    fragmentTransition.setCustomAnimations(
                            android.R.animator.fade_in,
                            android.R.animator.fade_out,
                            android.R.animator.fade_in,
                            android.R.animator.fade_out
                    );
                    // Adds the form over R.id.main_content instead of replacing it, so the groups
                    // screen stays underneath. The back-stack entry lets Back remove the form and
                    // play the fade-out.
                    fragmentTransition.add(R.id.main_content, groupActionFragment, "GROUP_ACTION");
                    fragmentTransition.addToBackStack("GROUPS");
                    fragmentTransition.commit();
                } else {

                    showLoginDialog((Context) activity);
                }
            } else {
                showProfileIncompleteDialog(groupFragment);
            }
        } else {
            showRegisterLoginDialog(activity, groupFragment.getGroupProgressBar());
        }
    }
}
