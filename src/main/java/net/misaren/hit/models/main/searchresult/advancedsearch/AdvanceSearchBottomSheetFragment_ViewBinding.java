/*
 * Wires AdvanceSearchBottomSheetFragment to its layout. Constructing it with the fragment and an
 * inflated root view looks up every annotated id under that root and stores each view in the
 * matching fragment field. The root must already be inflated and hold all eighteen ids before
 * construction, and only then are the fragment's fields usable. unbind has an empty body, so the
 * fields keep their views after it is called.
 */
package net.misaren.hit.models.main.searchresult.advancedsearch;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class AdvanceSearchBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Each lookup searches source for the id, and ButterKnife's Utils throws if that view is absent
   * or not of the given class. The quoted text names the field in that error. Lookups run in field
   * order, so the first missing id aborts the constructor and leaves every later field null.
   */
  public AdvanceSearchBottomSheetFragment_ViewBinding(AdvanceSearchBottomSheetFragment target,
      View source) {
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container_advanced_search, "field 'mainContainer'", ConstraintLayout.class);
    target.businessButton = Utils.findRequiredViewAsType(source, R.id.business_button, "field 'businessButton'", Button.class);
    target.individualButton = Utils.findRequiredViewAsType(source, R.id.individual_button, "field 'individualButton'", Button.class);
    target.typeEditText = Utils.findRequiredViewAsType(source, R.id.type_edit_text, "field 'typeEditText'", EditText.class);
    target.specialityEditText = Utils.findRequiredViewAsType(source, R.id.speciality_edit_text, "field 'specialityEditText'", EditText.class);
    target.countryEditText = Utils.findRequiredViewAsType(source, R.id.country_edit_text, "field 'countryEditText'", EditText.class);
    target.cityEditText = Utils.findRequiredViewAsType(source, R.id.city_edit_text, "field 'cityEditText'", EditText.class);
    target.evaluationEditText = Utils.findRequiredViewAsType(source, R.id.evaluation_edit_text, "field 'evaluationEditText'", EditText.class);
    target.mailCheckBox = Utils.findRequiredViewAsType(source, R.id.mail_check_box, "field 'mailCheckBox'", AppCompatCheckBox.class);
    target.femaleCheckBox = Utils.findRequiredViewAsType(source, R.id.female_check_box, "field 'femaleCheckBox'", AppCompatCheckBox.class);
    target.isLookingForJobCheckBox = Utils.findRequiredViewAsType(source, R.id.is_looking_for_job_check_box, "field 'isLookingForJobCheckBox'", AppCompatCheckBox.class);
    target.hcpRatingBar = Utils.findRequiredViewAsType(source, R.id.hcp_rating_bar, "field 'hcpRatingBar'", AppCompatRatingBar.class);
    target.advancedSearchScrollView = Utils.findRequiredViewAsType(source, R.id.advanced_search_nested_content, "field 'advancedSearchScrollView'", NestedScrollView.class);
    target.advancedSearchProgressBar = Utils.findRequiredViewAsType(source, R.id.advanced_search_progress_bar, "field 'advancedSearchProgressBar'", AVLoadingIndicatorView.class);
    target.searchAdvButton = Utils.findRequiredViewAsType(source, R.id.search_adv_button, "field 'searchAdvButton'", Button.class);
    target.resetAdvButton = Utils.findRequiredViewAsType(source, R.id.reset_adv_button, "field 'resetAdvButton'", Button.class);
    // disableViewAdvSearch is declared as a plain View, so it needs no type check and uses
    // findRequiredView. Any view class under that id is accepted.
    target.disableViewAdvSearch = Utils.findRequiredView(source, R.id.disable_view_adv_search, "field 'disableViewAdvSearch'");
    target.serviceEditText = Utils.findRequiredViewAsType(source, R.id.service_edit_text, "field 'serviceEditText'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
  }
}
