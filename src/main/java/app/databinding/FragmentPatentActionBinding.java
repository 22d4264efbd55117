package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.profile.patent.patentaction.PatentActionHelper;
import net.misaren.mhit.R;

/**
 * Base binding for the patent action layout. It holds the search, filter sheet and edit fields,
 * and the subclass supplies setViewModel.
 */
public abstract class FragmentPatentActionBinding extends ViewDataBinding {
    public final FloatingActionButton fab;
    public final View disableView;
    public final View shadowView;
    public final AppCompatButton applyFilterButton;
    public final ConstraintLayout buttonsLayout;
    public final CoordinatorLayout container;
    public final FlexboxLayout chipsLayout;
    public final FloatingSearchView searchView;
    public final AppCompatEditText editText;
    public final TextView checkText;
    public final TextInputEditText fromEditText;
    public final TextView fromText;
    public final FlexboxLayout keywordChipsLayout;
    public final LinearLayout filterLayout;
    public final CoordinatorLayout parentLayout;
    public final NestedScrollView patentfilterBottomSheetBehavior;
    public final TextInputEditText keywordEditText;
    public final TextView keywordText;
    public final TextInputEditText numberEditText;
    public final TextView numberText;
    public final AVLoadingIndicatorView progressBar;
    public final SwipeRefreshLayout refreshLayout;
    public final AppCompatEditText searchEditText;
    public final TextView selectFiltersText;
    public final TextInputEditText titleEditText;
    public final TextView titleText;
    public final Button editsButton;
    public final TextInputEditText toEditText;
    public final TextView toText;
    protected PatentActionHelper viewModel;

    public static FragmentPatentActionBinding bind(View view) {
        // Binds an inflated view with the default DataBindingComponent.
        return bindInternal(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPatentActionBinding bindInternal(View view, Object obj) {
        // The cast holds only for a view inflated from fragment_patent_action.
        return (FragmentPatentActionBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_patent_action);
    }

    public abstract void setViewModel(PatentActionHelper patentActionHelper);

    /**
     * The parameter order must match the field assignments below. Many parameters share a type:
     * five TextInputEditTexts, seven TextViews, two CoordinatorLayouts, two FlexboxLayouts and two
     * AppCompatEditTexts. The compiler catches no swap among them, and each would bind a different
     * view.
     */
    protected FragmentPatentActionBinding(Object obj, View view, int i2, FloatingActionButton floatingActionButton, View view2, View view3, AppCompatButton appCompatButton, ConstraintLayout constraintLayout, CoordinatorLayout coordinatorLayout, FlexboxLayout flexboxLayout, FloatingSearchView floatingSearchView, AppCompatEditText appCompatEditText, TextView textView, TextInputEditText textInputEditText, TextView textView2, FlexboxLayout flexboxLayout2, LinearLayout linearLayout, CoordinatorLayout coordinatorLayout2, NestedScrollView nestedScrollView, TextInputEditText textInputEditText2, TextView textView3, TextInputEditText textInputEditText3, TextView textView4, AVLoadingIndicatorView aVLoadingIndicatorView, SwipeRefreshLayout swipeRefreshLayout, AppCompatEditText appCompatEditText2, TextView textView5, TextInputEditText textInputEditText4, TextView textView6, Button button, TextInputEditText textInputEditText5, TextView textView7) {
        // i2 is the local observable field count for ViewDataBinding.
        super(obj, view, i2);
        this.fab = floatingActionButton;
        this.disableView = view2;
        this.shadowView = view3;
        this.applyFilterButton = appCompatButton;
        this.buttonsLayout = constraintLayout;
        // container and parentLayout are both CoordinatorLayouts, taken from the first and second
        // CoordinatorLayout parameters.
        this.container = coordinatorLayout;
        this.chipsLayout = flexboxLayout;
        this.searchView = floatingSearchView;
        this.editText = appCompatEditText;
        this.checkText = textView;
        // The edit fields pair with their labels by position: from, keyword, number, title and to,
        // each an edit text followed by its TextView.
        this.fromEditText = textInputEditText;
        this.fromText = textView2;
        this.keywordChipsLayout = flexboxLayout2;
        this.filterLayout = linearLayout;
        this.parentLayout = coordinatorLayout2;
        // Despite its name, this field holds a NestedScrollView, not a behavior object.
        this.patentfilterBottomSheetBehavior = nestedScrollView;
        this.keywordEditText = textInputEditText2;
        this.keywordText = textView3;
        this.numberEditText = textInputEditText3;
        this.numberText = textView4;
        this.progressBar = aVLoadingIndicatorView;
        this.refreshLayout = swipeRefreshLayout;
        this.searchEditText = appCompatEditText2;
        this.selectFiltersText = textView5;
        this.titleEditText = textInputEditText4;
        this.titleText = textView6;
        this.editsButton = button;
        this.toEditText = textInputEditText5;
        this.toText = textView7;
    }
}
