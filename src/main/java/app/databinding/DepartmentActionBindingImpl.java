/*
 * Connects a department form layout to a DepartmentActionPresenter by routing four buttons' clicks
 * to presenter methods. The constructor gathers 19 views with mapBindings, passes them to the
 * DepartmentActionBinding base class and builds four ClickListeners with ids 1 to 4. It then calls
 * invalidateAll, which sets dirty bit 0x2 and requests a rebind. When executeBindings sees that
 * bit, it attaches the listeners to their views. onItemClick maps each id to one presenter call,
 * reading the presenter field at click time. setDepartmentAction stores the presenter and raises
 * bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.profile.department.departmentaction.DepartmentActionPresenter;
import net.misaren.mhit.R;

public class DepartmentActionBindingImpl extends DepartmentActionBinding
        implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Slots 4 to 18 are filled by id; slots 1 to 3 have no entry here, so mapBindings fills
        // them from view tags, and slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_layout, 4);
        sViewsWithIds.put(R.id.department_action_refresh_layout, 5);
        sViewsWithIds.put(R.id.department_action_nested_scroll, 6);
        sViewsWithIds.put(R.id.department_action_content, 7);
        sViewsWithIds.put(R.id.department_action_general_info, 8);
        sViewsWithIds.put(R.id.department_action_name_text_view, 9);
        sViewsWithIds.put(R.id.department_action_name_edit_text, 10);
        sViewsWithIds.put(R.id.department_action_details_text_view, 11);
        sViewsWithIds.put(R.id.department_action_details_edit_text, 12);
        sViewsWithIds.put(R.id.department_action_files_flex_box_layout, 13);
        sViewsWithIds.put(R.id.department_action_team_member, 14);
        sViewsWithIds.put(R.id.department_action_team_members_flex_box_layout, 15);
        sViewsWithIds.put(R.id.department_action_team_members_floating_search_view, 16);
        sViewsWithIds.put(R.id.disable_view_department_action, 17);
        sViewsWithIds.put(R.id.department_action_progress_bar, 18);
    }

    // bit 1: bound variable changed, bit 2: invalidate all
    private long mDirtyFlags = -1L;
    
    @NonNull
    private final View.OnClickListener clickListener1;
    @NonNull
    private final View.OnClickListener clickListener2;
    @NonNull
    private final View.OnClickListener clickListener3;
    @NonNull
    private final View.OnClickListener clickListener4;
    
    // methods

    public DepartmentActionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 is one more than the highest slot used, 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    @Override
    public void setDepartmentAction(DepartmentActionPresenter viewModel) {
        // The field is written before the flag is raised, so a rebind triggered by the flag never
        // sees the old presenter.
        mDepartmentAction = viewModel;
        synchronized(this) {
            // ORs bit 0x1 in without clearing 0x2. Example: the constructor leaves 0x2, and
            // setting a presenter before the first rebind gives 0x3, so the listeners are still
            // attached.
            mDirtyFlags |= 1L;
        }
        // Tells observers of this binding that property id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Override
    public final void onItemClick(int id, @Nullable View view) {
        final boolean evaluated;
        // The id is the one each ClickListener was built with. A click with no presenter set, or
        // with any other id, does nothing.
        switch (id) {
            case 1:
                // The field is read when the click happens, so a presenter set after the listeners
                // were attached is still the one called.
                evaluated = mDepartmentAction != null;
                if (evaluated) {
                    mDepartmentAction.submitDepartmentAction();
                }
                break;
    
            case 2:
                evaluated = mDepartmentAction != null;
                if (evaluated) {
                    mDepartmentAction.showAddTeamMemberDialog();
                }
                break;
    
            case 3:
                evaluated = mDepartmentAction != null;
                if (evaluated) {
                    mDepartmentAction.openFilePicker();
                }
                break;
    
            case 4:
                evaluated = mDepartmentAction != null;
                if (evaluated) {
                    mDepartmentAction.onNoInternetLayoutClick();
                }
                break;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than ORing drops bit 0x1, which has no effect because executeBindings
        // only tests 0x2.
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private DepartmentActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot, and the arguments follow the base class
        // constructor's order; the leading 0 is the count of observed fields.
        super(bindingComponent, root, 0
                , (FloatingActionButton) bindings[2]
                , (AppCompatButton) bindings[3]
                , (ConstraintLayout) bindings[7]
                , (TextInputEditText) bindings[12]
                , (TextView) bindings[11]
                , (FlexboxLayout) bindings[13]
                , (LinearLayout) bindings[8]
                , (CoordinatorLayout) bindings[0]
                , (TextInputEditText) bindings[10]
                , (TextView) bindings[9]
                , (NestedScrollView) bindings[6]
                , (AVLoadingIndicatorView) bindings[18]
                , (SwipeRefreshLayout) bindings[5]
                , (CoordinatorLayout) bindings[14]
                , (FlexboxLayout) bindings[15]
                , (FloatingSearchView) bindings[16]
                , (Button) bindings[1]
                , (View) bindings[17]
                , (View) bindings[4]
        );
        // These four views are the slots 0 to 3 taken from tags, and their tags are cleared here.
        this.addFab.setTag(null);
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        this.saveButton.setTag(null);

        setRootTag(root);
        // The listeners are created before invalidateAll, so they exist whenever the requested
        // rebind runs executeBindings.
        clickListener4 = new ClickListener(this, 4);
        clickListener2 = new ClickListener(this, 2);
        clickListener3 = new ClickListener(this, 3);
        clickListener1 = new ClickListener(this, 1);
        // invalidate all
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
        synchronized(this) {
            // Copying and clearing under one lock means a flag set while the bindings run is kept
            // for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    
        // Listeners are attached only on a full invalidate. Setting a presenter later leaves flags
        // at 0x1, so this test fails and nothing is re-attached. That is enough, because
        // onItemClick looks the presenter up on each click.
        if ((dirtyFlags & 0x2L) != 0) {
            // addFab gets id 2 (team member dialog), actionButton id 3 (file picker), saveButton
            // id 1 (submit) and emptyView id 4 (no-internet handler).
            addFab.setOnClickListener(clickListener2);
            actionButton.setOnClickListener(clickListener3);
            saveButton.setOnClickListener(clickListener1);
            emptyView.setOnClickListener(clickListener4);
        }
    }
}
