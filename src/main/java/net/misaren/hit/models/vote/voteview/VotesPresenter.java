/*
 * Turns paging requests from the fragment into calls on the loader, and applies each reply to the
 * fragment's spinner, progress bar, snackbar and adapter. loadVotes is the single entry point: the
 * fragment calls it for the first page, on a scroll near the end and on swipe-to-refresh, and
 * startRefresh reaches it through fragment.reloadVotes. canLoad, pageIndex and loadGeneration are
 * shared between each call and its asynchronous callbacks.
 */
package net.misaren.hit.models.vote.voteview;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.network.VarargsCallback;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.vote.loader.VoteLoader;
import net.misaren.hit.models.vote.model.Voter;
import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

/**
 * Drives paging for the votes list. It keeps the next page index and a single in-flight guard, and
 * maps server results onto the fragment's views. A reload supersedes the request in flight, whose
 * reply is then ignored.
 */
public class VotesPresenter extends AppActionHelper {
    private VotesViewerFragment fragment;
    private FragmentActivity activity;
    private VoteLoader voteLoader;

    /**
     * False while a request is in flight; both callbacks set it back to true, so a failed page can
     * be asked for again.
     */
    private boolean canLoad;
    private int pageIndex = 0;
    /**
     * Never changed here, so every request sends 0 as the page size.
     */
    private int pageSize = 0;
    private boolean endReached;
    /**
     * Bumped on every request start and captured by its callbacks. For example, a page request
     * takes 3 and a reload then takes 4, so the late reply tagged 3 returns at once without
     * touching state.
     */
    private int loadGeneration;

    private int voteType;
    private int itemType;
    private String itemId;

    public VotesPresenter(VotesViewerFragment fragment, Bundle arguments) {
        this.canLoad = true;
        this.fragment = fragment;
        // Captured once; it is null if the fragment is not attached yet, which onError checks
        // before reading strings.
        activity = fragment.getActivity();
        itemId = arguments.getString("itemId");
        // Bundle.getInt returns 0 for a missing key.
        itemType = arguments.getInt("ITEM_TYPE");
        voteType = arguments.getInt("VOTE_TYPE");
        voteLoader = new VoteLoader();
    }

    public void startRefresh() {
        final SwipeRefreshLayout.OnRefreshListener refreshListener = () -> fragment.reloadVotes();
        // Posting defers the work until the refresh layout's message queue runs it, then shows the
        // spinner before the reload starts.
        fragment.getVoteRefreshLayout().post(() -> {
            fragment.getVoteRefreshLayout().setRefreshing(true);
            refreshListener.onRefresh();
        });
    }

    public void loadVotes(boolean reload) {
        if (reload)
            pageIndex = 0;
        // A reload bypasses the in-flight guard, and the generation check then silences the older
        // request.
        if (canLoad || reload) {
            canLoad = false;
            final int generation = ++loadGeneration;
            fragment.getVoteProgressBar().smoothToShow();
            voteLoader.fetchVotes(pageIndex, pageSize, itemId, itemType, voteType, new VarargsCallback() {
                @Override
                public void onError(Object... objects) {
                    if (generation != loadGeneration) return;
                    boolean isConnectionError = (boolean) objects[1];
                    canLoad = true;
                    if (activity != null) {
                        if (isConnectionError) {
                            showSnackbar(fragment.getVoteRefreshLayout(), activity.getString(R.string.no_internet_connection), false);
                        } else {
                            // Read only here: on a connection error the first value is null, and
                            // casting it to int would throw.
                            int statusCode = (int) objects[0];
                            // A status code matching neither constant hides the spinner without a
                            // snackbar.
                            if (statusCode == AppConstants.DATA_ERROR_CODE) {
                                showSnackbar(fragment.getVoteRefreshLayout(), activity.getString(R.string.data_error), false);
                            } else if (statusCode == AppConstants.SERVER_ERROR_CODE) {
                                showSnackbar(fragment.getVoteRefreshLayout(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }
                    fragment.getVoteRefreshLayout().setRefreshing(false);
                    fragment.getVoteProgressBar().smoothToHide();
                    fragment.getNoInternetLayout().setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(Object... objects) {
                    if (generation != loadGeneration) return;
                    List<Voter> voters = (List<Voter>) objects[0];
                    if (voters.size() > 0) {
                        List<VoteItem> items = new ArrayList<>();
                        for (int i = 0; i < voters.size(); i++) {
                            Voter voter = voters.get(i);

                            VoteItem item = new VoteItem();
                            item.setAccountType(voter.getAccountType());
                            item.setFirstName(voter.getFirstName());
                            item.setFullName(voter.getFullName());
                            item.setId(voter.getId());
                            item.setInTouchPointName(voter.getInTouchPointName());
                            item.setHealthcareProvider(voter.isHealthcareProvider());
                            item.setLastName(voter.getLastName());
                            item.setPhoto(voter.getPhoto());
                            item.setProfileType(voter.getProfileType());
                            items.add(item);
                        }
                        // Advanced only for a non-empty page, so the next call asks for the page
                        // after the one just added.
                        pageIndex++;
                        // With reload true, the fragment clears old rows only now, so the previous
                        // rows stay if the reload fails.
                        fragment.addVotes(items, reload);
                    } else {
                        showSnackbar(fragment.getVoteRefreshLayout(), activity.getString(R.string.no_more_item), false);
                        // An empty reply leaves pageIndex unchanged.
                        endReached = true;
                    }
                    canLoad = true;
                    fragment.getVoteRefreshLayout().setRefreshing(false);
                    fragment.getVoteProgressBar().smoothToHide();
                }
            });
        } else {
            // A next-page call made while busy only stops the refresh spinner. The request is
            // dropped, not queued.
            fragment.getVoteRefreshLayout().setRefreshing(false);
        }
    }

    public void onPause() {

    }

    public void onFilterSelected(VoteItem item) {
        if (!item.getId().equals("00000000-0000-0000-0000-000000000000")) {
            showProfilePreviewDialog(item.getId(), fragment, fragment.getVoteProgressBar(), fragment.getDisableViewVote());
        }
    }
}
