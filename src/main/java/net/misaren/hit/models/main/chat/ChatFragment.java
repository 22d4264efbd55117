/*
 * Hosts the chat screen as a two-tab pager inside MainActivity. onCreateView inflates the layout,
 * lets ButterKnife fill chatTab and chatViewPager, sets the toolbar title and then calls
 * setupViewPager, which needs those bound views and attaches a ChatPagerAdapter built on the child
 * fragment manager. Each tab gets its label view from createTabView, and tab 0 starts selected.
 * onCreateOptionsMenu replaces the toolbar menu and hides its change-password item, while
 * refreshCurrentChat lets a caller ask the visible informal page to reload its chats.
 */
package net.misaren.hit.models.main.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import net.misaren.hit.models.main.chat.informal.InformalChatFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.NonSwipeableViewPager;
import net.misaren.mhit.R;

public class ChatFragment extends Fragment {

    @BindView(R.id.tab_chat_layout)
    TabLayout chatTab;
    @BindView(R.id.chat_view_pager)
    NonSwipeableViewPager chatViewPager;
    ChatPagerAdapter pagerAdapter;
    View rootView;

    /**
     * Inflates the tab view with a null parent, so it has no layout params until the TabLayout
     * adopts it. Position 0 gets the informal label and any other position gets the formal one.
     */
    public View createTabView(final int position) {
        LinearLayout tabView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.custom_chat_tab_layout, null);
        TextView tabTextView = (TextView) tabView.findViewById(R.id.tab_chat_text_view);
        if (position == 0) {
            tabTextView.setText(getString(R.string.informal__));
        } else {
            tabTextView.setText(getString(R.string.formal__));
        }
        return tabView;
    }

    /**
     * Must run after ButterKnife.bind, because it dereferences both bound views.
     * setupWithViewPager creates one tab per adapter page, so getTabAt(1) depends on the adapter
     * reporting at least two pages.
     */
    public void setupViewPager() {
        pagerAdapter = new ChatPagerAdapter(getChildFragmentManager());
        chatViewPager.setSwipeLocked(true);
        chatViewPager.setAdapter(pagerAdapter);
        chatTab.setupWithViewPager(chatViewPager);
        // custom tab views
        chatTab.getTabAt(0).setCustomView(createTabView(0));
        chatTab.getTabAt(1).setCustomView(createTabView(1));

        // set initial tab state
        chatTab.getTabAt(0).select();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework never invokes this fragment's onCreateOptionsMenu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // clear items from menu
        menu.clear();
        // Clearing first drops items that the activity or other fragments added, so the toolbar
        // shows only toolbar_menu.
        inflater.inflate(R.menu.toolbar_menu, menu);
        MenuItem editItem = menu.findItem(R.id.change_password);

        // The activity's search view may not exist yet. When it does exist, it is handed the
        // change-password item before that item is hidden below.
        if (((MainActivity) getActivity()).getSearchView() != null) {
            ((MainActivity) getActivity()).getSearchView().setMenuItem(editItem);
        }

        editItem.setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_chat, container, false);

        ButterKnife.bind(this, rootView);

        // set title
        ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.chats));

        setupViewPager();

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the fragment is attached, when getActivity() is
        // null, which is why that case is checked. Each time this page becomes visible, the
        // activity's advance filter icon is hidden.
        if (isVisibleToUser) {
            if(getActivity() != null) {
                ((MainActivity) getActivity()).getAdvanceFilterIcon().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only works after onCreateView, because pagerAdapter and chatViewPager are null before it.
     * The type test uses getItem, but the reload goes to the object that instantiateItem returns
     * for the same index. Nothing happens when the current page is not an InformalChatFragment.
     */
    public void refreshCurrentChat() {
        int currentIndex = chatViewPager.getCurrentItem();
        if (pagerAdapter.getItem(currentIndex) instanceof InformalChatFragment) {
            ((InformalChatFragment) chatViewPager.getAdapter().instantiateItem(chatViewPager, currentIndex)).loadChatsIfAdapterReady();
        }
    }
}
