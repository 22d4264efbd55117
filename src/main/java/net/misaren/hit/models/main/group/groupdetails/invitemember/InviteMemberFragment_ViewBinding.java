/*
 * Fills InviteMemberFragment's @BindView fields for ButterKnife; ButterKnife.bind(this, rootView)
 * in the fragment creates this object with the fragment and its inflated layout. The constructor
 * finds each of seven views by id in source and assigns it to the matching fragment field, cast to
 * the declared type. unbind undoes this by setting those same fields to null.
 */
package net.misaren.hit.models.main.group.groupdetails.invitemember;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class InviteMemberFragment_ViewBinding implements Unbinder {
    private InviteMemberFragment target;


    public InviteMemberFragment_ViewBinding(InviteMemberFragment target, View source) {
        this.target = target;

        // Fails with an error naming the quoted field if the id is missing from the layout or the
        // view has another type, so layout ids and field types must stay in step.
        target.inviteMemberMainContent = Utils.findRequiredViewAsType(source, R.id.invite_member_main_content, "field 'inviteMemberMainContent'", CoordinatorLayout.class);
        target.inviteMemberRefreshLayout = Utils.findRequiredViewAsType(source, R.id.invite_member_refresh_layout, "field 'inviteMemberRefreshLayout'", SwipeRefreshLayout.class);
        target.inviteMemberRecyclerView = Utils.findRequiredViewAsType(source, R.id.invite_member_recycler_view, "field 'inviteMemberRecyclerView'", RecyclerView.class);
        target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        // The field is a plain View, so no type cast is requested.
        target.inviteMemberDisableView = Utils.findRequiredView(source, R.id.invite_member_disable_view, "field 'inviteMemberDisableView'");
        target.inviteMemberProgressBar = Utils.findRequiredViewAsType(source, R.id.invite_member_progress_bar, "field 'inviteMemberProgressBar'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        InviteMemberFragment target = this.target;
        // Clearing target first makes a second unbind call return at once.
        if (target == null) return;
        this.target = null;

        target.inviteMemberMainContent = null;
        target.inviteMemberRefreshLayout = null;
        target.inviteMemberRecyclerView = null;
        target.noInternetLayout = null;
        target.noDataLayout = null;
        target.inviteMemberDisableView = null;
        target.inviteMemberProgressBar = null;
    }
}
