/*
 * Binds the fragment's seven annotated view fields to views in the inflated layout, looked up by
 * id. The constructor assigns each field from the source view, and Utils raises an exception when
 * a required view is missing or has the wrong type, naming the field in the message. unbind sets
 * every field back to null and forgets the target, so the fragment no longer holds the view tree.
 */
package net.misaren.hit.models.main.chat.newconversation;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class NewConversationFragment_ViewBinding implements Unbinder {
  private NewConversationFragment target;

  public NewConversationFragment_ViewBinding(NewConversationFragment target, View source) {
    this.target = target;

    target.newConversationMainContent = Utils.findRequiredViewAsType(source, R.id.new_conversation_main_content, "field 'newConversationMainContent'", CoordinatorLayout.class);
    target.newConversationRefreshLayout = Utils.findRequiredViewAsType(source, R.id.new_conversation_refresh_layout, "field 'newConversationRefreshLayout'", SwipeRefreshLayout.class);
    target.newConversationRecyclerView = Utils.findRequiredViewAsType(source, R.id.new_conversation_recycler_view, "field 'newConversationRecyclerView'", RecyclerView.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    // The field is declared as a plain View, so this lookup needs no type check.
    target.newConversationDisableView = Utils.findRequiredView(source, R.id.new_conversation_disable_view, "field 'newConversationDisableView'");
    target.newConversationProgressBar = Utils.findRequiredViewAsType(source, R.id.new_conversation_progress_bar, "field 'newConversationProgressBar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    // Clear the bound view fields so the target no longer holds the destroyed view hierarchy.
    NewConversationFragment target = this.target;
    // A second call to unbind finds the target already cleared and returns at once, so calling it
    // twice is harmless.
    if (target == null) return;
    this.target = null;

    target.newConversationMainContent = null;
    target.newConversationRefreshLayout = null;
    target.newConversationRecyclerView = null;
    target.noInternetLayout = null;
    target.noDataLayout = null;
    target.newConversationDisableView = null;
    target.newConversationProgressBar = null;
  }
}
