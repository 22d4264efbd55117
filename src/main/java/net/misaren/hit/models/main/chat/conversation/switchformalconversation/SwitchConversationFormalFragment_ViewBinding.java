/*
 * Fills the fragment's @BindView fields: the constructor finds each view by id in the inflated
 * root and assigns it to the matching field, checking its type. ButterKnife.bind(this, rootView)
 * in the fragment's onCreateView creates it.
 */
package net.misaren.hit.models.main.chat.conversation.switchformalconversation;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class SwitchConversationFormalFragment_ViewBinding implements Unbinder
{
    public SwitchConversationFormalFragment_ViewBinding(SwitchConversationFormalFragment target , View source)
    {
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.switchFormalConversationChatMainContent = Utils.findRequiredViewAsType(source , R.id.switch_formal_conversation_chat_main_content , "field 'switchFormalConversationChatMainContent'" , CoordinatorLayout.class);
        target.switchFormalConversationChatRefreshLayout = Utils.findRequiredViewAsType(source , R.id.switch_formal_conversation_chat_refresh_layout , "field 'switchFormalConversationChatRefreshLayout'" , SwipeRefreshLayout.class);
        target.switchFormalConversationChatRecyclerView = Utils.findRequiredViewAsType(source , R.id.switch_formal_conversation_chat_recycler_view , "field 'switchFormalConversationChatRecyclerView'" , RecyclerView.class);

        target.noInternetLayout = Utils.findRequiredViewAsType(source , R.id.no_internet_layout , "field 'noInternetLayout'" , LinearLayout.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source , R.id.no_data_layout , "field 'noDataLayout'" , LinearLayout.class);
        // Bound as a plain View, so only its presence is checked, not its type.
        target.switchFormalConversationChatDisableView = Utils.findRequiredView(source , R.id.switch_formal_conversation_chat_disable_view , "field 'switchFormalConversationChatDisableView'");

        target.switchFormalConversationChatProgressBar = Utils.findRequiredViewAsType(source , R.id.switch_formal_conversation_chat_progress_bar , "field 'switchFormalConversationChatProgressBar'" , AVLoadingIndicatorView.class);
    }

    /**
     * Clears nothing, so the fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
