/*
 * Declares the view fields of the advanced search bottom sheet: the filter inputs (buttons, text
 * fields, check boxes and a rating bar), the search and reset buttons, a loading indicator and a
 * cover view. The class holds no logic of its own. Its fields stay null until
 * AdvanceSearchBottomSheetFragment_ViewBinding assigns them from an inflated root view.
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

import butterknife.BindView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class AdvanceSearchBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Fields are package-private, not private, because the binding class in this same package
     * assigns them directly. Making them private would stop it compiling.
     */
    @BindView(R.id.main_container_advanced_search) ConstraintLayout mainContainer;
    @BindView(R.id.business_button) Button businessButton;
    @BindView(R.id.individual_button) Button individualButton;
    @BindView(R.id.type_edit_text) EditText typeEditText;
    @BindView(R.id.speciality_edit_text) EditText specialityEditText;
    @BindView(R.id.country_edit_text) EditText countryEditText;
    @BindView(R.id.city_edit_text) EditText cityEditText;
    @BindView(R.id.evaluation_edit_text) EditText evaluationEditText;
    @BindView(R.id.mail_check_box) AppCompatCheckBox mailCheckBox;
    @BindView(R.id.female_check_box) AppCompatCheckBox femaleCheckBox;
    @BindView(R.id.is_looking_for_job_check_box) AppCompatCheckBox isLookingForJobCheckBox;
    @BindView(R.id.hcp_rating_bar) AppCompatRatingBar hcpRatingBar;
    @BindView(R.id.advanced_search_nested_content) NestedScrollView advancedSearchScrollView;
    @BindView(R.id.advanced_search_progress_bar) AVLoadingIndicatorView advancedSearchProgressBar;
    @BindView(R.id.search_adv_button) Button searchAdvButton;
    @BindView(R.id.reset_adv_button) Button resetAdvButton;
    @BindView(R.id.disable_view_adv_search) View disableViewAdvSearch;
    @BindView(R.id.service_edit_text) AppCompatEditText serviceEditText;
}
