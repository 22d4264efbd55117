/*
 * Lists who reacted to an item, as tabs over a ViewPager: one tab for useful votes and, unless
 * EMPHASIS_COUNT is -1, one for emphasis votes. The arguments bundle supplies VOTE_TYPE, both
 * counts and the item keys that VotesPagerAdapter copies into each page. The host must be a
 * MainActivity. Its drawer is locked shut on attach and resume and unlocked on pause, so it stays
 * unavailable only while this screen is in front.
 */
package net.misaren.hit.models.vote;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.mhit.R;

public class VoteFragment extends Fragment {
    @BindView(R.id.tab_vote_layout)
    TabLayout voteTab;
    @BindView(R.id.vote_view_pager)
    ViewPager voteViewPager;

    VotesPagerAdapter pagerAdapter;
    Bundle arguments;
    int voteType;
    long emphasisCount, usefulCount;
    DrawerLayout drawerLayout;

    private void setupTabs() {
        // Bundle getters return 0 for missing keys, so a missing VOTE_TYPE selects the useful tab.
        // For example, EMPHASIS_COUNT 12, USEFUL_COUNT 4 and VOTE_TYPE 1 give tabs reading 4 and
        // 12, with the emphasis tab selected.
        voteType = arguments.getInt("VOTE_TYPE");

        emphasisCount = arguments.getLong("EMPHASIS_COUNT");
        usefulCount = arguments.getLong("USEFUL_COUNT");

        pagerAdapter = new VotesPagerAdapter(getChildFragmentManager(), arguments);

        voteViewPager.setAdapter(pagerAdapter);

        // Tabs are created from the adapter's page count here, so getTabAt only works after this
        // call.
        voteTab.setupWithViewPager(voteViewPager);

        voteTab.getTabAt(0).setCustomView(createTabView(0));
        // This is the same -1 rule as VotesPagerAdapter's singleTab, so tab 1 exists exactly when
        // this branch runs.
        if (arguments.getLong("EMPHASIS_COUNT") != -1)
            voteTab.getTabAt(1).setCustomView(createTabView(1));

        if (voteType == 0) {
            voteTab.getTabAt(0).select();
        } else {
            voteTab.getTabAt(1).select();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        drawerLayout = (DrawerLayout) ((MainActivity) context).findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_vote, container, false);

        ButterKnife.bind(this, view);
        // setupTabs dereferences these arguments, so the fragment must be created with a bundle.
        arguments = getArguments();

        ((MainActivity) getActivity()).showBackButton(true);
        ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.people_who_reacted));
        setupTabs();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onResume() {
        super.onResume();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public View createTabView(int position) {
        // Inflated without a parent because the TabLayout attaches it as the tab's custom view.
        View tab = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_view, null);
        ImageView tabIcon = (ImageView) tab.findViewById(R.id.tab_image_view);
        TextView tabText = (TextView) tab.findViewById(R.id.tab_text_view);

        if (position == 1) {
            tabIcon.setImageResource(R.mipmap.emphasis_full);

            // The count is wrapped in a b tag and rendered with Html.fromHtml, so it shows in
            // bold.
            tabText.setText(Html.fromHtml("<b>" + emphasisCount + "</b>"));

            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the emphasis icon gets this 5-pixel top margin. Its layout params are replaced
            // by wrap-content ones that carry the margin.
            margin.setMargins(0, 5, 0, 0);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margin);
            tabIcon.setLayoutParams(layoutParams);
        } else {
            tabIcon.setImageResource(R.mipmap.like_full);
            tabText.setText(Html.fromHtml("<b>" + usefulCount + "</b>"));
        }

        return tab;
    }
}
