/*
 * Binds a product list screen to an AddProductDialog model: a RecyclerView inside a swipe-refresh
 * layout, an add floating action button, an overlay and two plain views, a progress indicator and
 * a coordinator layout. inflate passes DataBindingUtil's default component to bind, which binds
 * the given view against fragment_product and casts the result to this type. The protected
 * constructor stores each view once, after ViewDataBinding is initialised.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ProductBinding extends ViewDataBinding {

    public final com.google.android.material.floatingactionbutton.FloatingActionButton addFab;

    public final android.view.View overlayView;

    public final android.view.View firstView;

    public final android.view.View secondView;

    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public final com.wang.avi.AVLoadingIndicatorView progressBar;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    protected net.misaren.hit.models.main.profile.product.AddProductDialog model;

    /**
     * overlayView, firstView and secondView share the plain View type, so their positions must be
     * kept. Swapping any two of them compiles but points each field at the wrong view.
     */
    protected ProductBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.floatingactionbutton.FloatingActionButton addFab
            , android.view.View overlayView
            , android.view.View firstView
            , android.view.View secondView
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
            , com.wang.avi.AVLoadingIndicatorView progressBar
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addFab = addFab;
        this.overlayView = overlayView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.coordinatorLayout = coordinatorLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setModel(net.misaren.hit.models.main.profile.product.AddProductDialog model);

    /**
     * Binds a view that already exists; no views are created here.
     */
    public static ProductBinding inflate(android.view.View root) {
        return bind(root, DataBindingUtil.getDefaultComponent()
        );
    }

    @Deprecated
    public static ProductBinding bind(View view, Object _bindingComponent) {
        // The cast throws ClassCastException if the superclass returns a binding that is not a
        // ProductBinding for this layout id.
        return (ProductBinding) bind(_bindingComponent, view, net.misaren.mhit.R.layout.fragment_product
        );
    }
}
