/*
 * Ties the formal chat layout's floating action button to a FormalChatPresenter through one click
 * listener, with no data values bound. invalidateAll sets bit 0x2. After taking and clearing the
 * flags under the lock, executeBindings attaches the listener when that bit is set. A tap reaches
 * onItemClick, which asks the presenter stored at that moment to show the formal menu.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.chat.formal.FormalChatPresenter;
import net.misaren.mhit.R;

public class FormalChatBindingImpl extends FormalChatBinding implements ClickListener.ClickHandler {


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mOnClickCallback1;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Six id-only views fill slots 2 to 7. Slot 0 (the coordinator) and slot 1 (the fab) are
        // tagged views, which gives the 8 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_layout, 2);
        sViewsWithIds.put(R.id.no_data_layout, 3);
        sViewsWithIds.put(R.id.formal_chat_refresh_layout, 4);
        sViewsWithIds.put(R.id.formal_chat_recycler_view, 5);
        sViewsWithIds.put(R.id.formal_chat_disable_view, 6);
        sViewsWithIds.put(R.id.formal_chat_progress_bar, 7);
    }

    public FormalChatBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes,
                sViewsWithIds));
    }

    private FormalChatBindingImpl(DataBindingComponent bindingComponent,
                               View root,
                               Object[] bindings) {
        // Zero observed fields are declared. Slot 1 is cast to the fab that later receives the
        // click listener.
        super(bindingComponent, root, 0
                , (View) bindings[6]
                , (CoordinatorLayout) bindings[0]
                , (FloatingActionButton) bindings[1]
                , (AVLoadingIndicatorView) bindings[7]
                , (RecyclerView) bindings[5]
                , (SwipeRefreshLayout) bindings[4]
                , (View) bindings[3]
                , (View) bindings[2]
        );
        this.coordinatorLayout2.setTag(null);
        this.fab.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mOnClickCallback1 = new ClickListener(this, 1);
        // Runs after the listener field is assigned, so the pass it requests attaches a real
        // listener.
        invalidateAll();
    }

    @Override
    public void setViewModel(FormalChatPresenter viewModel) {
        // Clicks read mViewModel when they happen, so a new presenter takes effect without
        // reattaching the listener; executeBindings ignores bit 0x1.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        // The presenter is read once into a local so the null test and the call see the same
        // object. The source id is never checked, so any click takes this one path, and nothing
        // happens while no presenter is set.
        FormalChatPresenter viewModel = this.mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.showFormalMenu();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any nonzero value counts as pending, including the -1 start value and a lone 0x1 bit
        // that executeBindings would not act on.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops a pending 0x1 bit, which executeBindings never reads
            // anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so the presenter arrives only through setViewModel, and a
        // generic call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields are declared, so there is never a field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears under the lock so that a bit set while this pass runs is kept for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the listener is attached only after a full invalidation
        if ((dirtyFlags & 0x2L) != 0) {
            this.fab.setOnClickListener(mOnClickCallback1);
        }
    }

}
