/*
 * Holds typed references to the views of the advanced question-and-answer filtering layout so
 * callers can reach its date fields, keyword field, tag area, search view, buttons and progress
 * indicator without looking them up by id. A caller obtains an instance through bind, which passes
 * the default binding component to bindWithComponent, and that asks ViewDataBinding to bind the
 * given root view against this layout resource. The presenter is supplied afterwards through the
 * abstract setViewModel, which a concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.flexbox.FlexboxLayout;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.questionandanswer.advancefilteringqna.AdvanceFilteringQnaPresenter;
import net.misaren.mhit.R;

public abstract class AdvanceFilteringQnaBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned exactly once in the constructor, so the references
     * stay fixed for the life of the binding.
     */
    public final AppCompatEditText dateTo;
    public final AppCompatButton applyFiltersButton;
    public final LinearLayout advanceFilteringSearchLayout;
    public final AppCompatEditText dateFrom;
    public final View disableView;
    public final FloatingSearchView searchView;
    public final CoordinatorLayout container;
    public final LinearLayout buttonLayout;

    public final LinearLayout questionsLayout;
    public final LinearLayout tagsLayout;
    public final NestedScrollView advanceFilteringNestedScrollView;
    public final LinearLayout searchLayout;
    public final LinearLayout advanceFilteringDateLayout;
    public final AVLoadingIndicatorView advanceFilteringProgressBar;
    public final LinearLayout noResultsLayout;
    public final AppCompatButton resetFiltersButton;
    public final AppCompatEditText keyword;
    public final FlexboxLayout tags;
    public final AppCompatButton closeButton;
    public final LinearLayout advanceFilteringLayout;

    /**
     * Not assigned anywhere in this class; it is left for the subclass's setViewModel to fill in.
     */
    protected AdvanceFilteringQnaPresenter viewModel;

    /**
     * The three leading arguments go straight to ViewDataBinding, and the remaining view arguments
     * are copied one-to-one into the same-named fields, so a new view in the layout needs a new
     * parameter here as well as a new field.
     */
    protected AdvanceFilteringQnaBinding(Object bindingComponent, View root, int localFieldCount, AppCompatEditText dateTo, AppCompatButton applyFiltersButton, LinearLayout advanceFilteringSearchLayout, AppCompatEditText dateFrom, View disableView, FloatingSearchView searchView, CoordinatorLayout container, LinearLayout buttonLayout, LinearLayout questionsLayout, LinearLayout tagsLayout, NestedScrollView advanceFilteringNestedScrollView, LinearLayout searchLayout, LinearLayout advanceFilteringDateLayout, AVLoadingIndicatorView advanceFilteringProgressBar, LinearLayout noResultsLayout, AppCompatButton resetFiltersButton, AppCompatEditText keyword, FlexboxLayout tags, AppCompatButton closeButton, LinearLayout advanceFilteringLayout) {
        super(bindingComponent, root, localFieldCount);
        this.dateTo = dateTo;
        this.applyFiltersButton = applyFiltersButton;
        this.advanceFilteringSearchLayout = advanceFilteringSearchLayout;
        this.dateFrom = dateFrom;
        this.disableView = disableView;
        this.searchView = searchView;
        this.container = container;
        this.buttonLayout = buttonLayout;
        this.questionsLayout = questionsLayout;
        this.tagsLayout = tagsLayout;
        this.advanceFilteringNestedScrollView = advanceFilteringNestedScrollView;
        this.searchLayout = searchLayout;
        this.advanceFilteringDateLayout = advanceFilteringDateLayout;
        this.advanceFilteringProgressBar = advanceFilteringProgressBar;
        this.noResultsLayout = noResultsLayout;
        this.resetFiltersButton = resetFiltersButton;
        this.keyword = keyword;
        this.tags = tags;
        this.closeButton = closeButton;
        this.advanceFilteringLayout = advanceFilteringLayout;
    }

    /**
     * The cast assumes ViewDataBinding returns a binding of this type for the given layout id; a
     * view from a different layout would not produce one.
     */
    @Deprecated
    public static AdvanceFilteringQnaBinding bindWithComponent(View view, Object bindingComponent) {
        return (AdvanceFilteringQnaBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_advance_filtering_question_and_answer);
    }

    /**
     * Uses whatever component DataBindingUtil currently holds as its default, so callers never
     * pass one themselves.
     */
    public static AdvanceFilteringQnaBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parameter name differs from the field name viewModel; only the subclass decides how the
     * value is stored and applied.
     */
    public abstract void setViewModel(AdvanceFilteringQnaPresenter advanceFilteringQnaViewModel);
}
