/*
 * Connects the research group details layout to a ResearchGroupDetailsPresenter so that tapping
 * either of two views asks the presenter to reload. The public constructor resolves the layout's
 * views into a six-slot array and hands them to the superclass. It then builds two ClickListener
 * callbacks numbered 1 and 2 and calls invalidateAll, which sets dirty bit 0x2 so that the next
 * executeBindings attaches the callbacks to emptyView and loadingView. setViewModel only stores
 * the presenter and sets bit 0x1. On a click, onItemClick reads the presenter stored at that
 * moment and calls reload when it is not null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.callback.ClickListener;
import net.misaren.mhit.R;

/**
 * Implementing ClickHandler lets the ClickListener objects built with this instance forward taps
 * into onItemClick together with their number.
 */
public class ResearchGroupDetailsBindingImpl extends ResearchGroupDetailsBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, which the
     * private constructor casts to CoordinatorLayout, and the ids listed here take slots 1 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.no_internet_layout, 1);
        sViewsWithIds.put(R.id.no_data_layout, 2);
        sViewsWithIds.put(R.id.research_group_details_recycler_view, 3);
        sViewsWithIds.put(R.id.research_group_details_disable_view, 4);
        sViewsWithIds.put(R.id.research_group_details_progress_bar, 5);
    }
    // listeners
    private final View.OnClickListener mCallback2;
    /**
     * Both callbacks are built in the constructor with the numbers 2 and 1, which are the numbers
     * onItemClick matches in its cases.
     */
    private final View.OnClickListener mCallback1;

    public ResearchGroupDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the bindings array: slot 0 plus the five ids above. The highest slot
        // used, 5, therefore fits.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    @Override
    public void setViewModel(net.misaren.hit.models.main.group.groupdetails.researchgroupdetails.ResearchGroupDetailsPresenter ViewModel) {
        // The presenter is stored outside the lock; only the dirty flag update is synchronized.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 marks the view model as changed, but executeBindings only acts on bit 0x2. A
            // new presenter therefore changes no view, and clicks pick it up by reading the field
            // when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public final void onItemClick(int id, View callbackArg_0) {
        // The field is read once into a local, so the null check and the reload call act on the
        // same object even if setViewModel runs between them.
        net.misaren.hit.models.main.group.groupdetails.researchgroupdetails.ResearchGroupDetailsPresenter viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Case 1 comes from mCallback1 on emptyView and case 2 from mCallback2 on loadingView.
        // Both reload, and while no presenter is set the tap is ignored.
        switch(id) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.reload();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.reload();
                }
                break;
            }
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, whether it is 0x1 from setViewModel or 0x2 from
            // invalidateAll, until executeBindings clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment replaces a pending 0x1 with 0x2, which makes the next pass
                // reattach both listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    private ResearchGroupDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass that no observable fields are tracked, in line with
        // onFieldChange returning false. The casts take slots out of order, so each argument's
        // position must match the superclass constructor's parameters.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        // Runs after the callbacks exist, because the pass it schedules attaches them. It also
        // replaces the field's all-ones initial value with 0x2.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the presenter can only be set through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits set while binding runs are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 is set after the constructor or invalidateAll. A pass started only by
        // setViewModel, with flags 0x1, attaches nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.loadingView.setOnClickListener(mCallback2);
            this.emptyView.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
