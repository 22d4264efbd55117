/*
 * Connects a PatentActionFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each of eighteen views by resource id in the given source view and stores
 * it in the matching package-visible field of the fragment. unbind clears those same fields along
 * with the stored target. Construction must come first, and unbind may run only once per instance.
 */
package net.misaren.hit.models.main.profile.patent.patentaction;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class PatentActionFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields were filled. It becomes null after unbind, which is how a
     * second unbind is detected.
     */
    private PatentActionFragment target;

    /**
     * Each lookup searches the source view's tree for the id. A missing id or a view of another
     * type throws instead of leaving the field null, and the quoted field name is used in that
     * error message. Example: if the layout lacked patent_action_progress_bar, construction would
     * fail at the last assignment, after the seventeen earlier fields were already set.
     */
    public PatentActionFragment_ViewBinding(PatentActionFragment target, View source) {
        this.target = target;

        target.patentActionMainLayout = Utils.findRequiredViewAsType(source, R.id.patent_action_main_layout, "field 'patentActionMainLayout'", CoordinatorLayout.class);
        target.patentActionRefreshLayout = Utils.findRequiredViewAsType(source, R.id.patent_action_refresh_layout, "field 'patentActionRefreshLayout'", SwipeRefreshLayout.class);
        target.patentActionNestedScroll = Utils.findRequiredViewAsType(source, R.id.patent_action_nested_scroll, "field 'patentActionNestedScroll'", NestedScrollView.class);
        target.patentActionContent = Utils.findRequiredViewAsType(source, R.id.patent_action_content, "field 'patentActionContent'", ConstraintLayout.class);
        target.patentActionTitleEditText = Utils.findRequiredViewAsType(source, R.id.patent_action_title_edit_text, "field 'patentActionTitleEditText'", TextInputEditText.class);
        target.patentActionOfficeEditText = Utils.findRequiredViewAsType(source, R.id.patent_action_office_edit_text, "field 'patentActionOfficeEditText'", TextInputEditText.class);
        target.patentActionNumberEditText = Utils.findRequiredViewAsType(source, R.id.patent_action_number_edit_text, "field 'patentActionNumberEditText'", TextInputEditText.class);
        target.patentActionStatusEditText = Utils.findRequiredViewAsType(source, R.id.patent_action_status_edit_text, "field 'patentActionStatusEditText'", AppCompatEditText.class);
        target.patentActionDateEditText = Utils.findRequiredViewAsType(source, R.id.patent_action_date_edit_text, "field 'patentActionDateEditText'", AppCompatEditText.class);
        target.patentActionUrlEditText = Utils.findRequiredViewAsType(source, R.id.patent_action_url_edit_text, "field 'patentActionUrlEditText'", TextInputEditText.class);
        target.patentActionDetailsEditText = Utils.findRequiredViewAsType(source, R.id.patent_action_details_edit_text, "field 'patentActionDetailsEditText'", TextInputEditText.class);
        target.patentActionUploadFilesButton = Utils.findRequiredViewAsType(source, R.id.patent_action_upload_files_button, "field 'patentActionUploadFilesButton'", Button.class);
        target.patentActionFilesFlexBoxLayout = Utils.findRequiredViewAsType(source, R.id.patent_action_files_flex_box_layout, "field 'patentActionFilesFlexBoxLayout'", FlexboxLayout.class);
        target.patentActionContributorsFlexBoxLayout = Utils.findRequiredViewAsType(source, R.id.patent_action_contributors_flex_box_layout, "field 'patentActionContributorsFlexBoxLayout'", FlexboxLayout.class);
        target.patentActionContributorsFlatingSearchView = Utils.findRequiredViewAsType(source, R.id.patent_action_contributors_floating_search_view, "field 'patentActionContributorsFlatingSearchView'", FloatingSearchView.class);
        target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
        // The disable view is declared as a plain View, so only its presence is checked, not its
        // type.
        target.patentActionDisableView = Utils.findRequiredView(source, R.id.disable_view_patent_action, "field 'patentActionDisableView'");
        target.patentActionProgressBar = Utils.findRequiredViewAsType(source, R.id.patent_action_progress_bar, "field 'patentActionProgressBar'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local first lets the stored reference be nulled before the fragment's
        // fields are cleared.
        PatentActionFragment target = this.target;
        // A second call finds null here and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the fragment's references to the views so the view tree can
        // be released. After this, the fragment's accessors return null.
        target.patentActionMainLayout = null;
        target.patentActionRefreshLayout = null;
        target.patentActionNestedScroll = null;
        target.patentActionContent = null;
        target.patentActionTitleEditText = null;
        target.patentActionOfficeEditText = null;
        target.patentActionNumberEditText = null;
        target.patentActionStatusEditText = null;
        target.patentActionDateEditText = null;
        target.patentActionUrlEditText = null;
        target.patentActionDetailsEditText = null;
        target.patentActionUploadFilesButton = null;
        target.patentActionFilesFlexBoxLayout = null;
        target.patentActionContributorsFlexBoxLayout = null;
        target.patentActionContributorsFlatingSearchView = null;
        target.noInternetLayout = null;
        target.patentActionDisableView = null;
        target.patentActionProgressBar = null;
    }
}
