/*
 * Connects a department list layout to a DepartmentPresenter through three click listeners. The
 * public constructor collects 9 views with mapBindings, and the private one passes them to the
 * DepartmentBinding base class. It then builds ClickListeners with ids 1 to 3 and calls
 * invalidateAll to set dirty bit 0x2 and request a rebind. executeBindings attaches the listeners
 * when that bit is set. Each click lands in onItemClick, which calls openAddDepartment or refresh
 * on the presenter stored by setViewModel, if any.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.profile.department.DepartmentPresenter;
import net.misaren.mhit.R;

import app.databinding.callback.ClickListener;

@SuppressWarnings("deprecation")
public class DepartmentBindingImpl extends DepartmentBinding implements ClickListener.ClickHandler{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 8 come from ids; slot 1 has no entry, so mapBindings fills it from a view
        // tag, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_layout, 2);
        sViewsWithIds.put(R.id.no_data_layout, 3);
        sViewsWithIds.put(R.id.department_refresh_layout, 4);
        sViewsWithIds.put(R.id.department_recycler_view, 5);
        sViewsWithIds.put(R.id.department_disable_view, 6);
        sViewsWithIds.put(R.id.department_progress_bar, 7);
        sViewsWithIds.put(R.id.department_bottom_navigation_view, 8);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    @SuppressWarnings("unchecked")
    public DepartmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DepartmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[1]
            , (BottomNavigationView) bindings[8]
            , (android.view.View) bindings[6]
            , (CoordinatorLayout) bindings[0]
            , (AVLoadingIndicatorView) bindings[7]
            , (RecyclerView) bindings[5]
            , (SwipeRefreshLayout) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            );
        // Clears the tags of slots 1 and 0, the two views not found by id.
        this.addButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListener(this, 3);
        // The ids 1 to 3 given here are the cases onItemClick switches on.
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Runs during construction after the field initializer has set all bits, so the
                // first rebind sees only 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public void setViewModel(@Nullable DepartmentPresenter Vm) {
        // Stored before the flag is raised, so the rebind that follows reads the new presenter.
        this.viewModel = Vm;
        synchronized(this) {
            // OR keeps a pending 0x2, so a presenter set before the first rebind does not stop the
            // listeners from being attached.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers that property id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-invalidate bit attaches listeners; a flags value of 0x1 alone leaves the
        // existing listeners in place.
        if ((dirtyFlags & 0x2L) != 0) {

            // addButton triggers id 1, contentView id 3 and footerView id 2.
            this.addButton.setOnClickListener(mCallback1);
            this.contentView.setOnClickListener(mCallback3);
            this.footerView.setOnClickListener(mCallback2);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void onItemClick(int index, View view) {
        // An index other than 1, 2 or 3 matches no case and does nothing.
        switch(index) {
                case 1: {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    DepartmentPresenter viewModel = this.viewModel;
                    // The field is copied to a local first, so the reference that passed the null
                    // check is the one called, even if setViewModel runs meanwhile.
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        viewModel.openAddDepartment();
                    }
                    break;
                }
                case 2: {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    DepartmentPresenter viewModel = this.viewModel;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        // Ids 2 and 3 do the same thing: both refresh the presenter.
                        viewModel.refresh();
                    }
                    break;
                }
                case 3: {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    DepartmentPresenter viewModel = this.viewModel;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        viewModel.refresh();
                    }
                    break;
                }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as unhandled; the presenter is set through setViewModel
        // instead.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }
}
