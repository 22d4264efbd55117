/*
 * Binds each view of the research detail layout to its field on ResearchInformationFragment when
 * constructed, and sets all of them back to null in unbind. Every lookup goes through Butter
 * Knife's Utils.findRequiredViewAsType or findRequiredView. These find the view by id inside the
 * given root and throw an exception naming the quoted field when the view is absent or of another
 * type, so the layout must contain every id used here. The constructor has to run after the
 * fragment's view is inflated, and after unbind each field reads as null.
 */
package net.misaren.hit.models.main.research.researchinforamtion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.misaren.mhit.R;

public class ResearchInformationFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are written; kept so unbind clears the same object.
   */
  private final ResearchInformationFragment target;

  /**
   * view is the root searched for every id; if one lookup throws, the fields bound before it stay
   * set and the rest stay unassigned.
   */
  public ResearchInformationFragment_ViewBinding(ResearchInformationFragment target, View view) {
    this.target = target;
    // The presenter passes this container as the anchor of every snackbar.
    target.researchInfoMainContent = Utils.findRequiredViewAsType(view, R.id.research_info_container,
        "field 'researchInfoMainContent'", ConstraintLayout.class);
    // The presenter stops this layout's refresh spinner at the end of each load, whether or not it
    // succeeded.
    target.researchInfoRefreshLayout = Utils.findRequiredViewAsType(view, R.id.research_info_refresh_layout,
        "field 'researchInfoRefreshLayout'", SwipeRefreshLayout.class);
    // Made visible by populateViews once data is shown.
    target.hideResearchInfo = Utils.findRequiredViewAsType(view, R.id.hide_constraint_layout_research_info,
        "field 'hideResearchInfo'", ConstraintLayout.class);
    target.researchInfoUserAvatar = Utils.findRequiredViewAsType(view, R.id.research_info_user_avatar,
        "field 'researchInfoUserAvatar'", CircleImageView.class);
    // Short ids such as username, healthcare_provider_type, user_specification and
    // user_sub_specification are searched only under this root, and the first matching view found
    // there is the one bound.
    target.researchInfoUsername = Utils.findRequiredViewAsType(view, R.id.username, "field 'researchInfoUsername'",
        TextView.class);
    target.researchInfoHealthcareProviderType = Utils.findRequiredViewAsType(view, R.id.healthcare_provider_type,
        "field 'researchInfoHealthcareProviderType'", TextView.class);
    target.researchInfoUserSpecification = Utils.findRequiredViewAsType(view, R.id.user_specification,
        "field 'researchInfoUserSpecification'", TextView.class);
    target.researchInfoUserSubSpecification = Utils.findRequiredViewAsType(view, R.id.user_sub_specification,
        "field 'researchInfoUserSubSpecification'", TextView.class);
    target.researchInfoTitleTextView = Utils.findRequiredViewAsType(view, R.id.research_info_title_text_view,
        "field 'researchInfoTitleTextView'", TextView.class);
    target.researchInfoTypeTextView = Utils.findRequiredViewAsType(view, R.id.research_info_type_text_view,
        "field 'researchInfoTypeTextView'", TextView.class);
    target.researchInfoDescription = Utils.findRequiredViewAsType(view, R.id.research_info_description,
        "field 'researchInfoDescription'", TextView.class);
    target.researchReferencesIcon = Utils.findRequiredViewAsType(view, R.id.research_info_references_icon,
        "field 'researchReferencesIcon'", ImageView.class);
    target.researchInfoReferencesTitle = Utils.findRequiredViewAsType(view, R.id.research_info_references_title,
        "field 'researchInfoReferencesTitle'", TextView.class);
    target.researchInfoReferencesTextView = Utils.findRequiredViewAsType(view, R.id.research_info_references_text_view,
        "field 'researchInfoReferencesTextView'", TextView.class);
    target.researchInfoUrlIcon = Utils.findRequiredViewAsType(view, R.id.research_info_url_icon,
        "field 'researchInfoUrlIcon'", ImageView.class);
    target.researchInfoUrlTitle = Utils.findRequiredViewAsType(view, R.id.research_info_url_title,
        "field 'researchInfoUrlTitle'", TextView.class);
    target.researchInfoUrlTextView = Utils.findRequiredViewAsType(view, R.id.research_info_url_text_view,
        "field 'researchInfoUrlTextView'", TextView.class);
    target.researchInfoPublishDateIcon = Utils.findRequiredViewAsType(view, R.id.research_info_publish_date_icon,
        "field 'researchInfoPublishDateIcon'", ImageView.class);
    target.researchInfoPublishDateTitle = Utils.findRequiredViewAsType(view, R.id.research_info_publish_date_title,
        "field 'researchInfoPublishDateTitle'", TextView.class);
    target.researchInfoPublishDateTextView = Utils.findRequiredViewAsType(view, R.id.research_info_publish_date_text_view,
        "field 'researchInfoPublishDateTextView'", TextView.class);
    target.researchInfoFilesIcon = Utils.findRequiredViewAsType(view, R.id.research_info_files_icon,
        "field 'researchInfoFilesIcon'", ImageView.class);
    target.researchInfoAttachmentTitle = Utils.findRequiredViewAsType(view, R.id.research_attachment_title,
        "field 'researchInfoAttachmentTitle'", TextView.class);
    // The presenter adds one inflated row per attachment to this flex box and clears it on
    // refresh.
    target.researchInfoFilesFlexBox = Utils.findRequiredViewAsType(view, R.id.research_info_files_flex_box_layout,
        "field 'researchInfoFilesFlexBox'", FlexboxLayout.class);
    // Made visible only when the filtered contributor list is non-empty; its items arrive through
    // the fragment's updateContributors.
    target.researchInfoContributorRecyclerView = Utils.findRequiredViewAsType(view, R.id.research_info_contributor_recycler_view,
        "field 'researchInfoContributorRecyclerView'", RecyclerView.class);
    target.researchInfoDate = Utils.findRequiredViewAsType(view, R.id.research_info_date,
        "field 'researchInfoDate'", TextView.class);
    // The presenter shows this layout on every load error.
    target.noInternetLayout = Utils.findRequiredViewAsType(view, R.id.no_internet_layout,
        "field 'noInternetLayout'", LinearLayout.class);
    // Bound as a plain View with no type check; the presenter only toggles its visibility around
    // loads and deletes.
    target.researchInfoDisableView = Utils.findRequiredView(view, R.id.disable_view_research_info,
        "field 'researchInfoDisableView'");
    // The presenter shows and hides this indicator with smoothToShow and smoothToHide.
    target.researchInfoProgressBar = Utils.findRequiredViewAsType(view, R.id.research_info_progress_bar,
        "field 'researchInfoProgressBar'", AVLoadingIndicatorView.class);
  }

  /**
   * Clears every field, so the fragment no longer references its views after this call.
   */
  @Override
  public void unbind() {
    // A second call only assigns null again; nothing here stops it.
    ResearchInformationFragment target = this.target;
    // Every field assigned in the constructor is cleared here, so a new binding needs a matching
    // line in both places.
    target.researchInfoMainContent = null;
    target.researchInfoRefreshLayout = null;
    target.hideResearchInfo = null;
    target.researchInfoUserAvatar = null;
    target.researchInfoUsername = null;
    target.researchInfoHealthcareProviderType = null;
    target.researchInfoUserSpecification = null;
    target.researchInfoUserSubSpecification = null;
    target.researchInfoTitleTextView = null;
    target.researchInfoTypeTextView = null;
    target.researchInfoDescription = null;
    target.researchReferencesIcon = null;
    target.researchInfoReferencesTitle = null;
    target.researchInfoReferencesTextView = null;
    target.researchInfoUrlIcon = null;
    target.researchInfoUrlTitle = null;
    target.researchInfoUrlTextView = null;
    target.researchInfoPublishDateIcon = null;
    target.researchInfoPublishDateTitle = null;
    target.researchInfoPublishDateTextView = null;
    target.researchInfoFilesIcon = null;
    target.researchInfoAttachmentTitle = null;
    target.researchInfoFilesFlexBox = null;
    target.researchInfoContributorRecyclerView = null;
    target.researchInfoDate = null;
    target.noInternetLayout = null;
    target.researchInfoDisableView = null;
    target.researchInfoProgressBar = null;
  }

}
