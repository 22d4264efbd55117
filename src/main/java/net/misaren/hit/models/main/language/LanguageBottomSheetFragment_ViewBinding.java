/*
 * Fills the fragment's four view fields from a root view and clears them again on unbind. Each
 * lookup is required, so a missing view or one of the wrong type fails during binding instead of
 * leaving a null field.
 */
package net.misaren.hit.models.main.language;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class LanguageBottomSheetFragment_ViewBinding implements Unbinder {
  private LanguageBottomSheetFragment target;

  /**
   * The target is kept so unbind can find the fields to null out.
   */
  public LanguageBottomSheetFragment_ViewBinding(LanguageBottomSheetFragment fragment, View view) {
    this.target = fragment;
    fragment.langMainContent = Utils.findRequiredViewAsType(view, R.id.lang_main_content,
      "field 'langMainContent'", ConstraintLayout.class);
    fragment.englishLang = Utils.findRequiredViewAsType(view, R.id.english_lang_layout,
      "field 'englishLang'", LinearLayout.class);
    fragment.arabicLang = Utils.findRequiredViewAsType(view, R.id.arabic_lang_layout,
      "field 'arabicLang'", LinearLayout.class);
    fragment.languageProgressBar = Utils.findRequiredViewAsType(view, R.id.language_progress_bar,
      "field 'languageProgressBar'", AVLoadingIndicatorView.class);
  }

    @Override
    public void unbind() {
        LanguageBottomSheetFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.langMainContent = null;
        target.englishLang = null;
        target.arabicLang = null;
        target.languageProgressBar = null;
    }
}
