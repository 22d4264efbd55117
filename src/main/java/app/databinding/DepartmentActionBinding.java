/*
 * Stores, in public final fields, the views of the fragment_department_action layout that a
 * concrete subclass hands to the protected constructor, from the root CoordinatorLayout and the
 * search input to the progress indicator and placeholder views. Callers read the fields directly.
 * The static bind and bindView methods turn an already inflated view into this type, and bindView
 * fills in the default component.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;
import net.misaren.hit.models.main.profile.department.departmentaction.DepartmentActionPresenter;

/**
 * Abstract base for the fragment_department_action binding. It holds 19 views, and a subclass
 * supplies setDepartmentAction.
 */
public abstract class DepartmentActionBinding extends ViewDataBinding {


    /**
     * Neither written nor read in this class. Being protected, it is reachable from the subclass
     * that implements setDepartmentAction.
     */
    protected DepartmentActionPresenter mDepartmentAction;
    /**
     * Several arguments share a type: two TextInputEditText, two TextView, two FlexboxLayout, two
     * CoordinatorLayout and two View. AppCompatButton also fits where Button is expected. An order
     * mismatch with the subclass call still compiles but binds the wrong view.
     */
    protected DepartmentActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton addFab
        , AppCompatButton actionButton
        , ConstraintLayout contentLayout
        , TextInputEditText searchInput
        , TextView titleText
        , FlexboxLayout chipsLayout
        , LinearLayout buttonsLayout
        , CoordinatorLayout rootLayout
        , TextInputEditText descriptionInput
        , TextView countText
        , NestedScrollView scrollView
        , AVLoadingIndicatorView progressBar
        , SwipeRefreshLayout refreshLayout
        , CoordinatorLayout snackbarLayout
        , FlexboxLayout filesLayout
        , FloatingSearchView searchView
        , Button saveButton
        , View disableView
        , View emptyView
        ) {
        // The field count goes to ViewDataBinding unchanged, before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
            // Assignments run in argument order, and the fields are declared in the same order.
            // Each final field must be assigned exactly once, so leaving one out here fails to
            // compile.
            this.addFab = addFab;
            this.actionButton = actionButton;
            this.contentLayout = contentLayout;
            // Same-type views and their positions among the 19 are: TextInputEditText 4 and 9,
            // TextView 5 and 10, FlexboxLayout 6 and 15, CoordinatorLayout 8 and 14, View 18 and
            // 19. These are the spots to check against the subclass call.
            this.searchInput = searchInput;
            this.titleText = titleText;
            this.chipsLayout = chipsLayout;
            this.buttonsLayout = buttonsLayout;
            this.rootLayout = rootLayout;
            this.descriptionInput = descriptionInput;
            this.countText = countText;
            this.scrollView = scrollView;
            this.progressBar = progressBar;
            this.refreshLayout = refreshLayout;
            this.snackbarLayout = snackbarLayout;
            this.filesLayout = filesLayout;
            this.searchView = searchView;
            this.saveButton = saveButton;
            this.disableView = disableView;
            this.emptyView = emptyView;
    }
    /**
     * Declared to accept null. No code in this class calls it or reads mDepartmentAction back.
     */
    public abstract void setDepartmentAction(@Nullable DepartmentActionPresenter departmentAction);

    public final FloatingActionButton addFab;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextInputEditText searchInput;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final FlexboxLayout chipsLayout;
    @NonNull
    public final LinearLayout buttonsLayout;
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final TextInputEditText descriptionInput;
    @NonNull
    public final TextView countText;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final AVLoadingIndicatorView progressBar;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final CoordinatorLayout snackbarLayout;
    @NonNull
    public final FlexboxLayout filesLayout;
    @NonNull
    public final FloatingSearchView searchView;
    /**
     * Typed as plain Button, so only Button members are visible through this field, even when the
     * view passed in is a subclass.
     */
    public final Button saveButton;
    public final View disableView;
    public final View emptyView;

    /**
     * Casts without checking. The view is expected to be the root of a view inflated from
     * fragment_department_action.
     */
    @Deprecated
    public static DepartmentActionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Sends the component, the view and the fragment_department_action layout id to
        // ViewDataBinding's static bind, then narrows the ViewDataBinding result by cast. There
        // the component comes first, while here the view does.
        return (DepartmentActionBinding)bind(bindingComponent, view, R.layout.fragment_department_action);
    }

    /**
     * The default component is null unless one was set through
     * DataBindingUtil.setDefaultComponent.
     */
    public static DepartmentActionBinding bindView(@NonNull View view) {
        // Goes through the deprecated bind above, so it shares that method's cast and layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
