/*
 * Connects a department details layout to a DepartmentDetailsPresenter through one click listener.
 * The public constructor collects 26 views with mapBindings, and the private one passes them to
 * the DepartmentDetailsBinding base class. It then creates a ClickListener with id 1 and calls
 * invalidateAll, which sets dirty bit 2 and requests a rebind. executeBindings attaches the
 * listener to one view when bit 2 is set. A click reaches onItemClick, which calls refresh on the
 * presenter stored by setModel, if one is set.
 */
package app.databinding;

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
import net.misaren.hit.models.main.profile.department.departmentdetails.DepartmentDetailsPresenter;
import net.misaren.mhit.R;

public class DepartmentDetailsBindingImpl extends DepartmentDetailsBinding
        implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Entries are not in slot order, which does not matter for a lookup table. Slots 1 to 25
        // all come from ids, leaving only slot 0 for the root.
        sViewsWithIds.put(R.id.department_details_color_background, 6);
        sViewsWithIds.put(R.id.department_details_name, 9);
        sViewsWithIds.put(R.id.department_details_team_member_count, 11);
        sViewsWithIds.put(R.id.department_details_refresh_layout, 2);
        sViewsWithIds.put(R.id.department_details_approved_team_member_recycler_view, 21);
        sViewsWithIds.put(R.id.no_internet_layout, 1);
        sViewsWithIds.put(R.id.department_details_files_flex_box_layout, 18);
        sViewsWithIds.put(R.id.department_details_attachment_layout, 17);
        sViewsWithIds.put(R.id.department_details_nested_scroll, 3);
        sViewsWithIds.put(R.id.department_details_team_member_recycler_view, 23);
        sViewsWithIds.put(R.id.department_details_approved_team_member_layout, 19);
        sViewsWithIds.put(R.id.department_details_owner, 14);
        sViewsWithIds.put(R.id.department_details_name_and_team_member_count_layout, 7);
        sViewsWithIds.put(R.id.department_details_general_info, 5);
        sViewsWithIds.put(R.id.department_details_progress_bar, 25);
        sViewsWithIds.put(R.id.department_details_team_member_count_layout, 10);
        sViewsWithIds.put(R.id.department_details_approved_team_member_title, 20);
        sViewsWithIds.put(R.id.department_details_content, 4);
        sViewsWithIds.put(R.id.department_details_description, 16);
        sViewsWithIds.put(R.id.disable_view_department_details, 24);
        sViewsWithIds.put(R.id.department_details_name_layout, 8);
        sViewsWithIds.put(R.id.department_details_description_title, 15);
        sViewsWithIds.put(R.id.department_details_description_layout, 12);
        sViewsWithIds.put(R.id.department_details_owner_title, 13);
        sViewsWithIds.put(R.id.department_details_team_member_layout, 22);
    }

    // listeners
    private final android.view.View.OnClickListener clickListener1;
    private long dirtyFlags = -1;

    public DepartmentDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {

        // 26 slots cover indices 0 through 25.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private DepartmentDetailsBindingImpl(DataBindingComponent bindingComponent, View o, Object[] bindings) {

        // Each cast must match the view at that slot, in the order the base class constructor
        // declares its view parameters; the 0 is the count of observed fields.
        super(bindingComponent, o, 0, (LinearLayout) bindings[19], (RecyclerView) bindings[21],
                (TextView) bindings[20], (LinearLayout) bindings[17], (ImageView) bindings[6],
                (ConstraintLayout) bindings[4], (TextView) bindings[16], (LinearLayout) bindings[12],
                (TextView) bindings[15], (FlexboxLayout) bindings[18], (ConstraintLayout) bindings[5],
                (CoordinatorLayout) bindings[0], (TextView) bindings[9], (LinearLayout) bindings[7],
                (LinearLayout) bindings[8], (NestedScrollView) bindings[3], (TextView) bindings[14],
                (TextView) bindings[13], (AVLoadingIndicatorView) bindings[25], (SwipeRefreshLayout) bindings[2],
                (TextView) bindings[11], (LinearLayout) bindings[10], (LinearLayout) bindings[22],
                (RecyclerView) bindings[23], (View) bindings[24], (View) bindings[1]);

        // The root is the one view not found by id, so it is the only one whose tag is cleared.
        this.coordinatorLayout.setTag(null);

        setRootTag(o);

        // Created before invalidateAll, so the listener exists when executeBindings attaches it.
        this.clickListener1 = new ClickListener(this, 1);

        invalidateAll();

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
            dirtyFlags = this.dirtyFlags;
            // The flags are read and reset under one lock, so a flag raised while the bindings run
            // is kept for the next rebind.
            this.dirtyFlags = 0L;
        }
        // Bit 1 from setModel alone does not re-attach the listener; it does not need to, since
        // onItemClick reads the model on each click.
        if ((dirtyFlags & 2L) != 0) {
            this.dividerTwo.setOnClickListener(this.clickListener1);

        }
    }

    @Override
    public void setModel(DepartmentDetailsPresenter model) {

        this.model = model;
        synchronized (this) {
            // ORs bit 1 in, keeping a pending bit 2. Example: the constructor leaves 2, and
            // setModel before the first rebind makes it 3, so the listener is still attached.
            this.dirtyFlags |= 1L;
        }
        // Notifies observers that property id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            // Returning inside the synchronized block reads the flags under the same lock the
            // writers use.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // A plain assignment drops bit 1, which is harmless because executeBindings tests only
            // bit 2.
            this.dirtyFlags = 2;
        }
        requestRebind();

    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {

        // Copied to a local, so the checked reference is the one refreshed even if setModel runs
        // at the same time.
        DepartmentDetailsPresenter model = this.model;

        // sourceId is not consulted: any click routed here refreshes the model when one is set,
        // and does nothing when it is null.
        boolean modelJavaLangObjectNull = (model) != null;
        if (modelJavaLangObjectNull) {

            model.refresh();
        }
    }
}
