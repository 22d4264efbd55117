/*
 * Copies each view that the search layout must contain into the matching field of a
 * SearchFragment, and clears those fields again on unbind. ButterKnife.bind(this, rootView) in
 * SearchFragment finds this class by the target's class name with the _ViewBinding suffix and runs
 * its constructor. unbind on the returned Unbinder undoes that work. The string passed with each
 * lookup only names the field in the error raised when a view is missing or has the wrong type.
 */
package net.misaren.hit.models.main.search;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.misaren.mhit.R;

public class SearchFragment_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind knows which fragment to clear; once it is null, the bindings count as
     * cleared.
     */
    private SearchFragment target;

    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException when the id is absent from source or
        // the view is not of the given class, so a layout missing any of these ids fails at bind
        // time rather than later.
        target.searchMainContainer = Utils.findRequiredViewAsType(source, R.id.search_main_container, "field 'searchMainContainer'", CoordinatorLayout.class);
        target.advanceSearchExpandIcon = Utils.findRequiredViewAsType(source, R.id.advance_search_expand_icon, "field 'advanceSearchExpandIcon'", AppCompatImageView.class);
        target.advanceSearchRadioGroup = Utils.findRequiredViewAsType(source, R.id.advance_search_radio_group, "field 'advanceSearchRadioGroup'", RadioGroup.class);
        target.advanceSearchBusinessButton = Utils.findRequiredViewAsType(source, R.id.advance_search_business_button, "field 'advanceSearchBusinessButton'", RadioButton.class);
        target.advanceSearchIndividualButton = Utils.findRequiredViewAsType(source, R.id.advance_search_individual_button, "field 'advanceSearchIndividualButton'", RadioButton.class);
        target.typeEditText = Utils.findRequiredViewAsType(source, R.id.type_edit_text, "field 'typeEditText'", AppCompatEditText.class);
        target.specialityEditText = Utils.findRequiredViewAsType(source, R.id.speciality_edit_text, "field 'specialityEditText'", AppCompatEditText.class);
        target.countryEditText = Utils.findRequiredViewAsType(source, R.id.country_edit_text, "field 'countryEditText'", AppCompatEditText.class);
        target.cityEditText = Utils.findRequiredViewAsType(source, R.id.city_edit_text, "field 'cityEditText'", AppCompatEditText.class);
        target.serviceEditText = Utils.findRequiredViewAsType(source, R.id.service_edit_text, "field 'serviceEditText'", AppCompatEditText.class);
        target.evaluationEditText = Utils.findRequiredViewAsType(source, R.id.evaluation_edit_text, "field 'evaluationEditText'", AppCompatEditText.class);
        target.hcpRatingBar = Utils.findRequiredViewAsType(source, R.id.hcp_rating_bar, "field 'hcpRatingBar'", AppCompatRatingBar.class);
        target.mailCheckBox = Utils.findRequiredViewAsType(source, R.id.mail_check_box, "field 'mailCheckBox'", AppCompatCheckBox.class);
        target.femaleCheckBox = Utils.findRequiredViewAsType(source, R.id.female_check_box, "field 'femaleCheckBox'", AppCompatCheckBox.class);
        target.isLookingForJopCheckBox = Utils.findRequiredViewAsType(source, R.id.is_looking_for_job_check_box, "field 'isLookingForJopCheckBox'", AppCompatCheckBox.class);
        target.businessSpecificationSearchExpandIcon = Utils.findRequiredViewAsType(source, R.id.business_specification_search_expand_icon, "field 'businessSpecificationSearchExpandIcon'", AppCompatImageView.class);
        target.businessSpecificationSearchCardExpandableLayout = Utils.findRequiredViewAsType(source, R.id.business_specification_search_card_expandable_layout, "field 'businessSpecificationSearchCardExpandableLayout'", ExpandableLayout.class);
        target.businessSpecificationSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.business_specification_search_recycler_view, "field 'businessSpecificationSearchRecyclerView'", RecyclerView.class);
        target.individualSpecificationSearchExpandIcon = Utils.findRequiredViewAsType(source, R.id.individual_specification_search_expand_icon, "field 'individualSpecificationSearchExpandIcon'", AppCompatImageView.class);
        target.individualSpecificationSearchCardExpandableLayout = Utils.findRequiredViewAsType(source, R.id.individual_specification_search_card_expandable_layout, "field 'individualSpecificationSearchCardExpandableLayout'", ExpandableLayout.class);
        target.individualSpecificationSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.individual_specification_search_recycler_view, "field 'individualSpecificationSearchRecyclerView'", RecyclerView.class);
        // This field is typed as a plain View, so the lookup needs no type check or cast.
        target.disableViewSearch = Utils.findRequiredView(source, R.id.disable_view_search, "field 'disableViewSearch'");
        target.searchProgressBar = Utils.findRequiredViewAsType(source, R.id.search_progress_bar, "field 'searchProgressBar'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        // Views are released so the fragment does not hold a destroyed view hierarchy
        SearchFragment target = this.target;
        // A second call returns quietly instead of clearing the fields again.
        if (target == null) return;
        // Cleared before the fields, so any repeated call stops at the check above.
        this.target = null;

        // Every field set in the constructor is nulled here, so a new @BindView field needs a line
        // in both places.
        target.searchMainContainer = null;
        target.advanceSearchExpandIcon = null;
        target.advanceSearchRadioGroup = null;
        target.advanceSearchBusinessButton = null;
        target.advanceSearchIndividualButton = null;
        target.typeEditText = null;
        target.specialityEditText = null;
        target.countryEditText = null;
        target.cityEditText = null;
        target.serviceEditText = null;
        target.evaluationEditText = null;
        target.hcpRatingBar = null;
        target.mailCheckBox = null;
        target.femaleCheckBox = null;
        target.isLookingForJopCheckBox = null;
        target.businessSpecificationSearchExpandIcon = null;
        target.businessSpecificationSearchCardExpandableLayout = null;
        target.businessSpecificationSearchRecyclerView = null;
        target.individualSpecificationSearchExpandIcon = null;
        target.individualSpecificationSearchCardExpandableLayout = null;
        target.individualSpecificationSearchRecyclerView = null;
        target.disableViewSearch = null;
        target.searchProgressBar = null;
    }
}
