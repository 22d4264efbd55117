/*
 * Holds the views of a main activity screen with a NotificationRouter model: a drawer layout with
 * a navigation view, an app bar, content and coordinator layouts, a search view, an overlay and a
 * progress indicator. The only way in is the protected constructor, which passes the binding
 * component, root and field count to ViewDataBinding and then stores each view once. No static
 * bind helper is offered here, so getting an instance depends on a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MainActivityBinding extends ViewDataBinding {

    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    public final android.view.View overlayView;

    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

    public final com.wang.avi.AVLoadingIndicatorView progressBar;

    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public final com.google.android.material.navigation.NavigationView navigationView;

    public final com.miguelcatalan.materialsearchview.MaterialSearchView searchView;
    protected net.misaren.hit.models.main.rootactivity.NotificationRouter model;

    protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBarLayout
            , android.view.View overlayView
            , androidx.drawerlayout.widget.DrawerLayout drawerLayout
            , com.wang.avi.AVLoadingIndicatorView progressBar
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
            , androidx.constraintlayout.widget.ConstraintLayout contentLayout
            , com.google.android.material.navigation.NavigationView navigationView
            , com.miguelcatalan.materialsearchview.MaterialSearchView searchView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.overlayView = overlayView;
        this.drawerLayout = drawerLayout;
        this.progressBar = progressBar;
        this.coordinatorLayout = coordinatorLayout;
        this.contentLayout = contentLayout;
        this.navigationView = navigationView;
        this.searchView = searchView;
    }

    /**
     * Abstract, so storing the router into the protected model field is left to the concrete
     * subclass.
     */
    public abstract void setModel(net.misaren.hit.models.main.rootactivity.NotificationRouter model);
}
