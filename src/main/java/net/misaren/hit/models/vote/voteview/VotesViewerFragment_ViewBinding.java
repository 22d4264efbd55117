/*
 * Assigns each view that the fragment marks with @BindView, looking it up by id in the inflated
 * layout. Each lookup throws an exception naming the field when the view is absent, and the typed
 * lookups also throw when the view has another type.
 */
package net.misaren.hit.models.vote.voteview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class VotesViewerFragment_ViewBinding implements Unbinder {
    /**
     * ButterKnife.bind in the fragment finds and runs this constructor.
     */
    public VotesViewerFragment_ViewBinding(VotesViewerFragment target, View source) {
        target.voteRecyclerView = Utils.findRequiredViewAsType(source, R.id.vote_recycler_view, "field 'voteRecyclerView'", RecyclerView.class);
        target.voteRefreshLayout = Utils.findRequiredViewAsType(source, R.id.vote_refresh_layout, "field 'voteRefreshLayout'", SwipeRefreshLayout.class);
        target.voteProgressBar = Utils.findRequiredViewAsType(source, R.id.vote_progress_bar, "field 'voteProgressBar'", AVLoadingIndicatorView.class);
        // Typed as a plain View, so only its presence is checked.
        target.disableViewVote = Utils.findRequiredView(source, R.id.disable_view_vote, "field 'disableViewVote'");
        target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
