/*
 * Binds the follow list layout so that tapping noDataLayout asks the FollowListPresenter to
 * refresh the list. It maps a 6-slot view array in which only the root slot 0 comes from its
 * binding tag, and slots 1–5 come from the id table. executeBindings attaches the single listener
 * once the 0x2 bit from the constructor's invalidateAll is pending. The presenter is looked up
 * only when the click happens.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.misaren.mhit.R;

public class FragmentFollowListBindingImpl extends FragmentFollowListViewerBinding implements app.databinding.callback.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.no_internet_layout, 1);
        sViewsWithIds.put(R.id.follow_list_refresh_layout, 2);
        sViewsWithIds.put(R.id.follow_list_recycler_view, 3);
        sViewsWithIds.put(R.id.disable_view_follow_list, 4);
        sViewsWithIds.put(R.id.follow_list_progress_bar, 5);
    }
    
    /**
     * All bits start set. invalidateAll narrows the value to 0x2 (attach the listener), and
     * setViewModel ORs in 0x1, which only requests a rebind.
     */
    private long mDirtyFlags = -1L;

    private final View.OnClickListener refreshClickListener;

    public FragmentFollowListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFollowListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, so onFieldChange never
        // has work to do.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.view.View) bindings[1]
            );
        // The root's binding tag was only needed to locate it in mapBindings, so it is cleared
        // before the binding is stored on the root.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // listeners
        refreshClickListener = new app.databinding.callback.ClickListener(this, 1);
        // Must follow the listener's creation, because the binding pass it schedules attaches that
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Stores the presenter in the inherited viewModel field, which the click handler reads later.
     * The 0x1 bit has no branch in executeBindings.
     */
    @Override
    public void setViewModel(net.misaren.hit.models.followlist.followlistview.FollowListPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Each tap calls refreshFollowList() on the presenter current at that moment; taps before
     * setViewModel are ignored.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        net.misaren.hit.models.followlist.followlistview.FollowListPresenter viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull0 = false;

        // only one click listener is bound, so the source id is not checked
        // viewModel != null
        viewModelJavaLangObjectNull0 = (viewModel) != (null);
        if (viewModelJavaLangObjectNull0) {
            // viewModel.refreshFollowList()
            viewModel.refreshFollowList();
        }
    }
    /**
     * Rejects every id, so the presenter must be set through setViewModel.
     */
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the 0x2 bit attaches the refresh listener; a later setViewModel alone does not
        // re-attach it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.noDataLayout.setOnClickListener(refreshClickListener);
        }
    }
}
