/*
 * Turns a notification's bundle into a screen. It parses the JSON payload stored under
 * NOTIFICATION_DATA, reads its notificationType, and replaces the fragment in MainActivity's
 * R.id.main_content container with the matching one. The constructor loads the saved login
 * response from preferences once, and its healthcare provider id is added for department and
 * patent notifications. Most types pass the whole incoming bundle on as arguments so the target
 * fragment can read the payload itself. Profile and group notifications instead build a fresh
 * bundle holding a single id.
 */
package net.misaren.hit.models.main.rootactivity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.home.HomeFragment;
import net.misaren.hit.models.main.chat.conversation.rootfragment.ConversationFragment;
import net.misaren.hit.models.main.communication.comment.BlogInformationFragment;
import net.misaren.hit.models.main.communication.reply.BlogReplyFragment;
import net.misaren.hit.models.main.group.groupdetails.GroupDetailsFragment;
import net.misaren.hit.models.main.profile.ProfileFragment;
import net.misaren.hit.models.main.profile.department.departmentdetails.DepartmentDetailsFragment;
import net.misaren.hit.models.main.profile.patent.patentdetails.PatentDetailsFragment;
import net.misaren.hit.models.main.questionandanswer.answer.AnswerFragment;
import net.misaren.hit.models.main.questionandanswer.reply.ReplyFragment;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class NotificationRouter extends AppActionHelper
{

    /**
     * Parsed from LOGIN_RESPONSE in the constructor. It stays null when nothing is stored and is
     * read only by types 20000 and 20001.
     */
    LoginUser loginResponse;
    Gson gson;
    String loginResponseJson;

    MainActivity activity;

    HomeFragment homeFragment;

    /**
     * Replaced at the start of each routeNotification call, so it holds only the current call's
     * transaction.
     */
    FragmentTransaction fragmentTransaction;

    public NotificationRouter(MainActivity activity)
    {
        this.activity = activity;
        // One Gson instance parses both the stored login and each notification payload.
        this.gson = new Gson();

        // Read once here, so a login saved after this object is built is not seen.
        this.loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (this.loginResponseJson != null)
        {
            this.loginResponse = this.gson.fromJson(this.loginResponseJson, LoginUser.class);
        }
    }

    /**
     * The home screen MainActivity shows now; MainActivity hands over each new one.
     */
    public void setHomeFragment(HomeFragment homeFragment)
    {
        this.homeFragment = homeFragment;
    }

    public void release()
    {

    }

    public void routeNotification(Bundle notificationBundle)
    {
        Fragment fragment;
        Bundle fragmentArguments;
        // A type with no case below leaves this transaction uncommitted, so nothing changes on
        // screen.
        this.fragmentTransaction = this.activity.getSupportFragmentManager().beginTransaction();

        // The payload must be present and parse to a map that holds notificationType. Gson yields
        // a null map for a null string. A missing key becomes the text "null", which
        // Integer.valueOf rejects with a NumberFormatException.
        String payloadData = notificationBundle.getString("NOTIFICATION_DATA", null);
        Map<String, String> payloadMap = this.gson.fromJson(payloadData, new TypeToken<Map<String, String>>(){}.getType());
        // For example, {"notificationType":"5001"} gives 5001 and routes to BlogReplyFragment
        // below.
        int notificationType = Integer.valueOf(String.valueOf(payloadMap.get("notificationType")));


        switch (notificationType)
        {
            // Type 1 opens ReplyFragment with the slide-up pair and the full incoming bundle.
            case 1 :
                fragment = new ReplyFragment();
                fragment.setArguments(notificationBundle);
                // The two-argument form sets only the enter and exit animations for this replace.
                this.fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
                this.fragmentTransaction.replace(R.id.main_content, fragment);
                // commit schedules the replace on the main thread rather than running it
                // immediately.
                this.fragmentTransaction.commit();
                break;
            // Types 0 and 3 through 8 each open AnswerFragment with a fade and the full bundle, so
            // they differ only in the payload the fragment receives.
            case 0 :
                fragment = new AnswerFragment();
                fragment.setArguments(notificationBundle);
                // android.R.animator resources are property animators, which the AndroidX fragment
                // manager accepts alongside the R.anim view animations used elsewhere.
                this.fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                this.fragmentTransaction.replace(R.id.main_content, fragment);
                this.fragmentTransaction.commit();
                break;
            case 3 :
                fragment = new AnswerFragment();
                fragment.setArguments(notificationBundle);
                this.fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                this.fragmentTransaction.replace(R.id.main_content, fragment);
                this.fragmentTransaction.commit();
                break;
            case 4 :
                fragment = new AnswerFragment();
                fragment.setArguments(notificationBundle);
                this.fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                this.fragmentTransaction.replace(R.id.main_content, fragment);
                this.fragmentTransaction.commit();
                break;
            case 5 :
                fragment = new AnswerFragment();
                fragment.setArguments(notificationBundle);
                this.fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                this.fragmentTransaction.replace(R.id.main_content, fragment);
                this.fragmentTransaction.commit();
                break;
            case 6 :
                fragment = new AnswerFragment();
                fragment.setArguments(notificationBundle);
                this.fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                this.fragmentTransaction.replace(R.id.main_content, fragment);
                this.fragmentTransaction.commit();
                break;
            case 7 :
                fragment = new AnswerFragment();
                fragment.setArguments(notificationBundle);
                this.fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                this.fragmentTransaction.replace(R.id.main_content, fragment);
                this.fragmentTransaction.commit();
                break;
            case 8 :
                fragment = new AnswerFragment();
                fragment.setArguments(notificationBundle);
                this.fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                this.fragmentTransaction.replace(R.id.main_content, fragment);
                this.fragmentTransaction.commit();
                break;

            // The profile screen gets only the person's id from the payload, stored under USER_ID;
            // the rest of the incoming bundle is not passed.
            case 2 :
                fragment = new ProfileFragment();
                fragmentArguments = new Bundle();
                fragmentArguments.putString("USER_ID", payloadMap.get("personId"));
                fragment.setArguments(fragmentArguments);
                this.fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                this.fragmentTransaction.replace(R.id.main_content, fragment);
                this.fragmentTransaction.commit();
                break;

            case 25000 :
                fragment = new ConversationFragment();
                // The flag is written into the caller's own bundle, which is then passed on, so
                // the caller's bundle changes too.
                notificationBundle.putBoolean("IS_FROM_NOTIFICATION", true);
                fragment.setArguments(notificationBundle);
                // The four-argument form also sets the pop-enter and pop-exit animations.
                this.fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_out_down, R.anim.slide_in_down);
                this.fragmentTransaction.replace(R.id.main_content, fragment);
                this.fragmentTransaction.commit();
                break;

            // Like type 2, only the group's id goes across, under "GROUP_ID".
            case 20002 :
                fragment = new GroupDetailsFragment();
                fragmentArguments = new Bundle();
                fragmentArguments.putString("GROUP_ID", payloadMap.get("itemId"));
                fragment.setArguments(fragmentArguments);
                this.fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_out_down, R.anim.slide_in_down);
                this.fragmentTransaction.replace(R.id.main_content, fragment);
                this.fragmentTransaction.commit();
                break;

            // Types 5000 and 5002 through 5007 open BlogInformationFragment with a fade and the
            // full bundle, while 5001 alone goes to BlogReplyFragment.
            case 5000 :
                fragment = new BlogInformationFragment();
                fragment.setArguments(notificationBundle);
                this.fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                this.fragmentTransaction.replace(R.id.main_content, fragment);
                this.fragmentTransaction.commit();
                break;

            case 5002 :
                fragment = new BlogInformationFragment();
                fragment.setArguments(notificationBundle);
                this.fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                this.fragmentTransaction.replace(R.id.main_content, fragment);
                this.fragmentTransaction.commit();
                break;

            case 5003 :
                fragment = new BlogInformationFragment();
                fragment.setArguments(notificationBundle);
                this.fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                this.fragmentTransaction.replace(R.id.main_content, fragment);
                this.fragmentTransaction.commit();
                break;

            case 5004 :
                fragment = new BlogInformationFragment();
                fragment.setArguments(notificationBundle);
                this.fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                this.fragmentTransaction.replace(R.id.main_content, fragment);
                this.fragmentTransaction.commit();
                break;

            case 5005 :
                fragment = new BlogInformationFragment();
                fragment.setArguments(notificationBundle);
                this.fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                this.fragmentTransaction.replace(R.id.main_content, fragment);
                this.fragmentTransaction.commit();
                break;

            case 5006 :
                fragment = new BlogInformationFragment();
                fragment.setArguments(notificationBundle);
                this.fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                this.fragmentTransaction.replace(R.id.main_content, fragment);
                this.fragmentTransaction.commit();
                break;

            case 5007 :
                fragment = new BlogInformationFragment();
                fragment.setArguments(notificationBundle);
                this.fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                this.fragmentTransaction.replace(R.id.main_content, fragment);
                this.fragmentTransaction.commit();
                break;

            case 5001 :
                fragment = new BlogReplyFragment();
                fragment.setArguments(notificationBundle);
                this.fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_out_down, R.anim.slide_in_down);
                this.fragmentTransaction.replace(R.id.main_content, fragment);
                this.fragmentTransaction.commit();
                break;

            // The healthcare provider id comes from the stored login, so this type depends on a
            // saved login response. As with type 25000, the id is written into the caller's
            // bundle.
            case 20000 :
                fragment = new DepartmentDetailsFragment();
                notificationBundle.putString("healthcareProviderId", this.loginResponse.getHealthcareProviderId());
                fragment.setArguments(notificationBundle);
                this.fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_out_down, R.anim.slide_in_down);
                this.fragmentTransaction.replace(R.id.main_content, fragment);
                this.fragmentTransaction.commit();
                break;

            // Works the same as type 20000 but opens PatentDetailsFragment.
            case 20001 :
                fragment = new PatentDetailsFragment();
                notificationBundle.putString("healthcareProviderId", this.loginResponse.getHealthcareProviderId());
                fragment.setArguments(notificationBundle);
                this.fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_out_down, R.anim.slide_in_down);
                this.fragmentTransaction.replace(R.id.main_content, fragment);
                this.fragmentTransaction.commit();
                break;
        }
    }
}
