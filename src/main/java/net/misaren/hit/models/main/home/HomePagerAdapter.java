/*
 * Supplies the home screen's tab pages: seven fragments when a login response is stored, three
 * otherwise. The login state is read once at construction, so getCount and getItem stay consistent
 * for the adapter's whole life. Every page receives the same Bundle instance, flagged
 * IS_FROM_HOME, as its arguments.
 */
package net.misaren.hit.models.main.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.misaren.hit.models.main.chat.ChatFragment;
import net.misaren.hit.models.main.communication.rootfragment.CommunicationFragment;
import net.misaren.hit.models.main.favourite.FavouriteFragment;
import net.misaren.hit.models.main.group.GroupFragment;
import net.misaren.hit.models.main.questionandanswer.rootfragment.QuestionAndAnswerFragment;
import net.misaren.hit.models.main.research.rootfragment.ResearchFragment;
import net.misaren.hit.models.main.search.SearchFragment;
import net.misaren.hit.utility.AppPreferences;

public class HomePagerAdapter extends FragmentPagerAdapter {

    String loginResponse;
    Bundle arguments;

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);

        // One shared Bundle is created per adapter, not per page, so every page's arguments point
        // to this same object.
        arguments = new Bundle();
        arguments.putBoolean("IS_FROM_HOME", true);

        // Read only here. A login or logout after construction needs a new adapter before the tab
        // set changes.
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
    }

    @Override
    public int getCount() {
        // Must match the case ranges in getItem and the tab views HomeFragment creates, positions
        // 0–6 or 0–2.
        if (loginResponse != null)
            return 7;
        else
            return 3;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions differ by mode. For example, SearchFragment is at 2 when logged in but 0 for
        // visitors, and CommunicationFragment is at 4 versus 1.
        if (loginResponse != null) {

            switch (position) {
                case 0:
                    GroupFragment group = new GroupFragment();
                    group.setArguments(arguments);
                    return group;
                case 1:
                    ChatFragment chatFragment = new ChatFragment();
                    chatFragment.setArguments(arguments);
                    return chatFragment;
                case 2:
                    SearchFragment searchFragment = new SearchFragment();
                    searchFragment.setArguments(arguments);
                    return searchFragment;
                case 3:
                    FavouriteFragment favouriteFragment = new FavouriteFragment();
                    favouriteFragment.setArguments(arguments);
                    return favouriteFragment;
                case 4:
                    CommunicationFragment communicationFragment = new CommunicationFragment();
                    communicationFragment.setArguments(arguments);
                    return communicationFragment;
                case 5:
                    QuestionAndAnswerFragment questionAndAnswerFragment = new QuestionAndAnswerFragment();
                    questionAndAnswerFragment.setArguments(arguments);
                    return questionAndAnswerFragment;
                case 6:
                    ResearchFragment researchFragment = new ResearchFragment();
                    researchFragment.setArguments(arguments);
                    return researchFragment;
            }

        } else {
            switch (position) {
                case 0:
                    SearchFragment searchFragment = new SearchFragment();
                    searchFragment.setArguments(arguments);
                    return searchFragment;
                case 1:
                    CommunicationFragment communicationFragment = new CommunicationFragment();
                    communicationFragment.setArguments(arguments);
                    return communicationFragment;
                case 2:
                    QuestionAndAnswerFragment questionAndAnswerFragment = new QuestionAndAnswerFragment();
                    questionAndAnswerFragment.setArguments(arguments);
                    return questionAndAnswerFragment;
            }
        }

        // Reached only for a position outside the range of the current mode.
        return null;
    }
}
