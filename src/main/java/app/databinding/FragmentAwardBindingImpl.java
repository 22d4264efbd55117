/*
 * Wires the award screen's three clickable views to the AwardEditor held in the inherited
 * viewModel field. Each ClickListener carries a source id, and onItemClick switches on it to call
 * showAwardDialog or refreshAwards. The listeners are attached once, in the first executeBindings
 * after invalidateAll sets the full-rebind bit. setViewModel only swaps the field, which the
 * handler reads when a click arrives. mDirtyFlags is shared between the setters and
 * executeBindings under the object's lock, and no observable fields are watched, so setVariable
 * and onFieldChange always return false.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.misaren.mhit.R;

/**
 * Binds the award list layout to an AwardEditor. Three click sources feed one onItemClick.
 */
public class FragmentAwardBindingImpl extends FragmentAwardBinding implements app.databinding.callback.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 7 are found by id. Slot 0 is the root coordinator layout and slot 1 is the
     * floating button.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers here also appear as listener ids below: no-internet is slot 2 with listener
        // id 2, and no-data is slot 3 with listener id 3.
        sViewsWithIds.put(R.id.no_internet_layout, 2);
        sViewsWithIds.put(R.id.no_data_layout, 3);
        sViewsWithIds.put(R.id.award_refresh_layout, 4);
        sViewsWithIds.put(R.id.award_recycler_view, 5);
        sViewsWithIds.put(R.id.award_disable_view, 6);
        sViewsWithIds.put(R.id.award_progress_bar, 7);
    }
    
    /**
     * All bits are set at start, so a pending bind is reported before invalidateAll runs. Bit 0x1
     * marks a new view model and bit 0x2 marks a full rebind.
     */
    private long mDirtyFlags = -1L;

    private final View.OnClickListener noDataClickListener;
    private final View.OnClickListener noInternetClickListener;
    private final View.OnClickListener retryClickListener;

    public FragmentAwardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the bindings array, covering slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAwardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the base constructor's parameter type at that position, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            );
        // Only these two views were located by a layout tag. Views in slots 2 to 7 were found by
        // id and carry no such tag.
        this.coordinatorLayout.setTag(null);
        this.floatingButton.setTag(null);
        setRootTag(root);
        // listeners
        noDataClickListener = new app.databinding.callback.ClickListener(this, 3);
        noInternetClickListener = new app.databinding.callback.ClickListener(this, 2);
        // Id 1 belongs to the floating button's listener, so case 1 in onItemClick opens the award
        // dialog.
        retryClickListener = new app.databinding.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped. executeBindings
                // never tests 0x1, so nothing is lost.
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
    public void setViewModel(net.misaren.hit.models.main.profile.award.AwardEditor ViewModel) {
        this.viewModel = ViewModel;
        // Bit 0x1 does not lead to listeners being reattached. A new or null view model takes
        // effect on the next click, because onItemClick reads the field at that moment. If it is
        // null, clicks do nothing.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        net.misaren.hit.models.main.profile.award.AwardEditor viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull0 = false;

        // An id outside 1 to 3 matches no case and the click is ignored. For example, id 2 from
        // the no-internet layout reaches case 2 and calls refreshAwards.
        switch (sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull0 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull0) {
                    // viewModel.showAwardDialog()
                    viewModel.showAwardDialog();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull0 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull0) {
                    // viewModel.refreshAwards()
                    viewModel.refreshAwards();
                }
                break;
            }
            // The no-data layout also triggers a refresh, the same action as the no-internet
            // layout.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull0 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull0) {
                    // viewModel.refreshAwards()
                    viewModel.refreshAwards();
                }
                break;
            }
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
        long dirtyFlags = 0;
        // Copying and clearing the flags together means a setter that runs during binding sets a
        // new bit and causes another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The bit is set only by invalidateAll, which the constructor calls, so listeners are
        // attached once per full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            // This listener carries id 1, so tapping the floating button opens the award dialog.
            this.floatingButton.setOnClickListener(retryClickListener);
            this.noInternetLayout.setOnClickListener(noInternetClickListener);
            this.noDataLayout.setOnClickListener(noDataClickListener);
        }
    }
}
