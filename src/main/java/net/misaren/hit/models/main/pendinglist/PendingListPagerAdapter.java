/*
 * Supplies the four pages of the pending list: group, patent, department and research fragments.
 * Each is created once when the adapter is built and returned by its position.
 */
package net.misaren.hit.models.main.pendinglist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.Gson;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.pendinglist.departmentspendinglist.DepartmentPendingListFragment;
import net.misaren.hit.models.main.pendinglist.groupspendinglist.GroupPendingListFragment;
import net.misaren.hit.models.main.pendinglist.patentspendinglist.PatentPendingListFragment;
import net.misaren.hit.models.main.pendinglist.researchespendinglist.ResearchPendingListFragment;
import net.misaren.hit.utility.AppPreferences;

public class PendingListPagerAdapter extends FragmentPagerAdapter {

    Gson gson;

    String loginResponseJson;

    GroupPendingListFragment groupFragment;
    PatentPendingListFragment patentFragment;
    DepartmentPendingListFragment departmentFragment;
    ResearchPendingListFragment researchFragment;

    public PendingListPagerAdapter(FragmentManager fm) {
        super(fm);

        gson = new Gson();
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponseJson != null) {
            LoginUser loginUser = gson.fromJson(loginResponseJson, LoginUser.class);
        }

        // Each page is built once here, and getItem returns that same instance every time it is
        // asked.
        groupFragment = new GroupPendingListFragment();
        patentFragment = new PatentPendingListFragment();
        departmentFragment = new DepartmentPendingListFragment();
        researchFragment = new ResearchPendingListFragment();
    }

    @Override
    public int getCount() {
        // Must match the four cases in getItem and the four tabs that PendingListFragment labels.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return groupFragment;
            case 1:
                return patentFragment;
            case 2:
                return departmentFragment;
            case 3:
                return researchFragment;
        }
        // Positions outside 0 to 3 give null; with getCount at 4, the pager does not ask for them.
        return null;
    }
}
