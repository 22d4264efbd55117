/*
 * Binds the my-groups layout to its presenter. mapBindings fills seven view slots, and the private
 * constructor passes them to the superclass. It then creates two click listeners with source ids 1
 * and 2 and calls invalidateAll. The executeBindings pass this schedules puts listener 2 on
 * emptyView and listener 1 on footerView. Both ids end in onItemClick, which calls refresh on the
 * presenter when one is set. dirtyFlags is guarded by a lock on the binding.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.group.mygroups.MyGroupsPresenter;

public class MyGroupsBindingImpl extends MyGroupsBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 1 to 6 are keyed by layout id. Slot 0 is the root, which the constructor casts to
        // CoordinatorLayout.
        sViewsWithIds.put(R.id.my_groups_disable_view, 5);
        sViewsWithIds.put(R.id.my_groups_recycler_view, 4);
        sViewsWithIds.put(R.id.my_groups_refresh_layout, 3);
        sViewsWithIds.put(R.id.no_internet_layout, 1);
        sViewsWithIds.put(R.id.my_groups_progress_bar, 6);
        sViewsWithIds.put(R.id.no_data_layout, 2);
    }

    // listeners
    private final android.view.View.OnClickListener clickListener1;
    private final android.view.View.OnClickListener clickListener2;
    private long dirtyFlags = -1;

    public MyGroupsBindingImpl(DataBindingComponent bindingComponent, View root) {

        // Seven slots, 0 to 6, cover the highest index used, 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MyGroupsBindingImpl(DataBindingComponent bindingComponent, View o, Object[] bindings) {

        // The argument order follows the superclass constructor, not the slot numbers. Each cast
        // must match the view in its slot, or construction fails with ClassCastException.
        super(bindingComponent, o, 0, (View) bindings[5], (CoordinatorLayout) bindings[0], (AVLoadingIndicatorView) bindings[6],
                (RecyclerView) bindings[4], (SwipeRefreshLayout) bindings[3], (View) bindings[2], (View) bindings[1]);

        this.coordinatorLayout.setTag(null);

        setRootTag(o);

        this.clickListener1 = new ClickListener(this, 1);
        this.clickListener2 = new ClickListener(this, 2);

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
            this.dirtyFlags = 0L;
        }
        // Only a full invalidation attaches listeners. A call to setModel alone sets bit 1 and
        // leaves the views untouched.
        if ((dirtyFlags & 2L) != 0) {
            this.emptyView.setOnClickListener(this.clickListener2);
            this.footerView.setOnClickListener(this.clickListener1);

        }
    }

    @Override
    public void setModel(MyGroupsPresenter model) {

        this.model = model;
        synchronized (this) {
            // OR keeps a pending bit 2, so a mask of 2 becomes 3.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            // Returning from inside the synchronized block still releases the lock. The initial
            // value of -1 makes this true until the first executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();

    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {

        // Ids 1 and 2 run the same code. An unknown id does nothing, and so does a click with no
        // presenter set.
        switch (sourceId) {
            case 1: {

                MyGroupsPresenter model = this.model;

                boolean modelJavaLangObjectNull = (model) != null;
                if (modelJavaLangObjectNull) {

                    model.refresh();
                }
                break;
            }
            case 2: {

                MyGroupsPresenter model = this.model;

                boolean modelJavaLangObjectNull = (model) != null;
                if (modelJavaLangObjectNull) {

                    model.refresh();
                }
                break;
            }
        }
    }
}
