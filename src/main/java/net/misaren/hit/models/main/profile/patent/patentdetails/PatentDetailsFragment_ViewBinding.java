/*
 * Connects PatentDetailsFragment's view fields to the views of its inflated layout, and later
 * disconnects them. The constructor looks up each resource id in the given root view, checks that
 * it has the expected class, and writes the result straight into the fragment's package-visible
 * fields, which is why those fields cannot be private. unbind reverses this by setting each of
 * those fields back to null, so the fragment no longer holds the views. The constructor needs a
 * root that contains all twenty-four ids; unbind can be called again after the first time.
 */
package net.misaren.hit.models.main.profile.patent.patentdetails;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class PatentDetailsFragment_ViewBinding implements Unbinder {

    /**
     * Kept only so unbind knows which fragment to clear; it is null after the first unbind.
     */
    private PatentDetailsFragment target;

    /**
     * Every lookup is required: a missing id, or a view of another class, raises an exception
     * whose message names the field from the quoted description. A layout change that drops or
     * retypes a view therefore fails here at bind time rather than later with a null.
     */
    public PatentDetailsFragment_ViewBinding(PatentDetailsFragment patentDetailsFragment, View view) {
        this.target = patentDetailsFragment;
        // Lookups run in field order, so when several ids are missing, the first one in this list
        // is the one reported.
        patentDetailsFragment.patentDetailsMainContent = Utils.findRequiredViewAsType(view, R.id.patent_details_main_layout, "field 'patentDetailsMainContent'", CoordinatorLayout.class);
        patentDetailsFragment.patentDetailsRefreshLayout = Utils.findRequiredViewAsType(view, R.id.patent_details_refresh_layout, "field 'patentDetailsRefreshLayout'", SwipeRefreshLayout.class);
        // patentDetailNestedScroll has no getter in the fragment, but it is bound here and cleared
        // in unbind like the others.
        patentDetailsFragment.patentDetailNestedScroll = Utils.findRequiredViewAsType(view, R.id.patent_details_nested_scroll, "field 'patentDetailNestedScroll'", NestedScrollView.class);
        patentDetailsFragment.patentDetailsContent = Utils.findRequiredViewAsType(view, R.id.patent_details_content, "field 'patentDetailsContent'", ConstraintLayout.class);
        patentDetailsFragment.patentDetailsTitle = Utils.findRequiredViewAsType(view, R.id.patent_details_title, "field 'patentDetailsTitle'", TextView.class);
        patentDetailsFragment.patentDetailsContributorsCount = Utils.findRequiredViewAsType(view, R.id.patent_details_contributors_count, "field 'patentDetailsContributorsCount'", TextView.class);
        patentDetailsFragment.patentDetailsOwner = Utils.findRequiredViewAsType(view, R.id.patent_details_owner, "field 'patentDetailsOwner'", TextView.class);
        patentDetailsFragment.patentDetailsOffice = Utils.findRequiredViewAsType(view, R.id.patent_details_office, "field 'patentDetailsOffice'", TextView.class);
        patentDetailsFragment.patentDetailsStatus = Utils.findRequiredViewAsType(view, R.id.patent_details_status, "field 'patentDetailsStatus'", TextView.class);
        patentDetailsFragment.patentDetailsUrlTitle = Utils.findRequiredViewAsType(view, R.id.patent_details_url_title, "field 'patentDetailsUrlTitle'", TextView.class);
        patentDetailsFragment.patentDetailsUrl = Utils.findRequiredViewAsType(view, R.id.patent_details_url, "field 'patentDetailsUrl'", TextView.class);
        patentDetailsFragment.patentDetailsDate = Utils.findRequiredViewAsType(view, R.id.patent_details_date, "field 'patentDetailsDate'", TextView.class);
        patentDetailsFragment.patentDetailsDescriptionTitle = Utils.findRequiredViewAsType(view, R.id.patent_details_description_title, "field 'patentDetailsDescriptionTitle'", TextView.class);
        patentDetailsFragment.patentDetailsDescription = Utils.findRequiredViewAsType(view, R.id.patent_details_description, "field 'patentDetailsDescription'", TextView.class);
        patentDetailsFragment.patentDetailsFilesLayout = Utils.findRequiredViewAsType(view, R.id.patent_details_attachment_layout, "field 'patentDetailsFilesLayout'", LinearLayout.class);
        patentDetailsFragment.patentDetailsFilesFlexBoxLayout = Utils.findRequiredViewAsType(view, R.id.patent_details_files_flex_box_layout, "field 'patentDetailsFilesFlexBoxLayout'", FlexboxLayout.class);
        patentDetailsFragment.patentDetailsApprovedContributorsLayout = Utils.findRequiredViewAsType(view, R.id.patent_details_approved_contributors_layout, "field 'patentDetailsApprovedContributorsLayout'", LinearLayout.class);
        patentDetailsFragment.patentDetailsApprovedContributorsTitle = Utils.findRequiredViewAsType(view, R.id.patent_details_approved_contributors_title, "field 'patentDetailsApprovedContributorsTitle'", TextView.class);
        patentDetailsFragment.patentDetailsApprovedContributorsRecyclerView = Utils.findRequiredViewAsType(view, R.id.patent_details_approved_contributors_recycler_view, "field 'patentDetailsApprovedContributorsRecyclerView'", RecyclerView.class);
        patentDetailsFragment.patentDetailsPendingContributorsLayout = Utils.findRequiredViewAsType(view, R.id.patent_details_pending_contributors_layout, "field 'patentDetailsPendingContributorsLayout'", LinearLayout.class);
        patentDetailsFragment.patentDetailsPendingContributorsRecyclerView = Utils.findRequiredViewAsType(view, R.id.patent_details_pending_contributors_recycler_view, "field 'patentDetailsPendingContributorsRecyclerView'", RecyclerView.class);
        patentDetailsFragment.noInternetLayout = Utils.findRequiredViewAsType(view, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
        // Uses findRequiredView without a type check, since the field is a plain View and any view
        // class fits it.
        patentDetailsFragment.patentDetailsDisableView = Utils.findRequiredView(view, R.id.disable_view_patent_details, "field 'patentDetailsDisableView'");
        patentDetailsFragment.patentDetailsProgressBar = Utils.findRequiredViewAsType(view, R.id.patent_details_progress_bar, "field 'patentDetailsProgressBar'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        PatentDetailsFragment target = this.target;
        // A second call finds target null and returns without touching any field.
        if (target == null) {
            return;
        }
        // target is cleared before the fields, so that any later call takes the early return
        // above.
        this.target = null;
        // Nulling each view field drops the fragment's references to the old view tree; code that
        // reads these fields afterwards gets null.
        target.patentDetailsMainContent = null;
        target.patentDetailsRefreshLayout = null;
        target.patentDetailNestedScroll = null;
        target.patentDetailsContent = null;
        target.patentDetailsTitle = null;
        target.patentDetailsContributorsCount = null;
        target.patentDetailsOwner = null;
        target.patentDetailsOffice = null;
        target.patentDetailsStatus = null;
        target.patentDetailsUrlTitle = null;
        target.patentDetailsUrl = null;
        target.patentDetailsDate = null;
        target.patentDetailsDescriptionTitle = null;
        target.patentDetailsDescription = null;
        target.patentDetailsFilesLayout = null;
        target.patentDetailsFilesFlexBoxLayout = null;
        target.patentDetailsApprovedContributorsLayout = null;
        target.patentDetailsApprovedContributorsTitle = null;
        target.patentDetailsApprovedContributorsRecyclerView = null;
        target.patentDetailsPendingContributorsLayout = null;
        target.patentDetailsPendingContributorsRecyclerView = null;
        target.noInternetLayout = null;
        target.patentDetailsDisableView = null;
        target.patentDetailsProgressBar = null;
    }
}
