/*
 * ButterKnife.bind in the fragment reaches this constructor, which fills the fragment's five
 * @BindView fields by id from the inflated root. Each lookup is required, so a missing id fails at
 * bind time instead of leaving a null field.
 */
package net.misaren.hit.models.main.chat.conversation.conversationgroupmembers;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

/**
 * ConversationGroupMembersFragment_ViewBinding Binding
 **/

public class ConversationGroupMembersFragment_ViewBinding implements Unbinder {
  public ConversationGroupMembersFragment_ViewBinding(ConversationGroupMembersFragment target, View source) {
    target.conversationGroupMembersMainLayout = Utils.findRequiredViewAsType(source, R.id.conversation_group_members_main_layout, "field 'conversationGroupMembersMainLayout'", CoordinatorLayout.class);
    target.conversationGroupMembersRecyclerView = Utils.findRequiredViewAsType(source, R.id.conversation_group_members_recycler_view, "field 'conversationGroupMembersRecyclerView'", RecyclerView.class);
    // Looked up as a plain View with no type check, matching the field's declared type.
    target.disableView = Utils.findRequiredView(source, R.id.conversation_group_members_disable_view, "field 'disableView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.conversation_group_members_progress_bar, "field 'progressBar'", AVLoadingIndicatorView.class);
    target.conversationGroupMembersAddCard = Utils.findRequiredViewAsType(source, R.id.conversation_group_members_add_card, "field 'conversationGroupMembersAddCard'", ConstraintLayout.class);
  }

  /**
   * Leaves the bound fields as they are.
   */
  @Override
  public void unbind() {
  }
}
