/*
 * Builds the product list binding: it maps eight views, registers three click listeners on three
 * of them, and routes each click by its id to the AddProductDialog model. The first
 * executeBindings after construction or invalidateAll attaches the listeners. Later clicks read
 * the model field at click time, so with a null model a click does nothing. Id 1 opens the product
 * dialog, and ids 2 and 3 both trigger a refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.misaren.mhit.R;

public class ProductListBindingImpl extends ProductBinding implements app.databinding.callback.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 7 come from view ids. Slot 0 is the root coordinator layout and slot 1 is the add
     * button; setTag(null) in the constructor clears the tags of both.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_layout, 2);
        sViewsWithIds.put(R.id.no_data_layout, 3);
        sViewsWithIds.put(R.id.product_refresh_layout, 4);
        sViewsWithIds.put(R.id.product_recycler_view, 5);
        sViewsWithIds.put(R.id.product_disable_view, 6);
        sViewsWithIds.put(R.id.product_progress_bar, 7);
    }
    private final android.view.View.OnClickListener mCallbackBack;
    private final android.view.View.OnClickListener mCallbackRetry;
    private final android.view.View.OnClickListener mCallbackSubmit;

    // bit 0x1: model changed, bit 0x2: listeners need to be bound
    private long mDirtyFlags = -1L;

    public ProductListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProductListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            );
        this.addFab.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackBack = new app.databinding.callback.ClickListener(this, 3);
        mCallbackRetry = new app.databinding.callback.ClickListener(this, 1);
        mCallbackSubmit = new app.databinding.callback.ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with only the listener bit, which is the one bit
                // executeBindings acts on.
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
    public void setModel(net.misaren.hit.models.main.profile.product.AddProductDialog Model) {
        this.model = Model;
        synchronized(this) {
            // Sets the model bit seen by hasPendingBindings. The listeners already attached read
            // the new model on their next click, so nothing needs to be rebound.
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
            mDirtyFlags = 0;
        }
        // Runs once per invalidateAll. For example, after construction the flags are 0x2, so all
        // three listeners are attached and the flags drop to 0.
        if ((dirtyFlags & 0x2L) != 0) {
            // addFab gets the id-1 listener, so tapping it reaches case 1 and calls
            // showProductDialog.
            this.addFab.setOnClickListener(mCallbackRetry);
            this.firstView.setOnClickListener(mCallbackBack);
            this.overlayView.setOnClickListener(mCallbackSubmit);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        net.misaren.hit.models.main.profile.product.AddProductDialog Model = model;
        // model != null
        boolean ModelJavaLangObjectNull = false;

        // An id outside 1 to 3 matches no case and does nothing.
        switch(callbackId) {
            case 1: {
                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {
                    Model.showProductDialog();
                }
                break;
            }
            case 2: {
                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {
                    Model.triggerRefresh();
                }
                break;
            }
            case 3: {
                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {
                    Model.triggerRefresh();
                }
                break;
            }
        }
    }
}
