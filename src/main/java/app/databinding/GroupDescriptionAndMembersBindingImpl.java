/*
 * Maps the group description and members layout: an expandable description, four recycler views
 * with titles, a refresh layout, a disable view and a progress indicator. No views carry
 * expressions or click handlers. The constructor maps the inflated hierarchy into 24 slots and
 * passes them to the base binding in its parameter order. It then clears the root's tag and marks
 * the binding dirty. executeBindings does no view work and only clears the dirty bits, so after
 * one pass hasPendingBindings reports false until invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.group.groupdetails.descriptionandmembers.GroupDescriptionAndMembersPresenter;
import net.misaren.mhit.R;

public class GroupDescriptionAndMembersBindingImpl extends GroupDescriptionAndMembersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Slots 1 to 23 are found by id; slot 0, the CoordinatorLayout root, is filled by
        // mapBindings from its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_layout, 1);
        sViewsWithIds.put(R.id.group_description_and_members_refresh_layout, 2);
        sViewsWithIds.put(R.id.group_description_and_members_nested_scroll, 3);
        sViewsWithIds.put(R.id.group_description_and_members_content, 4);
        sViewsWithIds.put(R.id.group_description_and_members_description_layout, 5);
        sViewsWithIds.put(R.id.group_description_and_members_description_title, 6);
        sViewsWithIds.put(R.id.group_description_and_members_description_expand_text_view, 7);
        sViewsWithIds.put(R.id.expandable_text, 8);
        sViewsWithIds.put(R.id.expand_collapse, 9);
        sViewsWithIds.put(R.id.group_description_and_members_admin_members_layout, 10);
        sViewsWithIds.put(R.id.group_description_and_members_admin_title, 11);
        sViewsWithIds.put(R.id.group_description_and_members_admin_recycler_view, 12);
        sViewsWithIds.put(R.id.group_description_and_members_general_members_layout, 13);
        sViewsWithIds.put(R.id.group_description_and_members_general_title, 14);
        sViewsWithIds.put(R.id.group_description_and_members_general_members_recycler_view, 15);
        sViewsWithIds.put(R.id.group_description_and_members_pending_members_layout, 16);
        sViewsWithIds.put(R.id.group_description_and_members_pending_title, 17);
        sViewsWithIds.put(R.id.group_description_and_members_pending_members_recycler_view, 18);
        sViewsWithIds.put(R.id.group_description_and_members_children_group_layout, 19);
        sViewsWithIds.put(R.id.group_description_and_members_children_group_title, 20);
        sViewsWithIds.put(R.id.group_description_and_members_children_group_recycler_view, 21);
        sViewsWithIds.put(R.id.group_description_and_members_disable_view, 22);
        sViewsWithIds.put(R.id.group_description_and_members_progress_bar, 23);
    }

    // bit 2: invalidate all
    private long mDirtyFlags = -1L;

    public GroupDescriptionAndMembersBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 24 slots: slot 0 for the root plus the 23 views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    @Override
    public void setViewModel(GroupDescriptionAndMembersPresenter viewModel) {
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that executeBindings uses to clear the bits, so the check sees
        // either the old or the new value, never a torn one.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings true; requestRebind then has the
            // framework schedule executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private GroupDescriptionAndMembersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order and the real view type at
        // each slot; a mismatch throws ClassCastException when the binding is created.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[9]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[10]
                , (RecyclerView) bindings[12]
                , (TextView) bindings[11]
                , (LinearLayout) bindings[19]
                , (RecyclerView) bindings[21]
                , (TextView) bindings[20]
                , (ConstraintLayout) bindings[4]
                , (ExpandableTextView) bindings[7]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[6]
                , (View) bindings[22]
                , (LinearLayout) bindings[13]
                , (RecyclerView) bindings[15]
                , (TextView) bindings[14]
                , (CoordinatorLayout) bindings[0]
                , (NestedScrollView) bindings[3]
                , (LinearLayout) bindings[16]
                , (RecyclerView) bindings[18]
                , (TextView) bindings[17]
                , (AVLoadingIndicatorView) bindings[23]
                , (SwipeRefreshLayout) bindings[2]
                , (View) bindings[1]
        );
        // Only the root was placed by binding tag, so only its tag needs clearing.
        this.coordinatorLayout.setTag(null);

        setRootTag(root);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised, so binding a value by id returns false and changes
        // nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, a pass only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
