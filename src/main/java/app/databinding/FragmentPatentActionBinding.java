/*
 * Abstract base that only stores references to the patent action screen's views. These are 29
 * views of mixed kinds: edit texts, flexbox chip groups, a floating search view, a nested scroll
 * view, a swipe refresh layout and buttons. The constructor passes component, root and local field
 * count to ViewDataBinding, then assigns each view argument to the field of the same name. bind
 * and bindInternal bind a view against fragment_patent_action and cast the result. setViewModel is
 * left to a subclass, which stores a PatentActionHelper in the protected field.
 */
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

public abstract class FragmentPatentActionBinding extends ViewDataBinding {
    /**
     * Public final so callers read views straight off the binding; each is set once in the
     * constructor and never reassigned.
     */
    public final FloatingActionButton fab;
    public final View disableView;
    public final View shadowView;
    public final AppCompatButton applyFilterButton;
    public final ConstraintLayout buttonsLayout;
    /**
     * container and parentLayout are both CoordinatorLayout, filled from separate constructor
     * arguments; which view each refers to depends on the caller's argument order.
     */
    public final CoordinatorLayout container;
    public final FlexboxLayout chipsLayout;
    public final FloatingSearchView searchView;
    public final AppCompatEditText editText;
    public final TextView checkText;
    /**
     * The from and to inputs and their labels are parallel TextInputEditText and TextView pairs,
     * so a swap between them still compiles.
     */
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
    /**
     * Assigned by the subclass's setViewModel.
     */
    protected PatentActionHelper viewModel;

    public static FragmentPatentActionBinding bind(View view) {
        return bindInternal(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPatentActionBinding bindInternal(View view, Object component) {
        // The cast needs the binding created for fragment_patent_action to extend this class;
        // otherwise it throws ClassCastException.
        return (FragmentPatentActionBinding) ViewDataBinding.bind(component, view, R.layout.fragment_patent_action);
    }

    public abstract void setViewModel(PatentActionHelper patentActionHelper);

    /**
     * Arguments are matched by position only. The list has five TextInputEditText, seven TextView,
     * two View, two AppCompatEditText, two FlexboxLayout and two CoordinatorLayout parameters, so
     * many swaps compile and attach a field to the wrong view.
     */
    protected FragmentPatentActionBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton fab, View disableView, View shadowView, AppCompatButton applyFilterButton, ConstraintLayout buttonsLayout, CoordinatorLayout container, FlexboxLayout chipsLayout, FloatingSearchView searchView, AppCompatEditText editText, TextView checkText, TextInputEditText fromEditText, TextView fromText, FlexboxLayout keywordChipsLayout, LinearLayout filterLayout, CoordinatorLayout parentLayout, NestedScrollView patentfilterBottomSheetBehavior, TextInputEditText keywordEditText, TextView keywordText, TextInputEditText numberEditText, TextView numberText, AVLoadingIndicatorView progressBar, SwipeRefreshLayout refreshLayout, AppCompatEditText searchEditText, TextView selectFiltersText, TextInputEditText titleEditText, TextView titleText, Button editsButton, TextInputEditText toEditText, TextView toText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.disableView = disableView;
        this.shadowView = shadowView;
        this.applyFilterButton = applyFilterButton;
        this.buttonsLayout = buttonsLayout;
        this.container = container;
        this.chipsLayout = chipsLayout;
        this.searchView = searchView;
        this.editText = editText;
        this.checkText = checkText;
        this.fromEditText = fromEditText;
        this.fromText = fromText;
        this.keywordChipsLayout = keywordChipsLayout;
        this.filterLayout = filterLayout;
        this.parentLayout = parentLayout;
        this.patentfilterBottomSheetBehavior = patentfilterBottomSheetBehavior;
        this.keywordEditText = keywordEditText;
        this.keywordText = keywordText;
        this.numberEditText = numberEditText;
        this.numberText = numberText;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.searchEditText = searchEditText;
        this.selectFiltersText = selectFiltersText;
        this.titleEditText = titleEditText;
        this.titleText = titleText;
        this.editsButton = editsButton;
        this.toEditText = toEditText;
        this.toText = toText;
    }
}
