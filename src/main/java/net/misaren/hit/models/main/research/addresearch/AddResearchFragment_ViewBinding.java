/*
 * Looks up the widgets of the add-research screen in a given root view by resource id and assigns
 * each one straight into the matching field of an AddResearchFragment, so those fields must be
 * visible from this package. All the work happens in the constructor, in one pass and in the order
 * written. Each lookup passes a description naming its target field. Butter Knife's Utils puts
 * that text in the IllegalStateException it throws when an id is absent or the view found has a
 * different class. unbind is the Unbinder hook and leaves every field as set.
 */
package net.misaren.hit.models.main.research.addresearch;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class AddResearchFragment_ViewBinding implements Unbinder {

    /**
     * The view must be a root that contains every id below. Lookups stop at the first failure:
     * fields assigned before it stay set, the rest keep their previous values, and the exception
     * reaches whoever constructs the binding.
     */
    public AddResearchFragment_ViewBinding(AddResearchFragment addResearchFragment, View view) {
        addResearchFragment.addResearchMainLayout = Utils.findRequiredViewAsType(view, R.id.add_research_main_layout, "field 'addResearchMainLayout'", NestedScrollView.class);
        addResearchFragment.refreshAddResearchLayout = Utils.findRequiredViewAsType(view, R.id.refresh_add_research_layout, "field 'refreshAddResearchLayout'", SwipeRefreshLayout.class);
        // The field name fakeEditTExt is used as it stands. The view under id fake must be a
        // TextInputLayout, not an edit text, or the type check fails.
        addResearchFragment.fakeEditTExt = Utils.findRequiredViewAsType(view, R.id.fake, "field 'fakeEditTExt'", TextInputLayout.class);
        // Three separate AVLoadingIndicatorView instances are bound, each to its own field: this
        // one for the category field, one at add_research_progress_bar and one for the group
        // field.
        addResearchFragment.researchCategoryProgressBar = Utils.findRequiredViewAsType(view, R.id.research_category_progress_bar, "field 'researchCategoryProgressBar'", AVLoadingIndicatorView.class);
        addResearchFragment.researchCategoryEditText = Utils.findRequiredViewAsType(view, R.id.research_category_edit_text, "field 'researchCategoryEditText'", TextInputEditText.class);
        addResearchFragment.researchPublishDateTextInputLayout = Utils.findRequiredViewAsType(view, R.id.research_publish_date_text_input_layout, "field 'researchPublishDateTextInputLayout'", TextInputLayout.class);
        addResearchFragment.researchPublishDateEditText = Utils.findRequiredViewAsType(view, R.id.research_publish_date_edit_text, "field 'researchPublishDateEditText'", TextInputEditText.class);
        addResearchFragment.researchTitleEditText = Utils.findRequiredViewAsType(view, R.id.research_title_edit_text, "field 'researchTitleEditText'", EditText.class);
        addResearchFragment.researchDetailEditText = Utils.findRequiredViewAsType(view, R.id.research_detail_edit_text, "field 'researchDetailEditText'", EditText.class);
        addResearchFragment.researchReferencesEditText = Utils.findRequiredViewAsType(view, R.id.research_references_edit_text, "field 'researchReferencesEditText'", EditText.class);
        addResearchFragment.researchUrlEditText = Utils.findRequiredViewAsType(view, R.id.research_url_edit_text, "field 'researchUrlEditText'", EditText.class);
        addResearchFragment.addContributorsButton = Utils.findRequiredViewAsType(view, R.id.add_contributors_button, "field 'addContributorsButton'", Button.class);
        addResearchFragment.contributorsFlexBoxLayout = Utils.findRequiredViewAsType(view, R.id.contributors_flex_box_layout, "field 'contributorsFlexBoxLayout'", FlexboxLayout.class);
        addResearchFragment.uploadAttachmentsButton = Utils.findRequiredViewAsType(view, R.id.upload_attachments_button, "field 'uploadAttachmentsButton'", Button.class);
        addResearchFragment.fileFlexBoxLayout = Utils.findRequiredViewAsType(view, R.id.file_flex_box_layout, "field 'fileFlexBoxLayout'", FlexboxLayout.class);
        addResearchFragment.isPublishCheckBox = Utils.findRequiredViewAsType(view, R.id.is_published_check_box, "field 'isPublishCheckBox'", CheckBox.class);
        addResearchFragment.postButton = Utils.findRequiredViewAsType(view, R.id.post_button, "field 'postButton'", Button.class);
        // Uses findRequiredView without a type, so the field receives a plain View and any widget
        // class at disable_view_add_research is accepted.
        addResearchFragment.addResearchDisableView = Utils.findRequiredView(view, R.id.disable_view_add_research, "field 'addResearchDisableView'");
        addResearchFragment.addResearchProgressBar = Utils.findRequiredViewAsType(view, R.id.add_research_progress_bar, "field 'addResearchProgressBar'", AVLoadingIndicatorView.class);
        addResearchFragment.addContributorsInfo = Utils.findRequiredViewAsType(view, R.id.add_contributors_info, "field 'addContributorsInfo'", TextView.class);
        addResearchFragment.addContributorsInfoImage = Utils.findRequiredViewAsType(view, R.id.add_contributors_info_image, "field 'addContributorsInfoImage'", AppCompatImageView.class);
        addResearchFragment.researchGroupProgressBar = Utils.findRequiredViewAsType(view, R.id.research_group_progress_bar, "field 'researchGroupProgressBar'", AVLoadingIndicatorView.class);
        addResearchFragment.researchGroupInputLayout = Utils.findRequiredViewAsType(view, R.id.research_group_input_layout, "field 'researchGroupInputLayout'", TextInputLayout.class);
        addResearchFragment.researchGroupEditText = Utils.findRequiredViewAsType(view, R.id.research_group_edit_text, "field 'researchGroupEditText'", TextInputEditText.class);
        addResearchFragment.addResearchPrivacyLayout = Utils.findRequiredViewAsType(view, R.id.add_research_privacy_layout, "field 'addResearchPrivacyLayout'", LinearLayout.class);

        // The privacy radio group and its two buttons are each found from the root by their own
        // ids, not through the group. Each button is therefore whatever view first matches its id
        // under the root, whether or not it sits inside the group.
        addResearchFragment.addResearchPrivacyRadioGroup = Utils.findRequiredViewAsType(view, R.id.add_research_privacy_radio_group,"field 'addResearchPrivacyRadioGroup'",RadioGroup.class);
        addResearchFragment.addResearchPrivacyPublicRadioButton = Utils.findRequiredViewAsType(view,R.id.add_research_privacy_public,"field 'addResearchPrivacyPublicRadioButton'",RadioButton.class);
        addResearchFragment.addResearchPrivacyGroupRadioButton = Utils.findRequiredViewAsType(view,R.id.add_research_privacy_group,"field 'addResearchPrivacyGroupRadioButton'",RadioButton.class);
    }

    /**
     * Clears nothing, so after this call the fragment's fields still reference the views bound in
     * the constructor.
     */
    @Override
    public void unbind() {

    }
}
