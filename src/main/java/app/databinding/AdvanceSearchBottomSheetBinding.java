/*
 * Declares a typed holder for the views of the advanced question-and-answer search bottom sheet,
 * plus a slot for its presenter. A generated subclass supplies the concrete views through the
 * protected constructor and implements setModel. bind attaches an existing inflated view of that
 * layout through the library's default binding component. Every view field is final, so each view
 * reference is fixed when the binding is built and stays the same for the binding's lifetime.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.misaren.mhit.R;

public abstract class AdvanceSearchBottomSheetBinding extends ViewDataBinding {
    // variables
    protected net.misaren.hit.models.main.questionandanswer.advancedsearch.AdvancedSearchQuesAndAnsPresenter mModel;

    // values
    public final androidx.appcompat.widget.AppCompatEditText advancedSearchEditText;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final androidx.core.widget.NestedScrollView contentScrollView;
    public final android.view.View dividerView;
    public final android.widget.TextView emptyTextView;
    public final androidx.appcompat.widget.AppCompatEditText keywordEditText;
    public final androidx.appcompat.widget.AppCompatButton applyButton;
    public final androidx.appcompat.widget.AppCompatButton resetButton;
    public final android.widget.LinearLayout leftLinearLayout;
    public final com.wang.avi.AVLoadingIndicatorView loadingIndicator;
    public final android.widget.LinearLayout rightLinearLayout;
    public final androidx.appcompat.widget.AppCompatEditText searchEditText;
    public final androidx.appcompat.widget.AppCompatButton searchButton;
    public final com.google.android.flexbox.FlexboxLayout tagsLayout;

    /**
     * Subclasses pass views by position, so a new view must take the same parameter position in
     * both the caller and this constructor. The assignment order below differs from the parameter
     * order and has no effect. _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected AdvanceSearchBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatEditText advancedSearchEditText
        , androidx.appcompat.widget.AppCompatButton applyButton
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , com.wang.avi.AVLoadingIndicatorView loadingIndicator
        , androidx.appcompat.widget.AppCompatEditText keywordEditText
        , android.view.View dividerView
        , com.google.android.flexbox.FlexboxLayout tagsLayout
        , android.widget.TextView emptyTextView
        , android.widget.LinearLayout leftLinearLayout
        , android.widget.LinearLayout rightLinearLayout
        , androidx.core.widget.NestedScrollView contentScrollView
        , androidx.appcompat.widget.AppCompatButton resetButton
        , androidx.appcompat.widget.AppCompatButton searchButton
        , androidx.appcompat.widget.AppCompatEditText searchEditText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.advancedSearchEditText = advancedSearchEditText;
        this.coordinatorLayout = coordinatorLayout;
        this.contentScrollView = contentScrollView;
        this.dividerView = dividerView;
        this.emptyTextView = emptyTextView;
        this.keywordEditText = keywordEditText;
        this.applyButton = applyButton;
        this.resetButton = resetButton;
        this.leftLinearLayout = leftLinearLayout;
        this.loadingIndicator = loadingIndicator;
        this.rightLinearLayout = rightLinearLayout;
        this.searchEditText = searchEditText;
        this.searchButton = searchButton;
        this.tagsLayout = tagsLayout;
    }
    /**
     * Abstract here; the implementing subclass decides how the presenter is stored and what
     * rebinding it triggers.
     */
    public abstract void setModel(net.misaren.hit.models.main.questionandanswer.advancedsearch.AdvancedSearchQuesAndAnsPresenter Model);

    @Deprecated
    public static AdvanceSearchBottomSheetBinding bindWithComponent(View view, Object component) {
        // Binds against the search bottom sheet layout id, then casts; if the binding built for
        // the view is of another type, the cast throws ClassCastException.
        return (AdvanceSearchBottomSheetBinding)bind(component, view, R.layout.fragment_advance_search_ques_and_ans_bottom_sheet);
    }
    /**
     * Preferred entry point: it uses the process-wide default component, so callers need no
     * component of their own.
     */
    public static AdvanceSearchBottomSheetBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
}
