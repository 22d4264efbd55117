/*
 * Supplies the group pages to the pager. It gives three pages (all, my, public) when a login
 * response is stored and its user type is not -1, and two pages (all, public) otherwise. The three
 * fragments are created once in the constructor and returned from getItem, so refreshPage acts on
 * those same instances. Login state is read only at construction, so the page count stays fixed
 * until a new adapter is made.
 */
package net.misaren.hit.models.main.group;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.Gson;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.group.allgroups.AllGroupsFragment;
import net.misaren.hit.models.main.group.mygroups.MyGroupsFragment;
import net.misaren.hit.models.main.group.publicgroups.PublicGroupsFragment;
import net.misaren.hit.utility.AppPreferences;

public class GroupPagerAdapter extends FragmentPagerAdapter {
    AllGroupsFragment allGroupsFragment;
    MyGroupsFragment myGroupsFragment;
    PublicGroupsFragment publicGroupsFragment;

    Gson gson = new Gson();
    String loginResponse;
    LoginUser loginInfo;

    public GroupPagerAdapter(FragmentManager fm) {
        super(fm);

        loginResponse =  AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        if (loginResponse != null) {
          loginInfo = gson.fromJson(loginResponse, LoginUser.class);
        }

        allGroupsFragment = new AllGroupsFragment();
        myGroupsFragment = new MyGroupsFragment();
        publicGroupsFragment = new PublicGroupsFragment();
    }

    @Override
    public int getCount() {
        // Must agree with getItem and with the tabs set up in GroupFragment.setupViewPager.
        return (loginResponse != null && loginInfo.getUserType() != -1) ? 3 : 2;
    }

    @Override
    public Fragment getItem(int position) {

        if (loginResponse != null && loginInfo.getUserType() != -1) {
            switch (position) {
                case 0:
                    return allGroupsFragment;
                case 1:
                    return myGroupsFragment;
                case 2:
                    return publicGroupsFragment;
            }
        } else {
            switch (position) {
                case 0:
                    return allGroupsFragment;
                case 1:
                    return publicGroupsFragment;
            }
        }

        // Reached only for a position beyond the page count.
        return null;
    }

    /**
     * Clears the chosen page's list and asks its presenter to load again with true: fetchGroups on
     * the all page, loadGroups on the other two. The switch uses three-page numbering (0 all, 1
     * my, 2 public). For example, a visitor asking for 1 is moved to 2 and reloads the public
     * page.
     */
    public void refreshPage(int position) {
        // With two pages (visitors) position 1 is the public page.
        if (getCount() == 2 && position == 1) position = 2;
        switch (position) {
            case 0:
                allGroupsFragment.clearAdapter();
                allGroupsFragment.getPresenter().fetchGroups(true);
                break;

            case 1:
                myGroupsFragment.clearGroups();
                myGroupsFragment.getPresenter().loadGroups(true);
                break;

            case 2:
                publicGroupsFragment.clearGroups();
                publicGroupsFragment.getPresenter().loadGroups(true);
                break;
        }
    }
}
