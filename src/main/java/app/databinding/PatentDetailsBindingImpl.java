/*
 * Binds the patent details layout to its presenter. mapBindings fills thirty-five view slots, and
 * the private constructor passes each one to the superclass. It then sets every dirty bit, creates
 * one click listener with source id 1 and calls invalidateAll. The following executeBindings
 * attaches the listener to overlayView. A click calls refresh on the presenter when one is set.
 * setPatentDetails, invalidateAll and executeBindings share dirtyFlags under a lock on the
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.profile.patent.patentdetails.PatentDetailsPresenter;

public class PatentDetailsBindingImpl extends PatentDetailsBinding implements ClickListener.ClickHandler {

    /**
     * Stays null: the layout has no included layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdsMap;
    /**
     * dirtyFlags has no initializer, so it holds 0 until the constructor sets it after the
     * superclass call.
     */
    private long dirtyFlags;
    private final View.OnClickListener clickListener;

    public PatentDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirty-five slots, 0 to 34, cover the highest index used, 34.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, includedLayouts, viewIdsMap));
    }

    static {
        includedLayouts = null;
        viewIdsMap = new SparseIntArray();
        // Slots 1 to 34 are keyed by layout id. Only slot 0, the root CoordinatorLayout, is not
        // listed.
        viewIdsMap.put(net.misaren.mhit.R.id.no_internet_layout, 1);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_refresh_layout, 2);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_nested_scroll, 3);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_content, 4);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_general_info, 5);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_color_background, 6);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_title_and_contributors_count_layout, 7);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_title_layout, 8);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_title, 9);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_contributors_count_layout, 10);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_contributors_count, 11);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_main_information_info_layout, 12);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_owner_title, 13);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_owner, 14);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_office_title, 15);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_office, 16);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_status_title, 17);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_status, 18);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_url_title, 19);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_url, 20);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_date_title, 21);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_date, 22);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_description_title, 23);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_description, 24);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_attachment_layout, 25);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_files_flex_box_layout, 26);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_approved_contributors_layout, 27);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_approved_contributors_title, 28);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_approved_contributors_recycler_view, 29);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_pending_contributors_layout, 30);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_pending_contributors_title, 31);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_pending_contributors_recycler_view, 32);
        viewIdsMap.put(net.misaren.mhit.R.id.disable_view_patent_details, 33);
        viewIdsMap.put(net.misaren.mhit.R.id.patent_details_progress_bar, 34);
    }

    private PatentDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot from 0 to 34 is passed exactly once. The order follows the superclass
        // constructor, not the slot numbers, and a cast that does not match the view in its slot
        // fails with ClassCastException.
        super(bindingComponent, root, 0, (View) bindings[33], (View) bindings[1], (LinearLayout) bindings[27], (RecyclerView) bindings[29], (TextView) bindings[28], (LinearLayout) bindings[25], (ImageView) bindings[6], (ConstraintLayout) bindings[4], (TextView) bindings[11], (LinearLayout) bindings[10], (TextView) bindings[22], (TextView) bindings[21], (TextView) bindings[24], (TextView) bindings[23], (FlexboxLayout) bindings[26], (ConstraintLayout) bindings[5], (LinearLayout) bindings[12], (CoordinatorLayout) bindings[0], (NestedScrollView) bindings[3], (TextView) bindings[16], (TextView) bindings[15], (TextView) bindings[14], (TextView) bindings[13], (LinearLayout) bindings[30], (RecyclerView) bindings[32], (TextView) bindings[31], (AVLoadingIndicatorView) bindings[34], (SwipeRefreshLayout) bindings[2], (TextView) bindings[18], (TextView) bindings[17], (TextView) bindings[9], (LinearLayout) bindings[7], (LinearLayout) bindings[8], (TextView) bindings[20], (TextView) bindings[19]);
        // -1 marks every bit dirty. The invalidateAll call at the end of the constructor then
        // replaces it with 2.
        this.dirtyFlags = -1;
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the pass that call schedules has a listener to attach.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setPatentDetails(PatentDetailsPresenter patentDetails) {
        this.mPatentDetails = patentDetails;
        synchronized (this) {
            // OR keeps a pending bit 2, for example 2 becomes 3. executeBindings ignores bit 1, so
            // a new presenter alone changes no view.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * viewId is not checked because only one listener, id 1, is ever created.
     */
    @Override
    public final void onItemClick(int viewId, View view) {
        PatentDetailsPresenter patentDetails = this.mPatentDetails;
        // The ternary reduces to a plain non-null test on the local copy, so the call uses the
        // reference that was tested.
        if (patentDetails != null ? true : false) {
            patentDetails.refresh();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen under one lock, so bits set during the view update wait
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Flag 2 is set by invalidateAll: the click listener still has to be attached
        if ((dirtyFlags & 2) != 0) {
            this.overlayView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after every
            // setPatentDetails or invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: any pending bit 1 is dropped, which is harmless because only bit
            // 2 leads to work.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
