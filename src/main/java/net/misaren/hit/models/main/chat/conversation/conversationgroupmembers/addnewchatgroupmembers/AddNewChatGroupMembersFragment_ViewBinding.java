/*
 * Butter Knife binding for AddNewChatGroupMembersFragment. ButterKnife.bind(fragment, rootView)
 * constructs this class, which looks up each required view by id under the inflated root and
 * stores it in the fragment's package-private fields. unbind sets the same eleven fields back to
 * null. The fragment's getters and setup methods read these fields, so they work only between
 * binding and unbinding.
 */
package net.misaren.hit.models.main.chat.conversation.conversationgroupmembers.addnewchatgroupmembers;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class AddNewChatGroupMembersFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled here and cleared in unbind.
     */
    private AddNewChatGroupMembersFragment target;
    /**
     * Each lookup fails at once if its id is absent from the layout, and the typed lookups also
     * fail if the view has a different class, rather than leaving a field null.
     */
    public AddNewChatGroupMembersFragment_ViewBinding(AddNewChatGroupMembersFragment target, View source) {
        this.target = target;
        target.addNewChatGroupMemberMainContent = Utils.findRequiredViewAsType(source, R.id.add_new_chat_group_member_main_content, "field 'addNewChatGroupMemberMainContent'", CoordinatorLayout.class);
        target.addNewChatGroupMemberRefreshLayout = Utils.findRequiredViewAsType(source, R.id.add_new_chat_group_member_refresh_layout, "field 'addNewChatGroupMemberRefreshLayout'", SwipeRefreshLayout.class);
        target.addNewChatGroupMemberAddedParticipantCard = Utils.findRequiredViewAsType(source, R.id.add_new_chat_group_member_added_participant_card, "field 'addNewChatGroupMemberAddedParticipantCard'", ConstraintLayout.class);
        target.addNewChatGroupMemberAddedParticipantRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_new_chat_group_member_added_participant_recycler_view, "field 'addNewChatGroupMemberAddedParticipantRecyclerView'", RecyclerView.class);
        target.addNewChatGroupMemberParticipantRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_new_chat_group_member_participant_recycler_view, "field 'addNewChatGroupMemberParticipantRecyclerView'", RecyclerView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
        // Looked up without a type check because the field is a plain View.
        target.addNewChatGroupMemberDisableView = Utils.findRequiredView(source, R.id.add_new_chat_group_member_disable_view, "field 'addNewChatGroupMemberDisableView'");
        target.addNewChatGroupMemberProgressBar = Utils.findRequiredViewAsType(source, R.id.add_new_chat_group_member_progress_bar, "field 'addNewChatGroupMemberProgressBar'", AVLoadingIndicatorView.class);
        target.addNewChatGroupMemberRecyclerSeparateLine = Utils.findRequiredView(source, R.id.add_new_chat_group_member_recycler_separate_line, "field 'addNewChatGroupMemberRecyclerSeparateLine'");
        target.addNewChatGroupMemberDoneFab = Utils.findRequiredViewAsType(source, R.id.add_new_chat_group_member_done_fab, "field 'addNewChatGroupMemberDoneFab'", FloatingActionButton.class);
    }

    /**
     * Clears every bound field.
     */
    public void unbind() {
        // Afterwards, getters such as getProgressBar or getMainContent return null, so the
        // presenter must not reach for views once the fragment is unbound.
        AddNewChatGroupMembersFragment target = this.target;
        target.addNewChatGroupMemberMainContent = null;
        target.addNewChatGroupMemberRefreshLayout = null;
        target.addNewChatGroupMemberAddedParticipantCard = null;
        target.addNewChatGroupMemberAddedParticipantRecyclerView = null;
        target.addNewChatGroupMemberParticipantRecyclerView = null;
        target.noDataLayout = null;
        target.noInternetLayout = null;
        target.addNewChatGroupMemberDisableView = null;
        target.addNewChatGroupMemberProgressBar = null;
        target.addNewChatGroupMemberRecyclerSeparateLine = null;
        target.addNewChatGroupMemberDoneFab = null;
    }
}
