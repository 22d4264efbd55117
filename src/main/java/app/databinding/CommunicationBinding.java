/*
 * Binds the views of a communication screen to a CommunicationRootPresenter model: bottom
 * navigation, two floating action buttons, a floating search view, a video container, a
 * swipe-refresh layout, a progress indicator, and overlay and footer views. Callers reach an
 * instance through inflate, which forwards to bind with DataBindingUtil's default binding
 * component. bind then asks ViewDataBinding to bind the view against the fragment_communication
 * layout and casts the result. The protected constructor stores the views once, and they never
 * change.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CommunicationBinding extends ViewDataBinding {

    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation;

    public final android.view.View overlayView;

    public final android.view.View footerView;

    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public final com.wang.avi.AVLoadingIndicatorView progressBar;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    public final com.google.android.material.floatingactionbutton.FloatingActionButton firstFab;

    public final im.ene.toro.widget.Container videoContainer;

    public final com.arlib.floatingsearchview.FloatingSearchView searchView;

    public final com.google.android.material.floatingactionbutton.FloatingActionButton secondFab;
    protected net.misaren.hit.models.main.communication.rootfragment.CommunicationRootPresenter model;

    protected CommunicationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation
            , android.view.View overlayView
            , com.google.android.material.floatingactionbutton.FloatingActionButton firstFab
            , com.google.android.material.floatingactionbutton.FloatingActionButton secondFab
            , com.arlib.floatingsearchview.FloatingSearchView searchView
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
            , com.wang.avi.AVLoadingIndicatorView progressBar
            , im.ene.toro.widget.Container videoContainer
            , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
            , android.view.View footerView
    ) {
        // The superclass receives the component, root and field count unchanged before the views
        // are stored; each final field below must be assigned exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.overlayView = overlayView;
        this.firstFab = firstFab;
        this.secondFab = secondFab;
        this.searchView = searchView;
        this.coordinatorLayout = coordinatorLayout;
        this.progressBar = progressBar;
        this.videoContainer = videoContainer;
        this.refreshLayout = refreshLayout;
        this.footerView = footerView;
    }

    public abstract void setModel(net.misaren.hit.models.main.communication.rootfragment.CommunicationRootPresenter model);

    /**
     * Takes a view that already exists and binds it, supplying DataBindingUtil's default
     * component; no views are created here.
     */
    public static CommunicationBinding inflate(android.view.View root) {
        return bind(root, DataBindingUtil.getDefaultComponent()
        );
    }

    @Deprecated
    public static CommunicationBinding bind(View view, Object _bindingComponent) {
        // The layout id tells the superclass which binding to build; the cast throws
        // ClassCastException if the object returned is not a CommunicationBinding.
        return (CommunicationBinding) bind(_bindingComponent, view, net.misaren.mhit.R.layout.fragment_communication
        );
    }
}
