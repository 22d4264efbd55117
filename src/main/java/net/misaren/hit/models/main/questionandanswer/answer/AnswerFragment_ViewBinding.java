/*
 * Connects AnswerFragment to its inflated layout. The constructor finds each view by id under the
 * given root and stores it in the fragment's matching package-private field, failing at once if a
 * required view is missing or of another type. unbind does the reverse: it drops the target
 * reference and nulls the same fields, so the fragment no longer holds those views. The
 * constructor must run after the layout has been inflated, and a repeated unbind returns early
 * because the target is cleared first.
 */
package net.misaren.hit.models.main.questionandanswer.answer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.misaren.mhit.R;

/**
 * As an Unbinder, this object can be returned by ButterKnife.bind so the caller can release the
 * views later.
 */
public class AnswerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null marks the binding as released.
   */
  private AnswerFragment target;

  /**
   * source must be the root of the inflated fragment_answer layout, because every id is searched
   * for beneath it.
   */
  public AnswerFragment_ViewBinding(AnswerFragment target, View source) {
    this.target = target;
    // Each lookup passes a field description that goes into the error raised when the id is
    // missing or the view is not of the requested class.
    target.answerContainer = Utils.findRequiredViewAsType(source, R.id.answer_container, "field 'answerContainer'", ConstraintLayout.class);
    target.ansQuestionCategoryTextView = Utils.findRequiredViewAsType(source, R.id.ans_question_category_text_view, "field 'ansQuestionCategoryTextView'", TextView.class);
    target.ansQuestionSubCategoryTextView = Utils.findRequiredViewAsType(source, R.id.ans_question_sub_category_text_view, "field 'ansQuestionSubCategoryTextView'", TextView.class);
    target.ansQuestionTitleTextView = Utils.findRequiredViewAsType(source, R.id.ans_question_title_text_view, "field 'ansQuestionTitleTextView'", TextView.class);
    target.ansUserAvatar = Utils.findRequiredViewAsType(source, R.id.ans_user_avatar, "field 'ansUserAvatar'", CircleImageView.class);
    target.ansUsername = Utils.findRequiredViewAsType(source, R.id.ans_username, "field 'ansUsername'", TextView.class);
    target.ansUserSpecification = Utils.findRequiredViewAsType(source, R.id.ans_user_specification, "field 'ansUserSpecification'", TextView.class);
    target.ansUserSubSpecification = Utils.findRequiredViewAsType(source, R.id.ans_user_sub_specification, "field 'ansUserSubSpecification'", TextView.class);
    target.ansQuestionDate = Utils.findRequiredViewAsType(source, R.id.ans_question_date, "field 'ansQuestionDate'", TextView.class);
    target.ansQuestionDescription = Utils.findRequiredViewAsType(source, R.id.ans_question_description, "field 'ansQuestionDescription'", TextView.class);
    target.ansUsefulIcon = Utils.findRequiredViewAsType(source, R.id.ans_useful_icon, "field 'ansUsefulIcon'", ImageView.class);
    target.ansAttachmentIcon = Utils.findRequiredViewAsType(source, R.id.ans_attachment_icon, "field 'ansAttachmentIcon'", ImageView.class);
    target.ansAnswerIcon = Utils.findRequiredViewAsType(source, R.id.ans_answer_icon, "field 'ansAnswerIcon'", ImageView.class);
    target.ansViewIcon = Utils.findRequiredViewAsType(source, R.id.ans_view_icon, "field 'ansViewIcon'", ImageView.class);
    target.ansUsefulCount = Utils.findRequiredViewAsType(source, R.id.ans_useful_count, "field 'ansUsefulCount'", TextView.class);
    target.ansAttachmentCount = Utils.findRequiredViewAsType(source, R.id.ans_attachment_count, "field 'ansAttachmentCount'", TextView.class);
    target.ansAnswerCount = Utils.findRequiredViewAsType(source, R.id.ans_answer_count, "field 'ansAnswerCount'", TextView.class);
    target.ansViewCount = Utils.findRequiredViewAsType(source, R.id.ans_view_count, "field 'ansViewCount'", TextView.class);
    target.ansCount = Utils.findRequiredViewAsType(source, R.id.ans_count, "field 'ansCount'", TextView.class);
    target.answerRecyclerView = Utils.findRequiredViewAsType(source, R.id.answers_recycler_view, "field 'answerRecyclerView'", RecyclerView.class);
    target.answerProgressBar = Utils.findRequiredViewAsType(source, R.id.answer_progress_bar, "field 'answerProgressBar'", AVLoadingIndicatorView.class);
    target.answerRefreshLayout = Utils.findRequiredViewAsType(source, R.id.answer_refresh_layout, "field 'answerRefreshLayout'", SwipeRefreshLayout.class);
    target.contentAnswerLayout = Utils.findRequiredViewAsType(source, R.id.answer_content_layout, "field 'contentAnswerLayout'", LinearLayout.class);
    target.answerEditText = Utils.findRequiredViewAsType(source, R.id.answer_edit_text, "field 'answerEditText'", EditText.class);
    target.answerNestedScrollView = Utils.findRequiredViewAsType(source, R.id.answer_nested_scroll, "field 'answerNestedScrollView'", NestedScrollView.class);
    target.dynamicAnswerFileLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_answer_file_layout, "field 'dynamicAnswerFileLayout'", FlexboxLayout.class);
    target.addAnswerImage = Utils.findRequiredViewAsType(source, R.id.add_answer_image, "field 'addAnswerImage'", ImageView.class);
    target.addAttachmentButton = Utils.findRequiredViewAsType(source, R.id.add_attachment_button, "field 'addAttachmentButton'", Button.class);
    // disableViewAnswer is declared as a plain View, so only its presence is checked and no cast
    // is needed.
    target.disableViewAnswer = Utils.findRequiredView(source, R.id.disable_view_answer, "field 'disableViewAnswer'");
    target.hideConstraintLayoutAnswer = Utils.findRequiredViewAsType(source, R.id.hide_constraint_layout_answer, "field 'hideConstraintLayoutAnswer'", ConstraintLayout.class);
    target.answersTextView = Utils.findRequiredViewAsType(source, R.id.answers_text_view, "field 'answersTextView'", TextView.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
    target.questionFilesIcon = Utils.findRequiredViewAsType(source, R.id.ans_question_files_icon, "field 'questionFilesIcon'", ImageView.class);
    target.questionFilesTitle = Utils.findRequiredViewAsType(source, R.id.ans_question_files_title, "field 'questionFilesTitle'", TextView.class);
    target.questionFilesFlexBoxLayout = Utils.findRequiredViewAsType(source, R.id.ans_question_files_flex_box_layout, "field 'questionFilesFlexBoxLayout'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
    AnswerFragment target = this.target;
    // A second or later call finds null and returns without touching the fragment.
    if (target == null) return;
    // Cleared before the fields, so the binding lets go of the fragment even though the fragment
    // object itself lives on.
    this.target = null;

    // Each field set in the constructor is nulled here, so a view field added to one list must
    // also be added to the other.
    target.answerContainer = null;
    target.ansQuestionCategoryTextView = null;
    target.ansQuestionSubCategoryTextView = null;
    target.ansQuestionTitleTextView = null;
    target.ansUserAvatar = null;
    target.ansUsername = null;
    target.ansUserSpecification = null;
    target.ansUserSubSpecification = null;
    target.ansQuestionDate = null;
    target.ansQuestionDescription = null;
    target.ansUsefulIcon = null;
    target.ansAttachmentIcon = null;
    target.ansAnswerIcon = null;
    target.ansViewIcon = null;
    target.ansUsefulCount = null;
    target.ansAttachmentCount = null;
    target.ansAnswerCount = null;
    target.ansViewCount = null;
    target.ansCount = null;
    target.answerRecyclerView = null;
    target.answerProgressBar = null;
    target.answerRefreshLayout = null;
    target.contentAnswerLayout = null;
    target.answerEditText = null;
    target.answerNestedScrollView = null;
    target.dynamicAnswerFileLayout = null;
    target.addAnswerImage = null;
    target.addAttachmentButton = null;
    target.disableViewAnswer = null;
    target.hideConstraintLayoutAnswer = null;
    target.answersTextView = null;
    target.noInternetLayout = null;
    target.questionFilesIcon = null;
    target.questionFilesTitle = null;
    target.questionFilesFlexBoxLayout = null;
  }
}
