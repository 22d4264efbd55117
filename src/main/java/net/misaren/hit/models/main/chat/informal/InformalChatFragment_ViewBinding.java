/*
 * Fills the fragment's annotated view fields with views found by id in the given root, checking
 * each one's type, and unbind sets those fields back to null. A missing view or a view of the
 * wrong type makes the lookup fail with the field description.
 */
package net.misaren.hit.models.main.chat.informal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class InformalChatFragment_ViewBinding implements Unbinder {
    private InformalChatFragment target;

    /**
     * The description strings name the field in the error raised when a required view is absent.
     */
    public InformalChatFragment_ViewBinding(InformalChatFragment target, View source) {
        this.target = target;
        target.informalChatMainContent = Utils.findRequiredViewAsType(source, R.id.informal_chat_main_content, "field 'informalChatMainContent'", CoordinatorLayout.class);
        target.informalChatRefreshLayout = Utils.findRequiredViewAsType(source, R.id.informal_chat_refresh_layout, "field 'informalChatRefreshLayout'", SwipeRefreshLayout.class);
        target.informalChatRecyclerView = Utils.findRequiredViewAsType(source, R.id.informal_chat_recycler_view, "field 'informalChatRecyclerView'", RecyclerView.class);
        target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        // Only the disable view is looked up without a type, because its field is a plain View.
        target.informalChatDisableView = Utils.findRequiredView(source, R.id.informal_chat_disable_view, "field 'informalChatDisableView'");
        target.informalChatProgressBar = Utils.findRequiredViewAsType(source, R.id.informal_chat_progress_bar, "field 'informalChatProgressBar'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        InformalChatFragment target = this.target;
        // A second unbind call returns here, since the first call has already cleared target.
        if (target == null) return;
        this.target = null;
        target.informalChatMainContent = null;
        target.informalChatRefreshLayout = null;
        target.informalChatRecyclerView = null;
        target.noInternetLayout = null;
        target.noDataLayout = null;
        target.informalChatDisableView = null;
        target.informalChatProgressBar = null;
    }
}
