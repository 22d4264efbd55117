/*
 * Hosts the main home screen, a ViewPager of feature pages under a TabLayout whose custom tab
 * views mirror HomePagerAdapter's pages. onCreateView binds the views and may open a profile
 * preview from notification data. It then reads the stored login response and builds the tabs.
 * This fragment and the adapter each read the same LOGIN_RESPONSE key, and the number and layout
 * of tabs depend on it. refreshCurrentFragment lets callers re-run the visible page's own refresh
 * and reset the toolbar of MainActivity, which every activity cast here assumes is the host.
 */
package net.misaren.hit.models.main.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import java.lang.reflect.Type;
import java.util.Map;

import app.databinding.HomeBinding;
import app.ui.loginsheet.LoginSheetFragment;

import net.misaren.hit.models.main.chat.ChatFragment;
import net.misaren.hit.models.main.communication.rootfragment.CommunicationFragment;
import net.misaren.hit.models.main.favourite.FavouriteFragment;
import net.misaren.hit.models.main.group.GroupFragment;
import net.misaren.hit.models.main.questionandanswer.rootfragment.QuestionAndAnswerFragment;
import net.misaren.hit.models.main.research.rootfragment.ResearchFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.main.search.SearchFragment;
import net.misaren.hit.models.main.profile.service.ProfileApiProvider;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class HomeFragment extends Fragment {

    HomePresenter presenter;
    HomePagerAdapter pagerAdapter;

    DrawerLayout drawerLayout;

    @BindView(R.id.home_tab_layout)
    TabLayout homeTabLayout;
    @BindView(R.id.home_view_pager)
    ViewPager homeViewPager;

    View rootView;

    @BindView(R.id.home_main_container)
    CoordinatorLayout homeMainContainer;

    @BindView(R.id.main_activity_progress_bar)
    AVLoadingIndicatorView mainActivityProgressBar;
    Gson gson;

    /**
     * Serialized login data from preferences. Null means visitor mode, which selects the three-tab
     * layout and allows the login sheet.
     */
    String loginResponse;

    HomeBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        // ButterKnife binding must happen before setupTabs, which uses homeViewPager and
        // homeTabLayout.
        ButterKnife.bind(this, rootView);

        // The binding is built from the same root view, and the presenter is set as its view
        // model.
        binding = HomeBinding.inflate(rootView);

        presenter = new HomePresenter(this);
        binding.setViewModel(presenter);

        gson = new Gson();

        if(getArguments() != null) {
            // The payload is parsed as a JSON object of string pairs, and its personId entry picks
            // the profile to preview. If the key is absent, notificationData is null, Gson returns
            // null, and no dialog opens.
            String notificationData = getArguments().getString("NOTIFICATION_DATA", null);

            Type type = new TypeToken<Map<String, String>>() {}.getType();
            Map<String, String> myMap = gson.fromJson(notificationData, type);

            View emailView = new View(getContext());

            if(myMap != null)
                presenter.showProfilePreviewDialog(myMap.get("personId"), this, mainActivityProgressBar, emailView);
        }

        // This must be read before setupTabs and createTabView, because both branch on whether it
        // is null.
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        initReceivers();
        initData();

        new ProfileApiProvider();

        setupTabs();
        initViews();


        // getActivity is cast to MainActivity, so any other host activity would throw
        // ClassCastException.
        if(getActivity() != null) {
            ((MainActivity) getActivity()).showBackButton(false);

            ((MainActivity) getActivity()).getMainToolbar().setTitle(getString( R.string.action_bar_title));
        }

        // For visitors, this either shows the login sheet or hides the login option; see
        // checkVisitorLogin.
        checkVisitorLogin();

        return rootView;
    }

    public void initViews() {

    }

    public void initData() {

    }

    public void initReceivers() {

    }

    @Override
    public void onResume() {
        super.onResume();


        if(getActivity() != null) {

            // The drawer belongs to the activity's layout and is looked up on every resume. Both
            // the default drawer and the END-gravity drawer are unlocked, because pages may lock
            // them.
            drawerLayout = ((MainActivity) getActivity()).findViewById(R.id.drawer_layout);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);


            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END);

        }
    }

    /**
     * Builds the icon-and-title view for one tab. Positions must follow HomePagerAdapter's order
     * for the same login state. For example, position 2 is Search when logged in but Q&A for
     * visitors. A position outside the cases keeps the layout's default icon and text.
     */
    public View createTabView(int position) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.custom_home_tab_layout, null);

        ImageView tabImageView = linearLayout.findViewById(R.id.home_platform_icon);
        TextView tabTitle = linearLayout.findViewById(R.id.home_platform_title);

        if (loginResponse != null) {
            switch (position) {
                case 0:
                    tabImageView.setImageResource(R.drawable.ic_group);
                    tabTitle.setText(getActivity().getString(R.string.Groups));
                    break;

                case 1:
                    tabImageView.setImageResource(R.drawable.ic_chat_speech_bubbles);
                    tabTitle.setText(getActivity().getString(R.string.chat));
                    break;

                case 2:
                    tabImageView.setImageResource(R.drawable.ic_magnifier);
                    tabTitle.setText(getActivity().getString(R.string.search));
                    break;


                case 3:
                    tabImageView.setImageResource(R.mipmap.star_full);
                    tabTitle.setText(getActivity().getString(R.string.favourite));
                    break;

                case 4:
                    tabImageView.setImageResource(R.drawable.ic_blog_home);
                    tabTitle.setText(getActivity().getString(R.string.blogs));
                    break;

                case 5:
                    tabImageView.setImageResource(R.drawable.ic_chat_speech_bubbles);
                    // Q&A reuses the speech-bubble icon of the chat tab at position 1.
                    tabTitle.setText(getString(R.string.q_a));
                    break;
                case 6:
                    tabImageView.setImageResource(R.drawable.ic_research_home);
                    tabTitle.setText(getActivity().getString(R.string.research));
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    tabImageView.setImageResource(R.drawable.ic_magnifier);
                    tabTitle.setText(getActivity().getString(R.string.search));
                    break;

                case 1:
                    tabImageView.setImageResource(R.drawable.ic_blog_home);
                    tabTitle.setText(getActivity().getString(R.string.blogs));
                    break;

                case 2:
                    tabImageView.setImageResource(R.drawable.ic_chat_speech_bubbles);
                    tabTitle.setText(getString(R.string.q_a));
                    break;
            }
        }

        return linearLayout;
    }

    public ViewPager getHomeViewPager() {
        return homeViewPager;
    }

    /**
     * Refreshes whichever page is currently visible. pagerAdapter.getItem builds a new, unattached
     * fragment here that is used only to test the page's type. The live page comes from
     * instantiateItem, which for a FragmentPagerAdapter returns the fragment already added for
     * that position.
     */
    public void refreshCurrentFragment() {
        // drawerLayout is assigned only in onResume, so it is null if this runs before the first
        // resume.
        if(drawerLayout != null)
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END);

        // Requires onCreateView to have run first; until then homeViewPager and pagerAdapter are
        // null.
        int pos = homeViewPager.getCurrentItem();
        Fragment item = pagerAdapter.getItem(pos);

        if (item instanceof GroupFragment) {
            ((GroupFragment) homeViewPager.getAdapter().instantiateItem(homeViewPager, pos))
                    .refreshCurrentPage();
        } else if (item instanceof ChatFragment) {
            ((ChatFragment) homeViewPager.getAdapter().instantiateItem(homeViewPager, pos))
                    .refreshCurrentChat();
        } else if (item instanceof SearchFragment) {
            ((SearchFragment) homeViewPager.getAdapter().instantiateItem(homeViewPager, pos))
                    .unlockDrawer();
        } else if (item instanceof FavouriteFragment) {
            ((FavouriteFragment) homeViewPager.getAdapter().instantiateItem(homeViewPager, pos))
                    .onShow();
        } else if (item instanceof CommunicationFragment) {
            ((CommunicationFragment) homeViewPager.getAdapter().instantiateItem(homeViewPager, pos))
                    .refreshOnResume();
        } else if (item instanceof QuestionAndAnswerFragment) {
            ((QuestionAndAnswerFragment) homeViewPager.getAdapter().instantiateItem(homeViewPager, pos))
                    .refreshContent();
        } else if (item instanceof ResearchFragment) {
            ((ResearchFragment) homeViewPager.getAdapter().instantiateItem(homeViewPager, pos))
                    .refreshResearches();
        }

        // Resets toolbar state that a page may have changed: the default title, no back button and
        // a hidden floating button. The avatar is shown again only when a login response exists.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(getActivity().getString(R.string.action_bar_title));

            ((MainActivity) getActivity()).showBackButton(false);
            ((MainActivity) getActivity()).getFloatingButton().setVisibility(View.GONE);

             if(loginResponse != null)
            ((MainActivity) getActivity()).getToolBarAvatar().setVisibility(View.VISIBLE);
        }

        // The presenter hook runs last, after both the page refresh and the toolbar reset.
        presenter.onFragmentRefresh(this);
    }

    /**
     * The adapter is attached before setupWithViewPager, so TabLayout creates one tab per page.
     * getTabAt(i) is then non-null only for i below getCount (7 or 3), which is why each branch
     * styles exactly that many tabs.
     */
    public void setupTabs() {
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());

        homeViewPager.setAdapter(pagerAdapter);

        homeTabLayout.setupWithViewPager(homeViewPager);

        if (loginResponse != null) {
            // The seven logged-in tabs scroll, while the three visitor tabs share the width in
            // fixed mode.
            homeTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            // An offscreen limit equal to the page count keeps every page alive once it has been
            // created, so switching tabs does not rebuild pages.
            homeViewPager.setOffscreenPageLimit(7);

            homeTabLayout.getTabAt(0).setCustomView(createTabView(0));
            homeTabLayout.getTabAt(1).setCustomView(createTabView(1));
            homeTabLayout.getTabAt(2).setCustomView(createTabView(2));
            homeTabLayout.getTabAt(3).setCustomView(createTabView(3));
            homeTabLayout.getTabAt(4).setCustomView(createTabView(4));
            homeTabLayout.getTabAt(5).setCustomView(createTabView(5));
            homeTabLayout.getTabAt(6).setCustomView(createTabView(6));
            homeTabLayout.getTabAt(0).select();
        } else {
            homeTabLayout.setTabMode(TabLayout.MODE_FIXED);
            homeViewPager.setOffscreenPageLimit(3);

            homeTabLayout.getTabAt(0).setCustomView(createTabView(0));
            homeTabLayout.getTabAt(1).setCustomView(createTabView(1));
            homeTabLayout.getTabAt(2).setCustomView(createTabView(2));

            homeTabLayout.getTabAt(0).select();
        }
    }

    /**
     * Acts only when no login response is stored and MainActivity reports no login. While the
     * IS_SHOW_VISITOR_OR_LOGIN_AGAIN flag is true, and it defaults to true when unset, the login
     * bottom sheet is shown; otherwise the activity gets setLoginVisible(false).
     */
    public void checkVisitorLogin() {
        if(loginResponse == null) {
            if(!((MainActivity) getActivity()).isLoggedIn()) {
                if(AppPreferences.getInstance().getBoolean("IS_SHOW_VISITOR_OR_LOGIN_AGAIN", true)) {
                    LoginSheetFragment sheetFragment = new LoginSheetFragment();
                    sheetFragment.show(getActivity().getSupportFragmentManager(), sheetFragment.getTag());
                } else {
                    ((MainActivity) getActivity()).setLoginVisible(false);
                }
            }
        }
    }
}
