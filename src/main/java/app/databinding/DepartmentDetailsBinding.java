/*
 * Gives subclasses fixed references to the department details views plus a slot for their
 * presenter. A concrete subclass passes every view up through the constructor, which stores each
 * one in its matching final field. setModel then hands over the presenter. inflate takes a root
 * that already exists and forwards it to the deprecated two-argument bind with the default
 * component. That bind asks ViewDataBinding for the binding of fragment_department_details and
 * casts the result.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the department details layout. It holds 26 views, and the presenter sits in a
 * protected field that subclasses set through setModel.
 */
public abstract class DepartmentDetailsBinding extends ViewDataBinding {

    /**
     * Every field here is public and final, so other classes can read the views directly but can
     * never swap them after construction.
     */
    public final android.widget.LinearLayout headerLayout;

    /**
     * listView and secondList are both RecyclerViews, so their names are the only way to tell them
     * apart.
     */
    public final androidx.recyclerview.widget.RecyclerView listView;

    public final android.widget.TextView titleText;

    public final android.widget.LinearLayout contentLayout;

    public final com.google.android.flexbox.FlexboxLayout tagLayout;

    public final android.widget.TextView statusText;

    public final com.wang.avi.AVLoadingIndicatorView progressBar;

    public final android.widget.ImageView iconView;

    public final android.widget.LinearLayout actionLayout;

    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    /**
     * dividerTwo and dividerOne are plain Views, and they are the last two constructor parameters,
     * in the reverse of this field order.
     */
    public final android.view.View dividerTwo;

    public final androidx.recyclerview.widget.RecyclerView secondList;

    public final androidx.constraintlayout.widget.ConstraintLayout infoLayout;

    public final android.widget.LinearLayout bottomLayout;

    public final android.widget.LinearLayout footerLayout;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    public final android.widget.TextView subtitleText;

    public final android.widget.LinearLayout leftLayout;

    public final android.widget.LinearLayout rightLayout;

    public final androidx.constraintlayout.widget.ConstraintLayout detailLayout;

    public final androidx.core.widget.NestedScrollView scrollView;

    public final android.widget.TextView nameText;

    public final android.view.View dividerOne;

    public final android.widget.TextView firstText;

    /**
     * emptyText is one of seven TextView fields.
     */
    public final android.widget.TextView emptyText;

    public final android.widget.TextView secondText;
    /**
     * Null until a subclass assigns it.
     */
    protected net.misaren.hit.models.main.profile.department.departmentdetails.DepartmentDetailsPresenter model;

    /**
     * All 26 views arrive by position, in an order unrelated to the field declarations, so follow
     * this list rather than the fields. Seven TextViews, seven LinearLayouts, two RecyclerViews,
     * two ConstraintLayouts and two plain Views share types. Swapping any such pair compiles but
     * attaches the view to the wrong field.
     */
    protected DepartmentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout headerLayout
            , androidx.recyclerview.widget.RecyclerView listView
            , android.widget.TextView titleText
            , android.widget.LinearLayout contentLayout
            , android.widget.ImageView iconView
            , androidx.constraintlayout.widget.ConstraintLayout infoLayout
            , android.widget.TextView subtitleText
            , android.widget.LinearLayout actionLayout
            , android.widget.TextView statusText
            , com.google.android.flexbox.FlexboxLayout tagLayout
            , androidx.constraintlayout.widget.ConstraintLayout detailLayout
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
            , android.widget.TextView nameText
            , android.widget.LinearLayout leftLayout
            , android.widget.LinearLayout rightLayout
            , androidx.core.widget.NestedScrollView scrollView
            , android.widget.TextView firstText
            , android.widget.TextView secondText
            , com.wang.avi.AVLoadingIndicatorView progressBar
            , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
            , android.widget.TextView emptyText
            , android.widget.LinearLayout footerLayout
            , android.widget.LinearLayout bottomLayout
            , androidx.recyclerview.widget.RecyclerView secondList
            , android.view.View dividerOne
            , android.view.View dividerTwo
    ) {
        // Java requires the superclass call before any field assignment. _root and
        // _localFieldCount go to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        // The assignments follow the parameter list, not the field declarations. Keep the two in
        // step when adding or removing a view.
        this.headerLayout = headerLayout;
        this.listView = listView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.infoLayout = infoLayout;
        this.subtitleText = subtitleText;
        this.actionLayout = actionLayout;
        this.statusText = statusText;
        this.tagLayout = tagLayout;
        this.detailLayout = detailLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.nameText = nameText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.scrollView = scrollView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
        this.footerLayout = footerLayout;
        this.bottomLayout = bottomLayout;
        // secondList arrives near the end of the parameter list even though listView arrives
        // second, so check positions, not names, when matching a layout.
        this.secondList = secondList;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
    }

    /**
     * Abstract here, so every concrete subclass must accept exactly this presenter type and decide
     * how it reaches the protected field.
     */
    public abstract void setModel(net.misaren.hit.models.main.profile.department.departmentdetails.DepartmentDetailsPresenter model);

    /**
     * Binds an existing view with the default component; nothing is inflated.
     */
    public static DepartmentDetailsBinding inflate(android.view.View root) {
        // Routing through the deprecated overload keeps one cast and one layout id for both entry
        // points.
        return bind(root, DataBindingUtil.getDefaultComponent()
        );
    }

    /**
     * The cast throws ClassCastException if the binding found for the layout is of another type.
     */
    @Deprecated
    public static DepartmentDetailsBinding bind(View view, Object _bindingComponent) {
        // This three-argument call is ViewDataBinding's own static bind, which takes the component
        // first. The fixed layout id selects the binding the library hands back.
        return (DepartmentDetailsBinding) bind(_bindingComponent, view, net.misaren.mhit.R.layout.fragment_department_details
        );
    }
}
