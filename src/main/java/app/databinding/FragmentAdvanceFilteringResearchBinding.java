/*
 * Typed binding for the fragment_advance_filtering_research layout: thirteen public final view
 * references, each set once by the constructor, plus a protected presenter slot that a concrete
 * subclass fills through setViewModel. Callers get an instance from bind(root). It passes the
 * default binding component to bindTo, which asks ViewDataBinding.bind to build the binding for
 * this layout id and casts the result.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.misaren.mhit.R;

/**
 * Abstract, so an instance can only come from a subclass that implements setViewModel; the view
 * fields cannot be reassigned after construction.
 */
public abstract class FragmentAdvanceFilteringResearchBinding extends ViewDataBinding {
    // variables
    protected net.misaren.hit.models.main.research.advancefilteringresearch.AdvanceFilteringResearchPresenter mViewModel;
    // views
    public final android.widget.LinearLayout filterContainer;
    public final android.view.View divider;
    public final com.arlib.floatingsearchview.FloatingSearchView searchView;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final android.widget.LinearLayout sectionLayout;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final android.widget.LinearLayout optionsLayout;
    public final androidx.appcompat.widget.AppCompatEditText keywordEdit;
    public final com.wang.avi.AVLoadingIndicatorView loadingIndicator;
    public final androidx.appcompat.widget.AppCompatButton applyButton;
    public final android.widget.LinearLayout resetLayout;
    public final androidx.appcompat.widget.AppCompatButton clearButton;
    public final androidx.appcompat.widget.AppCompatEditText titleEdit;

    /**
     * Each view argument is stored unchanged in the field of the same name. The first three
     * arguments go to ViewDataBinding, where _localFieldCount sizes how many observable local
     * fields the binding can track.
     */
    protected FragmentAdvanceFilteringResearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout filterContainer
        , android.view.View divider
        , com.arlib.floatingsearchview.FloatingSearchView searchView
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , android.widget.LinearLayout sectionLayout
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.LinearLayout optionsLayout
        , androidx.appcompat.widget.AppCompatEditText keywordEdit
        , com.wang.avi.AVLoadingIndicatorView loadingIndicator
        , androidx.appcompat.widget.AppCompatButton applyButton
        , android.widget.LinearLayout resetLayout
        , androidx.appcompat.widget.AppCompatButton clearButton
        , androidx.appcompat.widget.AppCompatEditText titleEdit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterContainer = filterContainer;
        this.divider = divider;
        this.searchView = searchView;
        this.coordinatorLayout = coordinatorLayout;
        this.sectionLayout = sectionLayout;
        this.scrollView = scrollView;
        this.optionsLayout = optionsLayout;
        this.keywordEdit = keywordEdit;
        this.loadingIndicator = loadingIndicator;
        this.applyButton = applyButton;
        this.resetLayout = resetLayout;
        this.clearButton = clearButton;
        this.titleEdit = titleEdit;
    }
    /**
     * Implementations receive the presenter here; nothing in this class reads mViewModel itself.
     */
    public abstract void setViewModel(net.misaren.hit.models.main.research.advancefilteringresearch.AdvanceFilteringResearchPresenter viewModel);

    @Deprecated
    public static FragmentAdvanceFilteringResearchBinding bindTo(View root, Object bindingComponent) {
        // The cast throws ClassCastException if the binding built for root is of a different type.
        return (FragmentAdvanceFilteringResearchBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.fragment_advance_filtering_research);
    }
    public static FragmentAdvanceFilteringResearchBinding bind(View root) {
        // Same as calling bindTo with DataBindingUtil.getDefaultComponent(); use this entry point,
        // since bindTo is deprecated.
        return bindTo(root, DataBindingUtil.getDefaultComponent());
    }
}
