/*
 * Typed view holder for the fragment_add_research layout: one final public reference per view of
 * interest, plus a protected presenter slot that a subclass fills through setResearch. The
 * protected constructor receives every view already located and cast, and stores each one exactly
 * once, so the references never change after construction. Callers either get an instance from the
 * static bind methods on a view tree that is already inflated, or construct a subclass that maps
 * the views itself. In both cases the presenter must be supplied afterwards, because nothing here
 * sets it.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.research.addresearch.AddResearchPresenter;

public abstract class FragmentAddResearchBinding extends ViewDataBinding {
  /**
   * In the implementation, its click reaches the presenter's onAddContributorsClicked() through
   * source id 7.
   */
  public final Button cancelButton;

  public final TextView addContributorsInfoText;

  public final AppCompatImageView addContributorsInfoImage;

  public final NestedScrollView mainScrollView;

  public final RadioButton privacyOpenRadioButton;

  public final LinearLayout privacyLayout;

  public final RadioButton privacyClosedRadioButton;

  public final RadioGroup privacyRadioGroup;

  public final AVLoadingIndicatorView addResearchProgressBar;

  public final TextView chooseResearchTypeText;

  public final FlexboxLayout contributorsFlexBoxLayout;

  /**
   * A plain View, so any view type in the layout fits here; in the implementation, clicking it
   * calls the presenter's stop() through source id 13.
   */
  public final View disableView;

  public final TextInputLayout fakeInputLayout;

  public final EditText fakeEditText;

  public final FlexboxLayout fileFlexBoxLayout;

  /**
   * The only checked-change source in the implementation: its checked state is passed unchanged to
   * the presenter's setPublishEnabled.
   */
  public final CheckBox termsCheckBox;

  public final ConstraintLayout mainLayout;

  public final AppCompatButton addButton;

  public final SwipeRefreshLayout refreshLayout;

  public final TextInputEditText researchCategoryEditText;

  public final TextInputLayout researchCategoryInputLayout;

  public final AVLoadingIndicatorView researchCategoryProgressBar;

  public final EditText researchSubjectEditText;

  public final TextInputEditText researchGroupEditText;

  public final TextInputLayout researchGroupInputLayout;

  public final AVLoadingIndicatorView researchGroupProgressBar;

  public final TextInputEditText researchPublishDateEditText;

  public final TextInputLayout researchPublishDateInputLayout;

  public final EditText researchAuthorEditText;

  public final EditText researchTitleEditText;

  public final EditText researchSummaryEditText;

  /**
   * In the implementation, its click reaches the presenter's pickFiles() through source id 8.
   */
  public final Button nextButton;

  /**
   * Null until setResearch runs. The implementation's click and checked handlers read it when an
   * event fires and do nothing while it is null, so events that arrive before the presenter is set
   * are dropped.
   */
  protected AddResearchPresenter mResearch;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the implementation
   * passes 0, so no field change ever triggers a rebind. The parameters follow the field order,
   * and each view arrives already cast by the caller.
   */
  protected FragmentAddResearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, TextView addContributorsInfoText, AppCompatImageView addContributorsInfoImage,
      NestedScrollView mainScrollView, RadioButton privacyOpenRadioButton, LinearLayout privacyLayout,
      RadioButton privacyClosedRadioButton, RadioGroup privacyRadioGroup,
      AVLoadingIndicatorView addResearchProgressBar, TextView chooseResearchTypeText,
      FlexboxLayout contributorsFlexBoxLayout, View disableView, TextInputLayout fakeInputLayout,
      EditText fakeEditText, FlexboxLayout fileFlexBoxLayout, CheckBox termsCheckBox,
      ConstraintLayout mainLayout, AppCompatButton addButton, SwipeRefreshLayout refreshLayout,
      TextInputEditText researchCategoryEditText, TextInputLayout researchCategoryInputLayout,
      AVLoadingIndicatorView researchCategoryProgressBar, EditText researchSubjectEditText,
      TextInputEditText researchGroupEditText, TextInputLayout researchGroupInputLayout,
      AVLoadingIndicatorView researchGroupProgressBar, TextInputEditText researchPublishDateEditText,
      TextInputLayout researchPublishDateInputLayout, EditText researchAuthorEditText,
      EditText researchTitleEditText, EditText researchSummaryEditText, Button nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.addContributorsInfoText = addContributorsInfoText;
    this.addContributorsInfoImage = addContributorsInfoImage;
    this.mainScrollView = mainScrollView;
    this.privacyOpenRadioButton = privacyOpenRadioButton;
    this.privacyLayout = privacyLayout;
    this.privacyClosedRadioButton = privacyClosedRadioButton;
    this.privacyRadioGroup = privacyRadioGroup;
    this.addResearchProgressBar = addResearchProgressBar;
    this.chooseResearchTypeText = chooseResearchTypeText;
    this.contributorsFlexBoxLayout = contributorsFlexBoxLayout;
    this.disableView = disableView;
    this.fakeInputLayout = fakeInputLayout;
    this.fakeEditText = fakeEditText;
    this.fileFlexBoxLayout = fileFlexBoxLayout;
    this.termsCheckBox = termsCheckBox;
    this.mainLayout = mainLayout;
    this.addButton = addButton;
    this.refreshLayout = refreshLayout;
    this.researchCategoryEditText = researchCategoryEditText;
    this.researchCategoryInputLayout = researchCategoryInputLayout;
    this.researchCategoryProgressBar = researchCategoryProgressBar;
    this.researchSubjectEditText = researchSubjectEditText;
    this.researchGroupEditText = researchGroupEditText;
    this.researchGroupInputLayout = researchGroupInputLayout;
    this.researchGroupProgressBar = researchGroupProgressBar;
    this.researchPublishDateEditText = researchPublishDateEditText;
    this.researchPublishDateInputLayout = researchPublishDateInputLayout;
    this.researchAuthorEditText = researchAuthorEditText;
    this.researchTitleEditText = researchTitleEditText;
    this.researchSummaryEditText = researchSummaryEditText;
    this.nextButton = nextButton;
  }

  /**
   * Declared on the base type so that code holding only a FragmentAddResearchBinding can still
   * supply the presenter.
   */
  public abstract void setResearch(AddResearchPresenter research);

  /**
   * Uses DataBindingUtil's default binding component, so any binding adapters registered on that
   * component apply to this binding.
   */
  public static FragmentAddResearchBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddResearchBinding bind(View view, Object component) {
    // The cast assumes the view tree was inflated from fragment_add_research, because the base
    // bind chooses the binding class by that layout id.
    return (FragmentAddResearchBinding)ViewDataBinding.bind(component, view, net.misaren.mhit.R.layout.fragment_add_research);
  }
}
