/*
 * Declares the abstract data binding for the fragment_group_action layout. It keeps a final
 * reference to each exposed view and a slot for the presenter. A concrete subclass supplies the
 * views through the protected constructor and implements setViewModel. bind passes the view and
 * DataBindingUtil's default component to bindWithComponent, which resolves the binding for that
 * layout id through ViewDataBinding.bind and casts the result. The views are fixed at
 * construction, and viewModel stays null until setViewModel stores a presenter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.misaren.hit.models.main.group.groupaction.GroupActionPresenter;

/**
 * Base binding for the group action screen: name and description inputs, visibility radio buttons,
 * image, files and tag search.
 */
public abstract class GroupActionBinding extends ViewDataBinding {

    /**
     * No click listener is set here, so the save action has to be wired by a subclass or a caller.
     */
    public final AppCompatButton manageGroupSaveButton;
    public final ConstraintLayout addGroupConstraintLayout;
    public final View dividerView;
    public final RadioButton addGroupPublicRadioButton;
    /**
     * The name and description inputs are Material TextInputEditText, and hashTagFilterEditText is
     * AppCompatEditText. TextInputEditText extends AppCompatEditText, so code that reads text
     * through the shared EditText API works on all three.
     */
    public final TextInputEditText addGroupNameEditText;
    public final TextView addGroupNameTextView;
    public final RadioButton addGroupPrivateRadioButton;
    public final LinearLayout addGroupDescriptionLinearLayout;

    public final FrameLayout imageLayout;
    /**
     * This field is declared as CoordinatorLayout, so only CoordinatorLayout and ViewGroup methods
     * are reachable through it without a cast.
     */
    public final CoordinatorLayout manageGroupImageRecyclerView;
    public final TextInputEditText addGroupDescriptionEditText;
    public final TextView addGroupDescriptionTextView;
    public final LinearLayout manageGroupLinearLayout;
    /**
     * The four RadioButton fields are separate from this group. Checked state has to be read
     * through the buttons or the group.
     */
    public final RadioGroup manageGroupRadioGroup;
    public final RadioButton manageGroupRestrictedRadioButton;
    public final RadioButton manageGroupHiddenRadioButton;
    public final CircleImageView groupGroupImageView;
    public final CoordinatorLayout manageGroupDisableView;
    public final CoordinatorLayout manageGroupLayout;
    public final FlexboxLayout manageGroupFileFlexboxLayout;
    /**
     * FloatingSearchView comes from a third-party library, so the view's class in the layout and
     * the type of this field must agree.
     */
    public final FloatingSearchView detailedSearchField;
    public final NestedScrollView nestedScrollView;
    public final AppCompatEditText hashTagFilterEditText;
    /**
     * This is only a TextView. Any tag count shown here is text set by other code, because the
     * binding keeps no count.
     */
    public final TextView groupTagsCountTextView;
    public final AVLoadingIndicatorView manageGroupProgressBar;
    /**
     * No refresh listener is attached here, so refresh handling has to be wired elsewhere.
     */
    public final SwipeRefreshLayout groupTagsRefreshLayout;

    /**
     * Null until setViewModel. Subclasses rely on it for click handling.
     */
    protected GroupActionPresenter viewModel;

    /**
     * Stores each view unchanged, in parameter order. Several CoordinatorLayout, RadioButton and
     * TextView parameters sit side by side, so a swap still compiles.
     */
    protected GroupActionBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton manageGroupSaveButton, ConstraintLayout addGroupConstraintLayout, View dividerView, RadioButton addGroupPublicRadioButton, TextInputEditText addGroupNameEditText, TextView addGroupNameTextView, RadioButton addGroupPrivateRadioButton, LinearLayout addGroupDescriptionLinearLayout, FrameLayout imageLayout, CoordinatorLayout manageGroupImageRecyclerView, TextInputEditText addGroupDescriptionEditText, TextView addGroupDescriptionTextView, LinearLayout manageGroupLinearLayout, RadioGroup manageGroupRadioGroup, RadioButton manageGroupRestrictedRadioButton, RadioButton manageGroupHiddenRadioButton, CircleImageView groupGroupImageView, CoordinatorLayout manageGroupDisableView, CoordinatorLayout manageGroupLayout, FlexboxLayout manageGroupFileFlexboxLayout, FloatingSearchView detailedSearchField, NestedScrollView nestedScrollView, AppCompatEditText hashTagFilterEditText, TextView groupTagsCountTextView, AVLoadingIndicatorView manageGroupProgressBar, SwipeRefreshLayout groupTagsRefreshLayout) {
        // This call runs first. The base class uses localFieldCount to size its table of observed
        // fields.
        super(bindingComponent, root, localFieldCount);
        // Each of the 26 final fields gets exactly one assignment, and the compiler rejects a
        // constructor that misses any of them.
        this.manageGroupSaveButton = manageGroupSaveButton;
        this.addGroupConstraintLayout = addGroupConstraintLayout;
        this.dividerView = dividerView;
        this.addGroupPublicRadioButton = addGroupPublicRadioButton;
        this.addGroupNameEditText = addGroupNameEditText;
        this.addGroupNameTextView = addGroupNameTextView;
        this.addGroupPrivateRadioButton = addGroupPrivateRadioButton;
        this.addGroupDescriptionLinearLayout = addGroupDescriptionLinearLayout;
        this.imageLayout = imageLayout;
        this.manageGroupImageRecyclerView = manageGroupImageRecyclerView;
        this.addGroupDescriptionEditText = addGroupDescriptionEditText;
        this.addGroupDescriptionTextView = addGroupDescriptionTextView;
        this.manageGroupLinearLayout = manageGroupLinearLayout;
        this.manageGroupRadioGroup = manageGroupRadioGroup;
        this.manageGroupRestrictedRadioButton = manageGroupRestrictedRadioButton;
        this.manageGroupHiddenRadioButton = manageGroupHiddenRadioButton;
        this.groupGroupImageView = groupGroupImageView;
        this.manageGroupDisableView = manageGroupDisableView;
        this.manageGroupLayout = manageGroupLayout;
        this.manageGroupFileFlexboxLayout = manageGroupFileFlexboxLayout;
        this.detailedSearchField = detailedSearchField;
        this.nestedScrollView = nestedScrollView;
        this.hashTagFilterEditText = hashTagFilterEditText;
        this.groupTagsCountTextView = groupTagsCountTextView;
        this.manageGroupProgressBar = manageGroupProgressBar;
        this.groupTagsRefreshLayout = groupTagsRefreshLayout;
    }

    /**
     * Deprecated for its untyped component. bind supplies DataBindingUtil's default component.
     */
    @Deprecated
    public static GroupActionBinding bindWithComponent(View view, Object bindingComponent) {
        // The view must be the root of fragment_group_action, or this cast throws
        // ClassCastException.
        return (GroupActionBinding) ViewDataBinding.bind(bindingComponent, view, net.misaren.mhit.R.layout.fragment_group_action);
    }

    /**
     * This is the entry point for code that has a root view to bind but no component of its own.
     */
    public static GroupActionBinding bind(View view) {
        // If no default component has been set, null is passed on as the component.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A subclass must implement this. The parameter name does not have to match the field name
     * viewModel.
     */
    public abstract void setViewModel(GroupActionPresenter manageGroupViewModel);
}
