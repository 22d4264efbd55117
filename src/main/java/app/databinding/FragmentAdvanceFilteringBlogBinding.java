/*
 * Declares the abstract binding for the fragment_advance_filtering_blog layout. It keeps a final
 * reference to each view handed to its constructor, plus a nullable presenter slot that a concrete
 * subclass fills through setViewModel. Callers reach it through bind(View), which passes
 * DataBindingUtil's default component to inflate. inflate then asks ViewDataBinding.bind for this
 * layout id and casts the result.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.flexbox.FlexboxLayout;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.communication.advancefilteringblog.AdvanceFilteringBlogPresenter;

public abstract class FragmentAdvanceFilteringBlogBinding extends ViewDataBinding {
    /**
     * Parameters are positional and several share a type: five LinearLayouts, three
     * AppCompatEditTexts and three AppCompatButtons. A subclass that swaps two of them still
     * compiles but points the fields at the wrong views.
     */
    protected FragmentAdvanceFilteringBlogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatEditText searchEditText
            , AppCompatButton applyButton
            , LinearLayout filterLayout
            , AppCompatEditText titleEditText
            , View divider
            , FloatingSearchView searchView
            , CoordinatorLayout coordinatorLayout
            , LinearLayout listLayout
            , LinearLayout resultsLayout
            , NestedScrollView nestedScroll
            , LinearLayout detailsLayout
            , AVLoadingIndicatorView loadingIndicator
            , AppCompatButton clearButton
            , LinearLayout tagsLayout
            , AppCompatEditText noteEditText
            , FlexboxLayout flexLayout
            , AppCompatButton submitButton) {
        // Java requires this call first. ViewDataBinding keeps the component and root, and uses
        // _localFieldCount to size its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is stored exactly as passed, with no null check, so a null argument leaves its
        // public field null for the life of the binding.
        this.searchEditText = searchEditText;
        this.applyButton = applyButton;
        this.filterLayout = filterLayout;
        this.titleEditText = titleEditText;
        this.divider = divider;
        this.searchView = searchView;
        this.coordinatorLayout = coordinatorLayout;
        this.listLayout = listLayout;
        this.resultsLayout = resultsLayout;
        this.nestedScroll = nestedScroll;
        this.detailsLayout = detailsLayout;
        this.loadingIndicator = loadingIndicator;
        this.clearButton = clearButton;
        this.tagsLayout = tagsLayout;
        this.noteEditText = noteEditText;
        this.flexLayout = flexLayout;
        this.submitButton = submitButton;
    }


    // view for data binding
    public final AppCompatEditText searchEditText;
    public final AppCompatButton applyButton;
    public final LinearLayout filterLayout;
    public final AppCompatEditText titleEditText;
    public final View divider;
    public final FloatingSearchView searchView;
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout listLayout;
    public final LinearLayout resultsLayout;
    public final NestedScrollView nestedScroll;
    public final LinearLayout detailsLayout;
    public final AVLoadingIndicatorView loadingIndicator;
    public final AppCompatButton clearButton;
    public final LinearLayout tagsLayout;
    public final AppCompatEditText noteEditText;
    public final FlexboxLayout flexLayout;
    public final AppCompatButton submitButton;

    /**
     * Stays null until setViewModel stores a presenter; being protected, the concrete subclass can
     * read it.
     */
    @Nullable
    // variable
    protected AdvanceFilteringBlogPresenter viewModel;

    /**
     * Accepts null, per the annotation; what is done with the value is left to the concrete
     * subclass.
     */
    public abstract void setViewModel(@Nullable AdvanceFilteringBlogPresenter viewModel);


    @Deprecated
    @Nullable
    public static FragmentAdvanceFilteringBlogBinding inflate(@NonNull View v, @Nullable Object bindingComponent) {
        // The cast is checked only at run time. A null result passes through as null, while a
        // binding of another class would throw ClassCastException.
        return (FragmentAdvanceFilteringBlogBinding) bind(bindingComponent, v, net.misaren.mhit.R.layout.fragment_advance_filtering_blog);
    }

    @Nullable
    public static FragmentAdvanceFilteringBlogBinding bind(@NonNull View v) {
        // Equivalent to inflate with DataBindingUtil's default component, which may be null when
        // none has been set.
        return inflate(v, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
