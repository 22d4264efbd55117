/*
 * Binder that ButterKnife uses to assign the fragment's five LinearLayout fields from the inflated
 * view.
 */
package net.misaren.hit.models.main.questionandanswer.questionmenu;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import net.misaren.mhit.R;

public class QuestionMenuChoicesBottomSheetFragment_ViewBinding implements Unbinder {
  public QuestionMenuChoicesBottomSheetFragment_ViewBinding(QuestionMenuChoicesBottomSheetFragment target,
                                                            View source) {
    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // LinearLayout; the quoted text names the field in that error.
    target.editQuestionLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_question_layout, "field 'editQuestionLayout'", LinearLayout.class);
    target.deleteQuestionLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.delete_question_layout, "field 'deleteQuestionLayout'", LinearLayout.class);
    target.suggestQuestionLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.suggest_question_layout, "field 'suggestQuestionLayout'", LinearLayout.class);
    target.reportQuestionLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.report_question_layout, "field 'reportQuestionLayout'", LinearLayout.class);
    target.shareQuestionLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.share_question_layout, "field 'shareQuestionLayout'", LinearLayout.class);
  }

  /**
   * Leaves every assigned field in place; unbinding clears nothing.
   */
  @Override
  public void unbind() {
  }
}
