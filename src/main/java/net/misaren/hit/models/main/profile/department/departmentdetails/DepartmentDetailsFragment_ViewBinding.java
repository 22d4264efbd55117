/*
 * Connects DepartmentDetailsFragment's view fields to the views of an inflated layout, and later
 * disconnects them. The constructor looks up each id inside source and writes the view into the
 * matching field of the target fragment. unbind clears those same fields. The fragment's
 * ButterKnife.bind(this, rootView) call leads to this constructor, so every @BindView field is set
 * before onCreateView goes on to use the views.
 */
package net.misaren.hit.models.main.profile.department.departmentdetails;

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

public class DepartmentDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are written; unbind nulls this reference so that a second unbind can be
   * detected.
   */
  private DepartmentDetailsFragment target;

  public DepartmentDetailsFragment_ViewBinding(DepartmentDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // its view has another type. The quoted field name goes into that message. A layout that drops
    // or retypes one of these ids therefore fails at bind time rather than at first use.
    target.departmentDetailsMainContent = Utils.findRequiredViewAsType(source, R.id.department_details_main_layout, "field 'departmentDetailsMainContent'", CoordinatorLayout.class);
    target.departmentDetailsRefreshLayout = Utils.findRequiredViewAsType(source, R.id.department_details_refresh_layout, "field 'departmentDetailsRefreshLayout'", SwipeRefreshLayout.class);
    target.departmentDetailsNestedScroll = Utils.findRequiredViewAsType(source, R.id.department_details_nested_scroll, "field 'departmentDetailsNestedScroll'", NestedScrollView.class);
    target.departmentDetailsContent = Utils.findRequiredViewAsType(source, R.id.department_details_content, "field 'departmentDetailsContent'", ConstraintLayout.class);
    target.departmentDetailsName = Utils.findRequiredViewAsType(source, R.id.department_details_name, "field 'departmentDetailsName'", TextView.class);
    target.departmentDetailsTeamMemberCount = Utils.findRequiredViewAsType(source, R.id.department_details_team_member_count, "field 'departmentDetailsTeamMemberCount'", TextView.class);
    target.departmentDetailsOwner = Utils.findRequiredViewAsType(source, R.id.department_details_owner, "field 'departmentDetailsOwner'", TextView.class);
    target.departmentDetailsDescription = Utils.findRequiredViewAsType(source, R.id.department_details_description, "field 'departmentDetailsDescription'", TextView.class);
    target.departmentDetailsApprovedTeamMemberLayout = Utils.findRequiredViewAsType(source, R.id.department_details_approved_team_member_layout, "field 'departmentDetailsApprovedTeamMemberLayout'", LinearLayout.class);
    target.departmentDetailsApprovedTeamMemberTitle = Utils.findRequiredViewAsType(source, R.id.department_details_approved_team_member_title, "field 'departmentDetailsApprovedTeamMemberTitle'", TextView.class);
    target.departmentDetailsApprovedTeamMemberRecyclerView = Utils.findRequiredViewAsType(source, R.id.department_details_approved_team_member_recycler_view, "field 'departmentDetailsApprovedTeamMemberRecyclerView'", RecyclerView.class);
    target.departmentDetailsPendingTeamMemberLayout = Utils.findRequiredViewAsType(source, R.id.department_details_team_member_layout, "field 'departmentDetailsPendingTeamMemberLayout'", LinearLayout.class);
    target.departmentDetailsTeamMemberRecyclerView = Utils.findRequiredViewAsType(source, R.id.department_details_team_member_recycler_view, "field 'departmentDetailsTeamMemberRecyclerView'", RecyclerView.class);
    target.departmentDetailFilesLayout = Utils.findRequiredViewAsType(source, R.id.department_details_attachment_layout, "field 'departmentDetailFilesLayout'", LinearLayout.class);
    target.departmentDetailsFilesFlexBoxLayout = Utils.findRequiredViewAsType(source, R.id.department_details_files_flex_box_layout, "field 'departmentDetailsFilesFlexBoxLayout'", FlexboxLayout.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
    // This field is declared as a plain View, so the untyped lookup is enough; it still throws if
    // the id is absent.
    target.departmentDetailsDisableView = Utils.findRequiredView(source, R.id.disable_view_department_details, "field 'departmentDetailsDisableView'");
    target.departmentDetailsProgressBar = Utils.findRequiredViewAsType(source, R.id.department_details_progress_bar, "field 'departmentDetailsProgressBar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled first, so a second call throws instead
    // of clearing again.
    DepartmentDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. A binding added to one list has to be
    // added to the other as well.
    target.departmentDetailsMainContent = null;
    target.departmentDetailsRefreshLayout = null;
    target.departmentDetailsNestedScroll = null;
    target.departmentDetailsContent = null;
    target.departmentDetailsName = null;
    target.departmentDetailsTeamMemberCount = null;
    target.departmentDetailsOwner = null;
    target.departmentDetailsDescription = null;
    target.departmentDetailsApprovedTeamMemberLayout = null;
    target.departmentDetailsApprovedTeamMemberTitle = null;
    target.departmentDetailsApprovedTeamMemberRecyclerView = null;
    target.departmentDetailsPendingTeamMemberLayout = null;
    target.departmentDetailsTeamMemberRecyclerView = null;
    target.departmentDetailFilesLayout = null;
    target.departmentDetailsFilesFlexBoxLayout = null;
    target.noInternetLayout = null;
    target.departmentDetailsDisableView = null;
    target.departmentDetailsProgressBar = null;
  }
}
