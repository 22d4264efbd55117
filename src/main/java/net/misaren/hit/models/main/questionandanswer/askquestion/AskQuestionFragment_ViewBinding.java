/*
 * Fills the AskQuestionFragment's annotated view fields in ButterKnife's style. The constructor
 * looks up each id in the source view and assigns the result to the matching field on the target.
 * The fragment's ButterKnife.bind call in onCreateView passes the inflated root as the source.
 * Once it returns, the views are available to the fragment and, through the getters, to the
 * presenter.
 */
package net.misaren.hit.models.main.questionandanswer.askquestion;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class AskQuestionFragment_ViewBinding implements Unbinder {
  /**
   * findRequiredViewAsType fails with an exception that includes the field description if the id
   * is not found under source or the view is not of the given class, so a layout that lacks any of
   * these ids cannot be bound.
   */
  public AskQuestionFragment_ViewBinding(AskQuestionFragment target, View source) {
    // The assignments follow the order in which the fragment declares the fields; a new @BindView
    // field needs a matching line here, or it stays null.
    target.categoryEditText = Utils.findRequiredViewAsType(source, R.id.category_edit_text, "field 'categoryEditText'", TextInputEditText.class);
    target.subCategoryEditText = Utils.findRequiredViewAsType(source, R.id.sub_category_edit_text, "field 'subCategoryEditText'", TextInputEditText.class);
    target.questionTitleEditText = Utils.findRequiredViewAsType(source, R.id.question_title_edit_text, "field 'questionTitleEditText'", EditText.class);
    target.questionDetailEditText = Utils.findRequiredViewAsType(source, R.id.question_detail_edit_text, "field 'questionDetailEditText'", EditText.class);
    target.addTagsButton = Utils.findRequiredViewAsType(source, R.id.add_tags_button, "field 'addTagsButton'", Button.class);
    target.uploadAttachmentsButton = Utils.findRequiredViewAsType(source, R.id.upload_attachments_button, "field 'uploadAttachmentsButton'", Button.class);
    target.healthCareOnlyCheckBox = Utils.findRequiredViewAsType(source, R.id.health_care_only_check_box, "field 'healthCareOnlyCheckBox'", CheckBox.class);
    target.askAnonymousCheckBox = Utils.findRequiredViewAsType(source, R.id.ask_anonymous_check_box, "field 'askAnonymousCheckBox'", CheckBox.class);
    target.askButton = Utils.findRequiredViewAsType(source, R.id.ask_button, "field 'askButton'", Button.class);
    target.askQuestionProgressBar = Utils.findRequiredViewAsType(source, R.id.ask_question_progress_bar, "field 'askQuestionProgressBar'", AVLoadingIndicatorView.class);
    target.tagFlexBoxLayout = Utils.findRequiredViewAsType(source, R.id.tag_flex_box_layout, "field 'tagFlexBoxLayout'", FlexboxLayout.class);
    target.fileFlexBoxLayout = Utils.findRequiredViewAsType(source, R.id.file_flex_box_layout, "field 'fileFlexBoxLayout'", FlexboxLayout.class);
    target.refreshAskQuestion = Utils.findRequiredViewAsType(source, R.id.refresh_ask_layout, "field 'refreshAskQuestion'", SwipeRefreshLayout.class);
    target.fakeEditText = Utils.findRequiredViewAsType(source, R.id.fake_edit_text, "field 'fakeEditText'", EditText.class);
    // This field is a plain View, so findRequiredView is used without a type check.
    target.disableViewAskQuestion = Utils.findRequiredView(source, R.id.disable_view_ask_question, "field 'disableViewAskQuestion'");
    target.categoryProgressBar = Utils.findRequiredViewAsType(source, R.id.category_progress_bar, "field 'categoryProgressBar'", AVLoadingIndicatorView.class);
    target.subCategoryProgressBar = Utils.findRequiredViewAsType(source, R.id.sub_category_progress_bar, "field 'subCategoryProgressBar'", AVLoadingIndicatorView.class);
    target.askMainLayout = Utils.findRequiredViewAsType(source, R.id.ask_main_layout, "field 'askMainLayout'", NestedScrollView.class);
    target.groupProgressBar = Utils.findRequiredViewAsType(source, R.id.group_progress_bar, "field 'groupProgressBar'", AVLoadingIndicatorView.class);
    target.groupInputLayout = Utils.findRequiredViewAsType(source, R.id.group_input_layout, "field 'groupInputLayout'", TextInputLayout.class);
    target.groupEditText = Utils.findRequiredViewAsType(source, R.id.group_edit_text, "field 'groupEditText'", TextInputEditText.class);
    target.askQuestionPrivacyLayout = Utils.findRequiredViewAsType(source, R.id.ask_question_privacy_layout, "field 'askQuestionPrivacyLayout'", LinearLayout.class);
    target.askQuestionPrivacyRadioGroup = Utils.findRequiredViewAsType(source, R.id.ask_question_privacy_radio_group, "field 'askQuestionPrivacyRadioGroup'", RadioGroup.class);
    target.askQuestionPrivacyPublicRadioButton = Utils.findRequiredViewAsType(source, R.id.ask_question_privacy_public, "field 'askQuestionPrivacyPublicRadioButton'", RadioButton.class);
    target.askQuestionPrivacyGroupRadioButton = Utils.findRequiredViewAsType(source, R.id.ask_question_privacy_group, "field 'askQuestionPrivacyGroupRadioButton'", RadioButton.class);
  }

  /**
   * unbind does nothing, so the fragment's fields keep their views after it is called.
   */
  @Override
  public void unbind() {
  }
}
