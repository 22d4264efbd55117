/*
 * Binds views from an inflated group-details layout onto fields of a GroupDetailsFragment and
 * later clears them. The constructor looks up each of thirty views by resource ID inside the given
 * root view and writes it straight into the fragment's field, so those fields must be reachable
 * from this package. unbind reverses this by nulling every one of those fields so the fragment
 * stops holding the view tree. It only makes sense after construction, and calls after the first
 * do nothing.
 */
package net.misaren.hit.models.main.group.groupdetails;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.misaren.hit.utility.CustomViewPager;
import net.misaren.hit.utility.StickyScrollView;
import net.misaren.mhit.R;

/**
 * Keeps the fragment it filled in so unbind can reach the same fields; implementing ButterKnife's
 * Unbinder lets callers release the bindings through that interface without knowing this class.
 */
public class GroupDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind; a null value afterwards marks the
     * binding as already released.
     */
    private GroupDetailsFragment target;

    /**
     * Expects source to be the root of the inflated group-details layout. Every lookup is
     * required, so if an ID is absent from that tree or the found view is not of the requested
     * class, ButterKnife throws and the fragment is left partly bound, with the fields before the
     * failing line already set.
     */
    public GroupDetailsFragment_ViewBinding(GroupDetailsFragment target, View source) {
        this.target = target;
        // The quoted text names the field and only feeds the error message raised when a lookup
        // fails, e.g. a missing group_details_main_layout would be reported as field
        // 'groupDetailsMainLayout'.
        target.groupDetailsMainLayout = Utils.findRequiredViewAsType(source, R.id.group_details_main_layout, "field 'groupDetailsMainLayout'", CoordinatorLayout.class);
        target.groupDetailRefreshLayout = Utils.findRequiredViewAsType(source, R.id.group_details_refresh_layout, "field 'groupDetailRefreshLayout'", SwipeRefreshLayout.class);
        target.groupDetailNestedScroll = Utils.findRequiredViewAsType(source, R.id.group_details_nested_scroll, "field 'groupDetailNestedScroll'", StickyScrollView.class);
        target.groupDetailContent = Utils.findRequiredViewAsType(source, R.id.group_details_content, "field 'groupDetailContent'", ConstraintLayout.class);
        target.groupDetailsEditButton = Utils.findRequiredViewAsType(source, R.id.group_details_edit_button, "field 'groupDetailsEditButton'", ImageView.class);
        target.groupDetailsDeleteButton = Utils.findRequiredViewAsType(source, R.id.group_details_delete_button, "field 'groupDetailsDeleteButton'", ImageView.class);
        target.groupDetailsGroupName = Utils.findRequiredViewAsType(source, R.id.group_details_group_name, "field 'groupDetailsGroupName'", TextView.class);
        target.groupDetailsPrivacyIcon = Utils.findRequiredViewAsType(source, R.id.group_details_privacy_icon, "field 'groupDetailsPrivacyIcon'", ImageView.class);
        target.groupDetailPrivacy = Utils.findRequiredViewAsType(source, R.id.group_details_privacy, "field 'groupDetailPrivacy'", TextView.class);
        target.groupDetailFirstMemberIcon = Utils.findRequiredViewAsType(source, R.id.group_details_first_member_icon, "field 'groupDetailFirstMemberIcon'", CircleImageView.class);
        target.groupDetailsSecondMemberIcon = Utils.findRequiredViewAsType(source, R.id.group_details_second_member_icon, "field 'groupDetailsSecondMemberIcon'", CircleImageView.class);
        target.groupDetailsThirdMemberIcon = Utils.findRequiredViewAsType(source, R.id.group_details_third_member_icon, "field 'groupDetailsThirdMemberIcon'", CircleImageView.class);
        target.groupDetailsMembersCount = Utils.findRequiredViewAsType(source, R.id.group_details_members_count, "field 'groupDetailsMembersCount'", TextView.class);
        target.groupDetailsGroupIcon = Utils.findRequiredViewAsType(source, R.id.group_details_group_icon, "field 'groupDetailsGroupIcon'", ImageView.class);
        target.groupDetailsTabLayout = Utils.findRequiredViewAsType(source, R.id.group_details_tab_layout, "field 'groupDetailsTabLayout'", TabLayout.class);
        // The pager is looked up as the app's CustomViewPager, which the pager adapter in this
        // package casts its container to.
        target.groupDetailsViewPager = Utils.findRequiredViewAsType(source, R.id.group_details_view_pager, "field 'groupDetailsViewPager'", CustomViewPager.class);
        target.groupDetailsProgressBarForRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_details_progress_bar_for_recycler_view, "field 'groupDetailsProgressBarForRecyclerView'", AVLoadingIndicatorView.class);
        target.groupDetailsNoDataLayoutForRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_details_no_data_layout_for_recycler_view, "field 'groupDetailsNoDataLayoutForRecyclerView'", LinearLayout.class);
        target.groupDetailsNoInternetLayoutForRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_details_no_internet_layout_for_recycler_view, "field 'groupDetailsNoInternetLayoutForRecyclerView'", LinearLayout.class);
        target.groupDetailsFabAdd = Utils.findRequiredViewAsType(source, R.id.group_details_fab_add, "field 'groupDetailsFabAdd'", FloatingActionButton.class);
        target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
        // Bound without a type check, so the field receives whatever View carries this ID; only
        // its presence is required.
        target.groupDetailDisableView = Utils.findRequiredView(source, R.id.group_details_disable_view, "field 'groupDetailDisableView'");
        target.groupDetailsProgressBar = Utils.findRequiredViewAsType(source, R.id.group_details_progress_bar, "field 'groupDetailsProgressBar'", AVLoadingIndicatorView.class);
        target.groupDetailsParentGroupLayout = Utils.findRequiredViewAsType(source, R.id.group_details_parent_group_layout, "field 'groupDetailsParentGroupLayout'", LinearLayout.class);
        target.groupDetailsParentGroupTitle = Utils.findRequiredViewAsType(source, R.id.group_details_parent_group_title, "field 'groupDetailsParentGroupTitle'", TextView.class);
        target.groupDetailsParentGroupName = Utils.findRequiredViewAsType(source, R.id.group_details_parent_group_name, "field 'groupDetailsParentGroupName'", TextView.class);
        target.groupDetailsInviteMemberButton = Utils.findRequiredViewAsType(source, R.id.group_details_invite_member_button, "field 'groupDetailsInviteMemberButton'", Button.class);
        target.groupDetailsChatButton = Utils.findRequiredViewAsType(source, R.id.group_details_chat_button, "field 'groupDetailsChatButton'", Button.class);
        target.groupDetailsButtonsLayout = Utils.findRequiredViewAsType(source, R.id.group_details_buttons_layout, "field 'groupDetailsButtonsLayout'", LinearLayout.class);
        target.groupDetailsMembersIcon = Utils.findRequiredViewAsType(source, R.id.group_details_members_icon, "field 'groupDetailsMembersIcon'", ImageView.class);
    }

    /**
     * Meant to run once the fragment's view goes away; afterwards every bound field is null, so
     * fragment code that touches these views after this point must check for null.
     */
    @Override
    public void unbind() {
        GroupDetailsFragment target = this.target;
        // Makes a repeated unbind a no-op instead of touching the fragment again.
        if (target == null) return;
        // Dropped before the fields are cleared so this binding no longer keeps the fragment
        // reachable.
        this.target = null;

        // Clears the same thirty fields the constructor set; a field added to the constructor
        // needs a matching line here or its view outlives unbind.
        target.groupDetailsMainLayout = null;
        target.groupDetailRefreshLayout = null;
        target.groupDetailNestedScroll = null;
        target.groupDetailContent = null;
        target.groupDetailsEditButton = null;
        target.groupDetailsDeleteButton = null;
        target.groupDetailsGroupName = null;
        target.groupDetailsPrivacyIcon = null;
        target.groupDetailPrivacy = null;
        target.groupDetailFirstMemberIcon = null;
        target.groupDetailsSecondMemberIcon = null;
        target.groupDetailsThirdMemberIcon = null;
        target.groupDetailsMembersCount = null;
        target.groupDetailsGroupIcon = null;
        target.groupDetailsTabLayout = null;
        target.groupDetailsViewPager = null;
        target.groupDetailsProgressBarForRecyclerView = null;
        target.groupDetailsNoDataLayoutForRecyclerView = null;
        target.groupDetailsNoInternetLayoutForRecyclerView = null;
        target.groupDetailsFabAdd = null;
        target.noInternetLayout = null;
        target.groupDetailDisableView = null;
        target.groupDetailsProgressBar = null;
        target.groupDetailsParentGroupLayout = null;
        target.groupDetailsParentGroupTitle = null;
        target.groupDetailsParentGroupName = null;
        target.groupDetailsInviteMemberButton = null;
        target.groupDetailsChatButton = null;
        target.groupDetailsButtonsLayout = null;
        target.groupDetailsMembersIcon = null;
    }
}
