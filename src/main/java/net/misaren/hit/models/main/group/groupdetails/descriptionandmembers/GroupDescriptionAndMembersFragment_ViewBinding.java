/*
 * Connects the description fragment's view fields to the views in its layout, and later releases
 * them. The constructor looks up each id in the given root view and writes the result into the
 * matching field of the target fragment. It must therefore run after the layout is inflated and
 * before any of those fields is read. unbind clears the same fields and drops the target, and a
 * second call does nothing.
 */
package net.misaren.hit.models.main.group.groupdetails.descriptionandmembers;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class GroupDescriptionAndMembersFragment_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind, which sets it to null to mark the binding as released.
   */
  private GroupDescriptionAndMembersFragment target;

  public GroupDescriptionAndMembersFragment_ViewBinding(GroupDescriptionAndMembersFragment target,
      View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is not found in source or the view is not of the
    // requested class, and the quoted field name goes into that error message. A layout change
    // that removes or retypes one of these views therefore fails here at bind time, not later at
    // first use.
    target.groupDescriptionAndMembersMainLayout = Utils.findRequiredViewAsType(source, R.id.group_description_and_members_main_layout, "field 'groupDescriptionAndMembersMainLayout'", CoordinatorLayout.class);
    target.groupDescriptionAndMembersRefreshLayout = Utils.findRequiredViewAsType(source, R.id.group_description_and_members_refresh_layout, "field 'groupDescriptionAndMembersRefreshLayout'", SwipeRefreshLayout.class);
    target.groupDescriptionAndMembersNestedScroll = Utils.findRequiredViewAsType(source, R.id.group_description_and_members_nested_scroll, "field 'groupDescriptionAndMembersNestedScroll'", NestedScrollView.class);
    target.groupDescriptionAndMembersContent = Utils.findRequiredViewAsType(source, R.id.group_description_and_members_content, "field 'groupDescriptionAndMembersContent'", ConstraintLayout.class);
    target.groupDescriptionAndMembersDescriptionExpandTextView = Utils.findRequiredViewAsType(source, R.id.group_description_and_members_description_expand_text_view, "field 'groupDescriptionAndMembersDescriptionExpandTextView'", ExpandableTextView.class);
    target.groupDescriptionAndMembersAdminRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_description_and_members_admin_recycler_view, "field 'groupDescriptionAndMembersAdminRecyclerView'", RecyclerView.class);
    target.groupDescriptionAndMembersGeneralMembersLayout = Utils.findRequiredViewAsType(source, R.id.group_description_and_members_general_members_layout, "field 'groupDescriptionAndMembersGeneralMembersLayout'", LinearLayout.class);
    target.groupDescriptionAndMembersGeneralMembersRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_description_and_members_general_members_recycler_view, "field 'groupDescriptionAndMembersGeneralMembersRecyclerView'", RecyclerView.class);
    target.groupDescriptionAndMembersPendingMembersLayout = Utils.findRequiredViewAsType(source, R.id.group_description_and_members_pending_members_layout, "field 'groupDescriptionAndMembersPendingMembersLayout'", LinearLayout.class);
    target.groupDescriptionAndMembersPendingMembersRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_description_and_members_pending_members_recycler_view, "field 'groupDescriptionAndMembersPendingMembersRecyclerView'", RecyclerView.class);
    target.groupDescriptionAndMembersChildrenGroupLayout = Utils.findRequiredViewAsType(source, R.id.group_description_and_members_children_group_layout, "field 'groupDescriptionAndMembersChildrenGroupLayout'", LinearLayout.class);
    target.groupDescriptionAndMembersChildrenGroupRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_description_and_members_children_group_recycler_view, "field 'groupDescriptionAndMembersChildrenGroupRecyclerView'", RecyclerView.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
    // This field is declared as a plain View, so no type check is needed and findRequiredView is
    // used instead.
    target.groupDescriptionAndMembersDisableView = Utils.findRequiredView(source, R.id.group_description_and_members_disable_view, "field 'groupDescriptionAndMembersDisableView'");
    target.groupDescriptionAndMembersProgressBar = Utils.findRequiredViewAsType(source, R.id.group_description_and_members_progress_bar, "field 'groupDescriptionAndMembersProgressBar'", AVLoadingIndicatorView.class);
  }

    @Override
    public void unbind() {
      // The target is copied to a local and the field is cleared before the views are set to null.
      // A repeated unbind then returns at the null check and does nothing.
      GroupDescriptionAndMembersFragment target = this.target;
      if (target == null) return;
      this.target = null;

      // Clears every field the constructor assigned, in the same order, so the fragment no longer
      // holds these views. A field added to the constructor needs a matching line here.
      target.groupDescriptionAndMembersMainLayout = null;
      target.groupDescriptionAndMembersRefreshLayout = null;
      target.groupDescriptionAndMembersNestedScroll = null;
      target.groupDescriptionAndMembersContent = null;
      target.groupDescriptionAndMembersDescriptionExpandTextView = null;
      target.groupDescriptionAndMembersAdminRecyclerView = null;
      target.groupDescriptionAndMembersGeneralMembersLayout = null;
      target.groupDescriptionAndMembersGeneralMembersRecyclerView = null;
      target.groupDescriptionAndMembersPendingMembersLayout = null;
      target.groupDescriptionAndMembersPendingMembersRecyclerView = null;
      target.groupDescriptionAndMembersChildrenGroupLayout = null;
      target.groupDescriptionAndMembersChildrenGroupRecyclerView = null;
      target.noInternetLayout = null;
      target.groupDescriptionAndMembersDisableView = null;
      target.groupDescriptionAndMembersProgressBar = null;
    }
}
