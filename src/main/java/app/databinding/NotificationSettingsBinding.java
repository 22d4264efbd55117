/*
 * Wires the notification settings screen. Nine ClickListener objects, each built with this handler
 * and a number from 1 to 9, are attached by executeBindings to nine views, and onItemClick maps
 * each number to a call on the NotificationSettingsPresenter held in mSettings. setSettings stores
 * that presenter and marks bit 0x1, and invalidateAll marks bit 0x2 and requests a rebind.
 * executeBindings takes and clears the flags under the object's lock before acting, and attaches
 * listeners only on a 0x2 pass. Each click reads mSettings when it happens, so changing the
 * presenter needs no reattachment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.misaren.hit.models.main.settings.notification.NotificationSettingsPresenter;
import net.misaren.mhit.R;
import app.databinding.callback.ClickListener;

public class NotificationSettingsBinding extends NotificationsSettingsFragmentBinding implements ClickListener.ClickHandler {

    // click listeners
    private final View.OnClickListener mCallback7;
    /**
     * Each listener is created once in the constructor and kept for the life of the binding; every
     * full rebind reattaches the same instances.
     */
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback2;

    // variables
    private long mDirtyFlags = -1;

    // values
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id take slots 10 to 34. Slots 1 to 9 belong to views with no entry here,
        // which mapBindings locates by their tags, and slot 0 holds the root coordinator.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notification_scroll, 10);
        sViewsWithIds.put(R.id.search_notifications_expandable_layout, 11);
        sViewsWithIds.put(R.id.follow_notification, 12);
        sViewsWithIds.put(R.id.following_notifications_switch, 13);
        sViewsWithIds.put(R.id.view_lyt, 14);
        sViewsWithIds.put(R.id.qna_notification_layout, 15);
        sViewsWithIds.put(R.id.user_follow_activity, 16);
        sViewsWithIds.put(R.id.qna_following_notifications_switch, 17);
        sViewsWithIds.put(R.id.communication_following_notifications_switch, 18);
        sViewsWithIds.put(R.id.view, 19);
        sViewsWithIds.put(R.id.qna_notifications_text_view, 20);
        sViewsWithIds.put(R.id.qna_desc_text_view, 21);
        sViewsWithIds.put(R.id.qna_notifications_switch, 22);
        sViewsWithIds.put(R.id.view_layouts, 23);
        sViewsWithIds.put(R.id.qna_notifications_expandable_layout, 24);
        sViewsWithIds.put(R.id.qna_notification_category_recycler_view, 25);
        sViewsWithIds.put(R.id.blogs_notifications_text_view, 26);
        sViewsWithIds.put(R.id.blog_subscribe_text_view, 27);
        sViewsWithIds.put(R.id.blogs_notifications_switch, 28);
        sViewsWithIds.put(R.id.blog_view_layout, 29);
        sViewsWithIds.put(R.id.blogs_notifications_expandable_layout, 30);
        sViewsWithIds.put(R.id.blogs_notification_category_recycler_view, 31);
        sViewsWithIds.put(R.id.views_layout, 32);
        sViewsWithIds.put(R.id.disable_view_notification, 33);
        sViewsWithIds.put(R.id.notification_progress_bar, 34);
    }

    public NotificationSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 35 slots cover indices 0 to 34, the highest slot in the table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    /**
     * Stores the presenter before marking it dirty. onItemClick reads the field directly, so the
     * new presenter handles the next click even before any rebind runs. A null argument is stored
     * as is, after which every click is ignored. Observers are then notified of property id 1.
     */
    @Override
    public void setSettings(NotificationSettingsPresenter settings) {
        this.mSettings = settings;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int viewId, View view) {
        // presenterIsNull holds true when a presenter is set. With no presenter every case does
        // nothing, and an unknown viewId also does nothing. Each case does what its view's id
        // says (see executeBindings): 1 the Q&A categories row, 2, 3 and 6 the blog categories
        // (arrow, expandable layout, list), 4, 8 and 9 the blog subscription row (its text, its
        // background, its description), 5 the followers row, 7 the blog-following text.
        boolean presenterIsNull;
        NotificationSettingsPresenter presenter;
        // Each case reads mSettings separately at click time. Nine ids share five actions: for
        // example, ids 2, 3 and 6 all call toggleCommunicationExpanded, and ids 4, 8 and 9 all
        // call clickCommunicationSwitch.
        switch (viewId) {
            case 1:
                presenter = mSettings;
                presenterIsNull = presenter == null ? false : true;
                if (presenterIsNull) {
                    presenter.toggleQnaCategories();
                }
                break;
            case 2:
                presenter = mSettings;
                presenterIsNull = presenter == null ? false : true;
                if (presenterIsNull) {
                    presenter.toggleCommunicationExpanded();
                }
                break;
            case 3:
                presenter = mSettings;
                presenterIsNull = presenter == null ? false : true;
                if (presenterIsNull) {
                    presenter.toggleCommunicationExpanded();
                }
                break;
            case 4:
                presenter = mSettings;
                presenterIsNull = presenter == null ? false : true;
                if (presenterIsNull) {
                    presenter.clickCommunicationSwitch();
                }
                break;
            case 5:
                presenter = mSettings;
                presenterIsNull = presenter == null ? false : true;
                if (presenterIsNull) {
                    presenter.toggleFollowingNotification();
                }
                break;
            case 6:
                presenter = mSettings;
                presenterIsNull = presenter == null ? false : true;
                if (presenterIsNull) {
                    presenter.toggleCommunicationExpanded();
                }
                break;
            case 7:
                presenter = mSettings;
                presenterIsNull = presenter == null ? false : true;
                if (presenterIsNull) {
                    presenter.toggleCommunicationFollowing();
                }
                break;
            case 8:
                presenter = mSettings;
                presenterIsNull = presenter == null ? false : true;
                if (presenterIsNull) {
                    presenter.clickCommunicationSwitch();
                }
                break;
            case 9:
                presenter = mSettings;
                presenterIsNull = presenter == null ? false : true;
                if (presenterIsNull) {
                    presenter.clickCommunicationSwitch();
                }
                break;
        }
    }


    /**
     * Any set bit counts, so the result is true after setSettings (0x1) or invalidateAll (0x2)
     * until executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0x2 rather than or-ing it in, so a pending 0x1 from setSettings is replaced.
     * executeBindings tests only 0x2, so the next pass still attaches every listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Casts each slot to the type the superclass expects, in the superclass's parameter order:
     * slot 0 is the CoordinatorLayout root and slot 34 the AVLoadingIndicatorView from the last id
     * entry. A slot holding a different view type fails here with a ClassCastException.
     */
    private NotificationSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[7]
                , (TextView) bindings[27]
                , (View) bindings[29]
                , (RecyclerView) bindings[31]
                , (ImageView) bindings[9]
                , (ExpandableLayout) bindings[30]
                , (AppCompatCheckBox) bindings[28]
                , (TextView) bindings[26]
                , (TextView) bindings[3]
                , (AppCompatCheckBox) bindings[18]
                , (View) bindings[33]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[12]
                , (ConstraintLayout) bindings[1]
                , (AppCompatCheckBox) bindings[13]
                , (CoordinatorLayout) bindings[0]
                , (AVLoadingIndicatorView) bindings[34]
                , (NestedScrollView) bindings[10]
                , (TextView) bindings[2]
                , (TextView) bindings[21]
                , (AppCompatCheckBox) bindings[17]
                , (RecyclerView) bindings[25]
                , (ConstraintLayout) bindings[15]
                , (ImageView) bindings[6]
                , (ExpandableLayout) bindings[24]
                , (AppCompatCheckBox) bindings[22]
                , (TextView) bindings[20]
                , (ExpandableLayout) bindings[11]
                , (TextView) bindings[16]
                , (View) bindings[19]
                , (View) bindings[23]
                , (View) bindings[14]
                , (View) bindings[32]
        );
        // Clears the tags on the root and on the nine click targets, then setRootTag ties the root
        // to this binding.
        this.mTitleOne.setTag(null);
        this.mTitleTwo.setTag(null);
        this.mExpandableOne.setTag(null);
        this.mDividerOne.setTag(null);
        this.mTextOne.setTag(null);
        this.mLayoutOne.setTag(null);
        this.mTextSeven.setTag(null);
        this.mCoordinator.setTag(null);
        this.mIconOne.setTag(null);
        this.mRecyclerView.setTag(null);
        setRootTag(root);
        // The listeners are built after the superclass has set the view fields and before
        // invalidateAll, whose requested rebind attaches them.
        this.mCallback7 = new ClickListener(this, 7);
        this.mCallback9 = new ClickListener(this, 9);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback5 = new ClickListener(this, 5);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback8 = new ClickListener(this, 8);
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback6 = new ClickListener(this, 6);
        this.mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Returns false for every variable id and stores nothing, so the presenter can only be set
     * through setSettings.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returns false for every field, so no observed change ever asks for a rebind from here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags in one locked step means a flag set after this point stays
        // set for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only bit 0x2, set by invalidateAll, attaches the listeners. A pass with just 0x1 from
        // setSettings changes no view, since clicks read mSettings themselves. For example, after
        // construction the flags are 0x2, so the first pass attaches all nine.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mTitleOne.setOnClickListener(this.mCallback7);
            this.mTitleTwo.setOnClickListener(this.mCallback9);
            this.mDividerOne.setOnClickListener(this.mCallback8);
            this.mRecyclerView.setOnClickListener(this.mCallback6);
            this.mIconOne.setOnClickListener(this.mCallback2);
            this.mExpandableOne.setOnClickListener(this.mCallback3);
            this.mTextOne.setOnClickListener(this.mCallback4);
            this.mTextSeven.setOnClickListener(this.mCallback1);
            this.mLayoutOne.setOnClickListener(this.mCallback5);
        }
    }
}
