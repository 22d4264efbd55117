/*
 * Implements the main activity binding: it locates eight views once at construction and puts one
 * click listener on the overlay view. When that view is clicked, the binding asks the current
 * NotificationRouter model to release. Dirty flags under the object lock coordinate setModel,
 * invalidateAll and executeBindings. In executeBindings only the listener bit leads to any work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.misaren.mhit.R;

public class MainActivityBindingImpl extends MainActivityBinding implements app.databinding.callback.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: drawer 3, main content 4, search view 5, nav
     * view 6, progress bar 7. Slot 0 is the root, and slots 1 and 2 are tagged views whose tags
     * the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drawer_layout, 3);
        sViewsWithIds.put(R.id.main_content, 4);
        sViewsWithIds.put(R.id.search_view, 5);
        sViewsWithIds.put(R.id.nav_view, 6);
        sViewsWithIds.put(R.id.main_activity_progress_bar, 7);
    }
    private final android.view.View.OnClickListener mCallbackDrawer;

    // bit 0x1: model changed, bit 0x2: listeners need to be bound
    private long mDirtyFlags = -1L;

    public MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[3]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.navigation.NavigationView) bindings[6]
            , (com.miguelcatalan.materialsearchview.MaterialSearchView) bindings[5]
            );
        this.appBarLayout.setTag(null);
        this.overlayView.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackDrawer = new app.databinding.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending model bit is dropped and only the
                // listener pass is requested.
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
    public void setModel(net.misaren.hit.models.main.rootactivity.NotificationRouter Model) {
        this.model = Model;
        synchronized(this) {
            // onItemClick reads the model field directly, so a new model takes effect on the next
            // click without waiting for executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes a snapshot and clears the flags under the lock. A setModel that arrives during
            // the update then sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.overlayView.setOnClickListener(mCallbackDrawer);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        net.misaren.hit.models.main.rootactivity.NotificationRouter model = this.model;

        // With a null model the click does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.release();
        }
    }
}
