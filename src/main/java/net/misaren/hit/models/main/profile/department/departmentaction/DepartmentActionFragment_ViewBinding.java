/*
 * Connects each view field of a DepartmentActionFragment to its view in the inflated layout, and
 * later releases them. The constructor looks up every field by id under the given source view with
 * ButterKnife's Utils, checking its type. A missing view, or one of the wrong type, makes the
 * lookup throw with the quoted field name in the message. unbind reverses this by setting the same
 * fields and the held target to null.
 */
package net.misaren.hit.models.main.profile.department.departmentaction;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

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

/**
 * Holds the fragment only from construction until the first call to unbind.
 */
public class DepartmentActionFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as released.
     */
    private DepartmentActionFragment target;
    /**
     * source must be the root view that contains every listed id. Fields are assigned in order, so
     * a lookup that throws partway leaves the earlier fields set.
     */
    public DepartmentActionFragment_ViewBinding(DepartmentActionFragment target, View source) {
        this.target = target;
        target.departmentActionMainLayout = Utils.findRequiredViewAsType(source,R.id.department_action_main_layout,"field 'departmentActionMainLayout'", CoordinatorLayout.class);
        target.departmentActionRefreshLayout = Utils.findRequiredViewAsType(source, R.id.department_action_refresh_layout,
                "field 'departmentActionRefreshLayout'", SwipeRefreshLayout.class);
        target.departmentActionNestedScroll = Utils.findRequiredViewAsType(source, R.id.department_action_nested_scroll,
                "field 'departmentActionNestedScroll'", NestedScrollView.class);
        target.departmentActionContent = Utils.findRequiredViewAsType(source, R.id.department_action_content,
                "field 'departmentActionContent'", ConstraintLayout.class);
        target.departmentActionNameEditText = Utils.findRequiredViewAsType(source, R.id.department_action_name_edit_text,
                "field 'departmentActionNameEditText'", TextInputEditText.class);
        target.departmentActionDetailsEditText = Utils.findRequiredViewAsType(source,
                R.id.department_action_details_edit_text, "field 'departmentActionDetailsEditText'",
                TextInputEditText.class);
        target.departmentActionUploadFilesButton = Utils.findRequiredViewAsType(source,
                R.id.department_action_upload_files_button, "field 'departmentActionUploadFilesButton'",
                Button.class);
        target.departmentActionFilesFlexBoxLayout = Utils.findRequiredViewAsType(source,
                R.id.department_action_files_flex_box_layout,
                "field 'departmentActionFilesFlexBoxLayout'", FlexboxLayout.class);
        target.departmentActionTeamMembersFloatingSearchView = Utils.findRequiredViewAsType(source,
                R.id.department_action_team_members_floating_search_view,
                "field 'departmentActionTeamMembersFloatingSearchView'",
                FloatingSearchView.class);
        target.departmentActionTeamMembersFlexBoxLayout = Utils.findRequiredViewAsType(source,
                R.id.department_action_team_members_flex_box_layout,
                "field 'departmentActionTeamMembersFlexBoxLayout'", FlexboxLayout.class);
        target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout,
                "field 'noInternetLayout'", LinearLayout.class);
        // Looked up without a type check because the field is a plain View.
        target.departmentActionDisableView = Utils.findRequiredView(source,
                R.id.disable_view_department_action,"field 'departmentActionDisableView'");
        target.departmentActionProgressBar = Utils.findRequiredViewAsType(source, R.id.department_action_progress_bar,
                "field 'departmentActionProgressBar'", AVLoadingIndicatorView.class);
    }

    /**
     * The fields are set to null here, so the fragment drops its view references after unbind.
     */
    @Override
    public void unbind() {
        // Copying target into a local lets unbind clear the field first and still reach the
        // fragment's views.
        DepartmentActionFragment target = this.target;
        // A second call returns here, so the clearing runs only once.
        if (target == null) return;
        this.target = null;

        // Clears the same thirteen fields the constructor sets, so any field added there needs a
        // matching line here.
        target.departmentActionMainLayout = null;
        target.departmentActionRefreshLayout = null;
        target.departmentActionNestedScroll = null;
        target.departmentActionContent = null;
        target.departmentActionNameEditText = null;
        target.departmentActionDetailsEditText = null;
        target.departmentActionUploadFilesButton = null;
        target.departmentActionFilesFlexBoxLayout = null;
        target.departmentActionTeamMembersFloatingSearchView = null;
        target.departmentActionTeamMembersFlexBoxLayout = null;
        target.noInternetLayout = null;
        target.departmentActionDisableView = null;
        target.departmentActionProgressBar = null;
    }
}
