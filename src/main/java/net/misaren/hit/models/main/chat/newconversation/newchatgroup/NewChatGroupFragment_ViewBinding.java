/*
 * Binds the fragment's view fields to views found by id in its inflated layout, and clears them
 * again on unbind. The constructor writes straight into the fragment's fields, so those fields
 * must be visible within the package. The layout must also contain all eleven ids: Butter Knife's
 * Utils helpers fail with an exception when a required view is missing or is not of the requested
 * class. unbind nulls the same fields, so the fragment holds no views after its view is torn down.
 */
package net.misaren.hit.models.main.chat.newconversation.newchatgroup;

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

public class NewChatGroupFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields were filled by the constructor; it is set to null by the first unbind.
     */
    private NewChatGroupFragment target;

    public NewChatGroupFragment_ViewBinding(NewChatGroupFragment fragment, View fragmentView) {
        this.target = fragment;
        fragment.newChatGroupMainContent = Utils.findRequiredViewAsType(fragmentView, R.id.new_chat_group_main_content, "field 'newChatGroupMainContent'", CoordinatorLayout.class);
        fragment.newChatGroupRefreshLayout = Utils.findRequiredViewAsType(fragmentView, R.id.new_chat_group_refresh_layout, "field 'newChatGroupRefreshLayout'", SwipeRefreshLayout.class);
        fragment.newChatGroupAddedParticipantCard = Utils.findRequiredViewAsType(fragmentView, R.id.new_chat_group_added_participant_card, "field 'newChatGroupAddedParticipantCard'", ConstraintLayout.class);
        fragment.newChatGroupAddedParticipantRecyclerView = Utils.findRequiredViewAsType(fragmentView, R.id.new_chat_group_added_participant_recycler_view, "field 'newChatGroupAddedParticipantRecyclerView'", RecyclerView.class);
        fragment.newChatGroupParticipantRecyclerView = Utils.findRequiredViewAsType(fragmentView, R.id.new_chat_group_participant_recycler_view, "field 'newChatGroupParticipantRecyclerView'", RecyclerView.class);
        fragment.noDataLayout = Utils.findRequiredViewAsType(fragmentView, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        fragment.noInternetLayout = Utils.findRequiredViewAsType(fragmentView, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
        // The disable view and the separator line are bound as plain View, so no class check
        // applies to them.
        fragment.newChatGroupDisableView = Utils.findRequiredView(fragmentView, R.id.new_chat_group_disable_view, "field 'newChatGroupDisableView'");
        fragment.newChatGroupProgressBar = Utils.findRequiredViewAsType(fragmentView, R.id.new_chat_group_progress_bar, "field 'newChatGroupProgressBar'", AVLoadingIndicatorView.class);
        fragment.newChatGroupRecyclerSeparateLine = Utils.findRequiredView(fragmentView, R.id.new_chat_group_recycler_separate_line, "field 'newChatGroupRecyclerSeparateLine'");
        fragment.newChatNextFab = Utils.findRequiredViewAsType(fragmentView, R.id.new_chat_group_next_fab, "field 'newChatNextFab'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        NewChatGroupFragment target = this.target;
        // The field is copied to a local and then cleared before the views are nulled, so a second
        // unbind call finds null and returns at once.
        if (target == null) return;
        this.target = null;

        // These fields are nulled in the same order they were bound; a field added to the
        // constructor needs a matching line here.
        target.newChatGroupMainContent = null;
        target.newChatGroupRefreshLayout = null;
        target.newChatGroupAddedParticipantCard = null;
        target.newChatGroupAddedParticipantRecyclerView = null;
        target.newChatGroupParticipantRecyclerView = null;
        target.noDataLayout = null;
        target.noInternetLayout = null;
        target.newChatGroupDisableView = null;
        target.newChatGroupProgressBar = null;
        target.newChatGroupRecyclerSeparateLine = null;
        target.newChatNextFab = null;
    }
}
