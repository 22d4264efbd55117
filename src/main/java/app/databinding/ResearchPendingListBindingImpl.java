/*
 * Connects the research pending list layout to a ResearchPendingListPresenter so that tapping
 * either of two views asks it to refresh the list. The private constructor takes a seven-slot view
 * array from mapBindings and passes the views to the superclass. It then creates ClickListener
 * callbacks numbered 1 and 2 and calls invalidateAll. The resulting dirty bit 0x2 makes the next
 * executeBindings attach the callbacks to emptyView and disableView. setViewModel stores the
 * presenter in the viewModel field and sets bit 0x1, and onItemClick calls refreshList on whatever
 * presenter that field holds at click time, doing nothing while it is null.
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

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.pendinglist.researchespendinglist.ResearchPendingListPresenter;
import net.misaren.mhit.R;

import app.databinding.callback.ClickListener;

@SuppressWarnings("deprecation")
public class ResearchPendingListBindingImpl extends ResearchPendingListBinding implements ClickListener.ClickHandler{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 of the bindings array is the root, and the ids below take slots 1 to 6, which is
        // why mapBindings is asked for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_layout, 1);
        sViewsWithIds.put(R.id.no_data_layout, 2);
        sViewsWithIds.put(R.id.research_pending_list_refresh_layout, 3);
        sViewsWithIds.put(R.id.research_pending_list_recycler_view, 4);
        sViewsWithIds.put(R.id.research_pending_list_disable_view, 5);
        sViewsWithIds.put(R.id.research_pending_list_progress_bar, 6);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Both callbacks are numbered 2 and 1 at construction, and the number selects the case in
     * onItemClick.
     */
    private final android.view.View.OnClickListener mCallback1;

    @SuppressWarnings("unchecked")
    public ResearchPendingListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot index of 7 or more would not fit in the array, so adding an id above means
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ResearchPendingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, in line with onFieldChange always returning false.
        // Slot order differs from argument order: slot 3, the refresh layout id, is passed last as
        // SwipeRefreshLayout. Each cast must therefore match the superclass constructor's
        // parameter at that position.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[5]
            , (CoordinatorLayout) bindings[0]
            , (AVLoadingIndicatorView) bindings[6]
            , (RecyclerView) bindings[4]
            , (SwipeRefreshLayout) bindings[3]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        // Must follow the callback assignments, because the rebind it schedules attaches them. It
        // also replaces the all-ones initial flags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1; only 0x2 leads to any work in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setViewModel or invalidateAll call until executeBindings resets
            // the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ResearchPendingListPresenter Vm) {
        // Stored before the lock is taken. Taps after this point call the new presenter.
        this.viewModel = Vm;
        synchronized(this) {
            // executeBindings has no step for bit 0x1, so this bit only makes hasPendingBindings
            // true and leads to a pass that changes no view.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 1, then asks for a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so a flag set during binding survives
            // to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A pass caused only by setViewModel, with flags 0x1, skips this block and changes no
        // view.
        if ((dirtyFlags & 0x2L) != 0) {

            // mCallback2 goes to disableView and mCallback1 to emptyView, so a tap on either
            // reaches onItemClick with 2 or 1.
            this.disableView.setOnClickListener(mCallback2);
            this.emptyView.setOnClickListener(mCallback1);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void onItemClick(int index, View view) {
        // Both numbers lead to refreshList. The field is copied to a local before the null check,
        // so a concurrent setViewModel cannot swap in null between the check and the call. While
        // no presenter is set, the tap is ignored.
        switch(index) {
                case 1: {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    ResearchPendingListPresenter viewModel = this.viewModel;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        viewModel.refreshList();
                    }
                    break;
                }
                case 2: {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    ResearchPendingListPresenter viewModel = this.viewModel;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        viewModel.refreshList();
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
        // Returns false for every id, so the presenter can only be set through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the superclass gets a count of 0), so no field
        // change is ever reported as handled.
        return false;
    }
}
