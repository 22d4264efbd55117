/*
 * Finds each @BindView view of FormalChatFragment in the inflated layout and assigns it to the
 * matching field. ButterKnife.bind(this, rootView) in onCreateView locates this class by the
 * target's class name plus the _ViewBinding suffix, then runs this constructor.
 */
package net.misaren.hit.models.main.chat.formal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class FormalChatFragment_ViewBinding implements Unbinder {
    public FormalChatFragment_ViewBinding(FormalChatFragment target, View source) {
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type; the quoted field text goes into that error message.
        target.formalChatMainContent = Utils.findRequiredViewAsType(source, R.id.formal_chat_main_content, "field 'formalChatMainContent'", CoordinatorLayout.class);
        target.formalChatRefreshLayout = Utils.findRequiredViewAsType(source, R.id.formal_chat_refresh_layout, "field 'formalChatRefreshLayout'", SwipeRefreshLayout.class);
        target.formalChatRecyclerView = Utils.findRequiredViewAsType(source, R.id.formal_chat_recycler_view, "field 'formalChatRecyclerView'", RecyclerView.class);
        target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        // This field is a plain View, so the lookup does no type check.
        target.formalChatDisableView = Utils.findRequiredView(source, R.id.formal_chat_disable_view, "field 'formalChatDisableView'");
        target.formalChatProgressBar = Utils.findRequiredViewAsType(source, R.id.formal_chat_progress_bar, "field 'formalChatProgressBar'", AVLoadingIndicatorView.class);
    }

    /**
     * Does nothing, so the fields keep their views after unbind is called.
     */
    @Override
    public void unbind() {}
}
