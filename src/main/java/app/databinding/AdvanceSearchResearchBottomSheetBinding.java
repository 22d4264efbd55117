/*
 * Gives typed access to the views of the fragment_advance_search_research_bottom_sheet layout and
 * holds a slot for an AdvanceSearchResearchPresenter, as an abstract data-binding base. A concrete
 * subclass passes every view to the constructor, which stores each one in a final field. The
 * subclass also implements setViewModel to fill the slot. Callers get an instance through bind or
 * inflate. inflate only adds the default binding component and forwards to bind, which asks
 * ViewDataBinding for the binding tied to the given view and layout id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;
import net.misaren.hit.models.main.research.advancesearch.AdvanceSearchResearchPresenter;

public abstract class AdvanceSearchResearchBottomSheetBinding extends ViewDataBinding {

    public final AVLoadingIndicatorView loadingIndicator;
    public final View divider;
    public final CoordinatorLayout coordinatorLayout;
    public final AppCompatEditText keywordEditText;
    public final TextView titleText;
    public final LinearLayout tagsLayout;
    public final NestedScrollView nestedScrollView;
    public final AppCompatEditText dateEditText;
    public final AppCompatButton applyButton;
    public final AppCompatButton resetButton;
    public final LinearLayout sortLayout;

    /**
     * Left for the subclass to fill in setViewModel; nothing in this class reads it, so it stays
     * null until then.
     */
    protected AdvanceSearchResearchPresenter viewModel;

    protected AdvanceSearchResearchBottomSheetBinding(Object bindingComponent, View root, int localFieldCount
        , AVLoadingIndicatorView loadingIndicator
        , View divider
        , CoordinatorLayout coordinatorLayout
        , AppCompatEditText keywordEditText
        , TextView titleText
        , LinearLayout tagsLayout
        , NestedScrollView nestedScrollView
        , AppCompatEditText dateEditText
        , AppCompatButton applyButton
        , AppCompatButton resetButton
        , LinearLayout sortLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.loadingIndicator = loadingIndicator;
        this.divider = divider;
        this.coordinatorLayout = coordinatorLayout;
        this.keywordEditText = keywordEditText;
        this.titleText = titleText;
        this.tagsLayout = tagsLayout;
        this.nestedScrollView = nestedScrollView;
        this.dateEditText = dateEditText;
        this.applyButton = applyButton;
        this.resetButton = resetButton;
        this.sortLayout = sortLayout;
    }

    public abstract void setViewModel(AdvanceSearchResearchPresenter viewModel);

    /**
     * The cast throws ClassCastException if the binding found for the view is not of this type,
     * for example when the view came from a different layout.
     */
    @Deprecated
    public static AdvanceSearchResearchBottomSheetBinding bind(View view, Object bindingComponent) {
        return (AdvanceSearchResearchBottomSheetBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_advance_search_research_bottom_sheet);
    }

    public static AdvanceSearchResearchBottomSheetBinding inflate(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

}
