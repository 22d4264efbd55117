/*
 * Hosts the votes list: onCreateView binds the views, builds the presenter from the fragment
 * arguments, wires the adapter and requests the first page. Later pages come from scrolling near
 * the bottom, and fresh data comes from swipe-to-refresh. Both go through the presenter, which
 * calls back into addVotes and the view getters.
 */
package net.misaren.hit.models.vote.voteview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.VotesViewerBinding;

import net.misaren.mhit.R;

public class VotesViewerFragment extends Fragment implements VotesAdapter.OnVoteClickListener{
    Bundle arguments;
    VotesViewerBinding binding;
    VotesPresenter presenter;
    /**
     * The same list object the adapter edits in place.
     */
    List<VoteItem> votes;
    VotesAdapter adapter;

    @BindView(R.id.vote_recycler_view)
    RecyclerView voteRecyclerView;
    @BindView(R.id.vote_refresh_layout)
    SwipeRefreshLayout voteRefreshLayout;
    @BindView(R.id.vote_progress_bar)
    AVLoadingIndicatorView voteProgressBar;
    @BindView(R.id.disable_view_vote)
    View disableViewVote;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;

    public VotesViewerFragment() {
    }

    private void setupRecyclerView() {
        votes = new ArrayList<>();
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        voteRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new VotesAdapter(votes);
        adapter.setListener(this);
        voteRecyclerView.setAdapter(adapter);
        // The first page is requested directly, not through scrolling.
        presenter.loadVotes(false);
        voteRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can request a page.
                if (dy > 0) {
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    // Fires within five rows of the end: with 20 rows, 8 visible and the first
                    // visible at 7, 8 + 7 = 15 reaches 20 - 5. It fires on each such scroll event,
                    // and the presenter drops calls made while a request is busy.
                    if (visibleItemCount + pastVisiblesItems >= totalItemCount - 5) {
                        presenter.loadVotes(false);
                    }
                }
            }
        });
    }

    private void setupRefreshLayout() {
        voteRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A swipe reloads from page 0.
        voteRefreshLayout.setOnRefreshListener(this::reloadVotes);
    }

    @Override
    public void onItemClick(VoteItem item, int position) {
        presenter.onFilterSelected(item);
    }

    public View getDisableViewVote() {
        return disableViewVote;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public AVLoadingIndicatorView getVoteProgressBar() {
        return voteProgressBar;
    }

    public SwipeRefreshLayout getVoteRefreshLayout() {
        return voteRefreshLayout;
    }

    public void reloadVotes() {
        presenter.loadVotes(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_votes_viewer, container, false);
        // Binding must come before setupRecyclerView, whose first loadVotes call reads the bound
        // progress bar.
        ButterKnife.bind(this, view);

        binding = VotesViewerBinding.bind(view);
        arguments = getArguments();
        // The presenter reads the arguments without a null check, so the fragment must be created
        // with arguments.
        presenter = new VotesPresenter(this, arguments);
        binding.setViewModel(presenter);

        setupRecyclerView();
        setupRefreshLayout();
        return view;
    }

    public void addVotes(List<VoteItem> votes, boolean reload) {
        // Clearing happens only once the new page has arrived.
        if (reload)
            adapter.clearVotes();
        adapter.addVotes(votes);
    }
}
