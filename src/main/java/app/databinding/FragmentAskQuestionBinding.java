/*
 * Holds final references to the ask-question screen's views, plus a protected AskQuestionPresenter
 * field for a subclass to fill through setQuestion. The constructor passes the binding component,
 * root and local field count to ViewDataBinding, then copies each view argument into its field
 * without looking anything up itself. Both static helpers bind an existing view under
 * R.layout.fragment_ask_question; the one-argument form uses DataBindingUtil's default component.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionPresenter;
import net.misaren.mhit.R;

/**
 * This class holds all the views for the Ask A Question Screen
 */
public abstract class FragmentAskQuestionBinding extends ViewDataBinding {
    // Binding Variables:
    protected AskQuestionPresenter question;

    // Views:
    // The nested scroll view
    public final NestedScrollView scrollView;

    // Layouts:
    // The Privacy Layout
    public final LinearLayout privacyLayout;
    // The Privacy Radio Button Group
    public final RadioGroup privacyRadioGroup;
    /**
     * The two FlexboxLayout fields share a type, so only the constructor argument position decides
     * which one receives which view.
     */
    public final FlexboxLayout tagFlexBoxLayout;
    public final FlexboxLayout attachmentFlexBoxLayout;

    // The YouTube layout
    public final ConstraintLayout youtubeLayout;

    // Buttons:
    public final AppCompatButton attachButton;

    // The Send (Ask) Button:
    public final Button sendButton;

    /**
     * nextButton and sendButton are both Button. Mixing up their constructor arguments compiles
     * without complaint.
     */
    public final Button nextButton;

    // RadioButtons of the Privacy Settings
    public final RadioButton privateRadioButton;
    public final RadioButton publicRadioButton;

    // EditTexts:
    // The Title EditText
    public final TextInputEditText titleEditText;
    // The description edit text
    public final EditText descriptionEditText;
    /**
     * tagEditText and descriptionEditText are both plain EditText, unlike the TextInputEditText
     * fields below, and their parameters sit next to each other in the constructor.
     */
    public final EditText tagEditText;
    // The subCategory EditText
    public final TextInputEditText subCategoryInput;
    // The Category EditText
    public final TextInputEditText categoryInput;

    // TextViews
    // The YouTube title label
    public final TextView youtubeTitleLabel;

    /**
     * anonymousCheckBox is the second constructor parameter and notifyCheckBox comes much later.
     * Because both are CheckBox, swapping them at a call site would not be caught by the compiler.
     */
    public final CheckBox anonymousCheckBox;
    public final CheckBox notifyCheckBox;
    // Who Are You Addressing Label
    public final TextView addressingLabel;
    public final TextView titleLabel;

    // Progress Bars
    // Group List Progress View
    public final AVLoadingIndicatorView groupProgressBar;
    // Category List Progress View
    public final AVLoadingIndicatorView categoryProgressBar;
    // SubCategory List Progress View
    public final AVLoadingIndicatorView subCategoryProgressBar;
    /**
     * One of four AVLoadingIndicatorView fields. As with the checkboxes, only argument position
     * tells them apart.
     */
    public final AVLoadingIndicatorView videoProgressBar;

    // SwipeRefreshLayouts:
    public final SwipeRefreshLayout refreshLayout;

    // Text/Input Layouts
    public final TextInputLayout groupInputLayout;
    public final TextInputLayout categoryInputLayout;
    public final TextInputLayout subCategoryInputLayout;
    public final TextInputLayout fakeInputLayout;

    // EditTexts
    public final EditText fakeEditText;

    /**
     * Typed as a plain View, so any view can be passed for it and callers can rely only on View
     * methods.
     */
    public final View fakeView;

    /**
     * The parameter order differs from the order in which the fields are declared, so a caller
     * must follow this list. Several parameters share a type: three TextInputEditText, four
     * TextInputLayout and four AVLoadingIndicatorView. Any misplaced argument of the same type
     * still compiles.
     */
    protected FragmentAskQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         Button sendButton, CheckBox anonymousCheckBox, TextView titleLabel, AppCompatButton attachButton,
                                         NestedScrollView scrollView, RadioButton publicRadioButton, LinearLayout privacyLayout,
                                         RadioButton privateRadioButton, RadioGroup privacyRadioGroup, AVLoadingIndicatorView categoryProgressBar,
                                         TextInputEditText categoryInput, TextInputLayout categoryInputLayout,
                                         AVLoadingIndicatorView subCategoryProgressBar, View fakeView, TextInputLayout fakeInputLayout,
                                         EditText fakeEditText, FlexboxLayout tagFlexBoxLayout, TextInputEditText titleEditText,
                                         TextInputLayout groupInputLayout, AVLoadingIndicatorView groupProgressBar, CheckBox notifyCheckBox,
                                         TextView addressingLabel, ConstraintLayout youtubeLayout, EditText descriptionEditText,
                                         EditText tagEditText, SwipeRefreshLayout refreshLayout, TextInputEditText subCategoryInput,
                                         TextInputLayout subCategoryInputLayout, AVLoadingIndicatorView videoProgressBar,
                                         FlexboxLayout attachmentFlexBoxLayout, Button nextButton, TextView youtubeTitleLabel) {

        // Only the component, root and field count go to ViewDataBinding; the views are kept
        // solely in the fields assigned below.
        super(_bindingComponent, _root, _localFieldCount);
        this.sendButton = sendButton;
        this.anonymousCheckBox = anonymousCheckBox;
        this.titleLabel = titleLabel;
        this.attachButton = attachButton;
        this.scrollView = scrollView;
        this.publicRadioButton = publicRadioButton;
        this.privacyLayout = privacyLayout;
        this.privateRadioButton = privateRadioButton;
        this.privacyRadioGroup = privacyRadioGroup;
        this.categoryProgressBar = categoryProgressBar;
        this.categoryInput = categoryInput;
        this.categoryInputLayout = categoryInputLayout;
        this.subCategoryProgressBar = subCategoryProgressBar;
        this.fakeView = fakeView;
        this.fakeInputLayout = fakeInputLayout;
        this.fakeEditText = fakeEditText;
        this.tagFlexBoxLayout = tagFlexBoxLayout;
        this.titleEditText = titleEditText;
        this.groupInputLayout = groupInputLayout;
        this.groupProgressBar = groupProgressBar;
        this.notifyCheckBox = notifyCheckBox;
        this.addressingLabel = addressingLabel;
        this.youtubeLayout = youtubeLayout;
        this.descriptionEditText = descriptionEditText;
        this.tagEditText = tagEditText;
        this.refreshLayout = refreshLayout;
        this.subCategoryInput = subCategoryInput;
        this.subCategoryInputLayout = subCategoryInputLayout;
        this.videoProgressBar = videoProgressBar;
        this.attachmentFlexBoxLayout = attachmentFlexBoxLayout;
        this.nextButton = nextButton;
        this.youtubeTitleLabel = youtubeTitleLabel;
    }

    /**
     * Abstract. The implementing subclass decides how the presenter reaches the protected question
     * field and whether a rebind follows.
     */
    public abstract void setQuestion(AskQuestionPresenter question);

    /**
     * Does not inflate anything despite its name. It binds a view that already exists, so that
     * view must come from fragment_ask_question.
     */
    public static FragmentAskQuestionBinding inflate(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAskQuestionBinding bind(View view, Object component) {
        // The result of ViewDataBinding.bind is cast to this type, which holds only when the
        // binding found for the view belongs to this layout.
        return (FragmentAskQuestionBinding) bind(component, view, R.layout.fragment_ask_question);
    }
}
