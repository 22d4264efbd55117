/*
 * Supplies a view pager with three group-detail tabs, in the order blogs, questions and answers,
 * and research, each a fragment created once in the constructor and given the group ID.
 * setPrimaryItem tells the CustomViewPager which fragment's view is current whenever the shown
 * page changes.
 */
package net.misaren.hit.models.main.group.groupdetails;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.Gson;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.group.groupdetails.blogsgroupdetails.BlogsGroupDetailsFragment;
import net.misaren.hit.models.main.group.groupdetails.questionandanswergroupdetails.QuestionAndAnswerGroupDetailsFragment;
import net.misaren.hit.models.main.group.groupdetails.researchgroupdetails.ResearchGroupDetailsFragment;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.CustomViewPager;

public class GroupDetailsPagerAdapter extends FragmentPagerAdapter {

    BlogsGroupDetailsFragment blogsFragment;
    QuestionAndAnswerGroupDetailsFragment questionAndAnswerFragment;
    ResearchGroupDetailsFragment researchFragment;

    Bundle arguments;

    Gson gson;
    String loginResponse;
    /**
     * -1 matches no page, so the first setPrimaryItem call with a laid-out fragment always reports
     * its view.
     */
    int currentPosition = -1;


    public GroupDetailsPagerAdapter(FragmentManager fragmentManager, String groupId) {
        super(fragmentManager);
        // One Bundle instance is shared by all three fragments, so each reads the group under the
        // same GROUP_ID key.
        arguments = new Bundle();
        arguments.putString("GROUP_ID", groupId);

        gson = new Gson();
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            LoginUser loginUser = gson.fromJson(loginResponse, LoginUser.class);
        }

        blogsFragment = new BlogsGroupDetailsFragment();
        blogsFragment.setArguments(arguments);

        questionAndAnswerFragment = new QuestionAndAnswerGroupDetailsFragment();
        questionAndAnswerFragment.setArguments(arguments);

        researchFragment = new ResearchGroupDetailsFragment();
        researchFragment.setArguments(arguments);
    }


    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instances rather than new ones; getCount keeps requested positions
        // within 0 to 2, and any other position gets null.
        switch (position) {
            case 0:
                return blogsFragment;
            case 1:
                return questionAndAnswerFragment;
            case 2:
                return researchFragment;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 3;
    }


    /**
     * Providing support for Custom ViewPager by overriding setPrimaryItem
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Called repeatedly while the pager settles; the position check skips repeat work for the
        // page already reported.
        if (position != currentPosition) {
            Fragment fragment = (Fragment) object;
            // This cast requires the adapter to be attached to a CustomViewPager; any other
            // ViewPager throws ClassCastException here.
            CustomViewPager pager = (CustomViewPager) container;
            if (fragment != null) {
                // A fragment whose view is not yet created is skipped without updating
                // currentPosition, so a later call for the same page retries.
                if (fragment.getView() != null) {
                    currentPosition = position;
                    pager.setCurrentView(fragment.getView());
                }
            }
        }
    }
}
