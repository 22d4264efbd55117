/*
 * Hosts the notification settings screen: it inflates and binds the layout, hands
 * NotificationSettingsPresenter to the binding, and exposes switches, expandable sections, a
 * progress bar and an overlay through getters the presenter drives. The presenter calls
 * showBlogsCategories and showQnaCategories with loaded lists, and both wire every tap on a row or
 * on its switch back to presenter.loadSubCategories with that list's platform number. The getters
 * read from rootView, so they only work after onCreateView has run.
 */
package net.misaren.hit.models.main.settings.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import app.databinding.NotificationsSettingsFragmentBinding;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.main.settings.notification.k.CategoryAdapter;
import net.misaren.hit.models.main.settings.notification.k.CategoryClickAdapter;
import net.misaren.hit.models.main.settings.notification.m.CategoryItem;
import net.misaren.mhit.R;

/**
 * Notification settings, opened from the settings screen: the follow and subscription switches,
 * and the blog (platform 3) and Q&A (platform 2) categories whose sub-categories can be
 * subscribed. NotificationSettingsPresenter does the work through the getters below.
 */
public class NotificationsSettingsFragment extends Fragment {

    /**
     * Kept so the getters below can look views up after onCreateView returns.
     */
    View rootView;
    NotificationsSettingsFragmentBinding binding;
    NotificationSettingsPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_notifications_settings, container, false);
        binding = NotificationsSettingsFragmentBinding.bind(rootView);
        // Created before setSettings so the layout's bindings have the presenter to call from the
        // start; the presenter receives this fragment and works through its getters.
        presenter = new NotificationSettingsPresenter(this);
        binding.setSettings(presenter);
        setActionBarTitle();
        return rootView;
    }

    public void setActionBarTitle() {
        // The host must be MainActivity for these casts; the null check skips the title while the
        // fragment is detached.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showBackButton(true);
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.notifications_settings));
        }
    }

    public void showBlogsCategories(List<CategoryItem> categories) {
        CategoryAdapter adapter = new CategoryAdapter(categories);
        // Switch and row taps both call the same presenter method with the same arguments, so the
        // presenter cannot tell which one was tapped.
        adapter.setListener(new CategoryAdapter.CategoryListener() {
            @Override
            public void onSwitchClick(CategoryItem category, int position) {
                presenter.loadSubCategories(category, position, 3);
            }

            @Override
            public void onCategoryClick(CategoryItem category, int position) {
                presenter.loadSubCategories(category, position, 3);
            }
        });
        // Each call builds a new adapter and sets it on the list, replacing any earlier one.
        RecyclerView recyclerView = rootView.findViewById(R.id.blogs_notification_category_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public void showQnaCategories(List<CategoryItem> categories) {
        // The Q&A list uses CategoryClickAdapter, whose row callback is onRowClick instead of
        // onCategoryClick.
        CategoryClickAdapter adapter = new CategoryClickAdapter(categories);
        adapter.setListener(new CategoryClickAdapter.CategoryClickListener() {
            @Override
            public void onSwitchClick(CategoryItem category, int position) {
                presenter.loadSubCategories(category, position, 2);
            }

            @Override
            public void onRowClick(CategoryItem category, int position) {
                presenter.loadSubCategories(category, position, 2);
            }
        });
        RecyclerView recyclerView = rootView.findViewById(R.id.qna_notification_category_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Looked up in rootView on every call rather than cached, like the other view getters below.
     */
    public AppCompatCheckBox getBlogsNotificationsSwitch() {
        return rootView.findViewById(R.id.blogs_notifications_switch);
    }

    public AppCompatCheckBox getQnaNotificationsSwitch() {
        return rootView.findViewById(R.id.qna_notifications_switch);
    }

    public ImageView getBlogsNotificationExpand() {
        // The two expand icons come from the binding's fields rather than a lookup by id.
        return binding.mIconOne;
    }

    public ImageView getQnaNotificationExpand() {
        return binding.mIconTwo;
    }

    public ExpandableLayout getBlogsNotificationsExpandableLayout() {
        return rootView.findViewById(R.id.blogs_notifications_expandable_layout);
    }

    public ExpandableLayout getQnaNotificationsExpandableLayout() {
        return rootView.findViewById(R.id.qna_notifications_expandable_layout);
    }

    public AppCompatCheckBox getFollowingNotificationSwitch() {
        return rootView.findViewById(R.id.following_notifications_switch);
    }

    public AppCompatCheckBox getQnaFollowingNotificationSwitch() {
        return rootView.findViewById(R.id.qna_following_notifications_switch);
    }

    public AppCompatCheckBox getBlogsFollowingNotificationSwitch() {
        // Returned under the blogs name but bound to the
        // communication_following_notifications_switch view.
        return rootView.findViewById(R.id.communication_following_notifications_switch);
    }

    public View getDisableViewFragment() {
        return rootView.findViewById(R.id.disable_view_notification);
    }

    public View getNotificationMainContent() {
        // Returns the whole root view rather than a child, so callers get the full screen as the
        // main content.
        return rootView;
    }

    public AVLoadingIndicatorView getNotificationProgressbar() {
        return rootView.findViewById(R.id.notification_progress_bar);
    }
}
