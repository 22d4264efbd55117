/*
 * Drives one follow-list page: it fetches the list for the chosen user, passes it to the fragment
 * and reports failures as snackbars. It also runs follow and unfollow requests for a tapped row.
 * The toggle methods first store the row and find its holder. They then check login and token
 * expiry and call follow or unfollow, and the callbacks update the button, the progress bars and
 * the row's following flag. The login data, the token expiry and a single params map are read or
 * built once and shared by every request. The last-tapped row is kept in a field.
 */
package net.misaren.hit.models.followlist.followlistview;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.network.VarargsCallback;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.followlist.api.FollowListApi;
import net.misaren.hit.models.followlist.model.FollowListResponse;
import net.misaren.hit.models.followlist.model.FollowerProfile;
import net.misaren.hit.models.followlist.model.FollowingProfile;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.searchresult.service.FollowRepository;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class FollowListPresenter extends AppActionHelper {

    FollowListViewerFragment fragment;
    /**
     * Taken once from the fragment at construction; onError of the fetch checks it for null before
     * reading strings.
     */
    FragmentActivity activity;

    FollowListApi repository;
    Gson loginGson;
    String loginJson;
    LoginUser currentUser;
    /**
     * Read once here, so a login or token change made later is seen only by a new presenter.
     */
    Date tokenExpiry;
    FollowRepository followService;
    /**
     * A single map reused by follow and unfollow; each call overwrites the same two keys,
     * followStatus and healthcareProviderId.
     */
    Map<String, Object> params;

    /**
     * Passed into every fetched data object; 1 shows users and 0 shows providers.
     */
    int followType;
    String userId = "";
    /**
     * Blocks overlapping fetches: it is cleared when a fetch starts and set back in both
     * callbacks.
     */
    boolean canLoad = true;

    /**
     * Last tapped rows, set by the toggle methods and read later by follow, unfollow and their
     * callbacks.
     */
    FollowerProfile followedUser;
    FollowingProfile provider;

    public FollowListPresenter(FollowListViewerFragment fragment, Bundle arguments) {
        this.fragment = fragment;
        activity = fragment.getActivity();
        this.followType = arguments.getInt("FOLLOW_TYPE");
        // healthcareProviderId wins over USER_ID, the same rule the fragment uses, so both work on
        // the same owner id.
        if (arguments.getString("healthcareProviderId") != null) {
            userId = arguments.getString("healthcareProviderId");
        } else {
            userId = arguments.getString("USER_ID");
        }
        repository = new FollowListApi();
        loginGson = new Gson();
        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginJson != null) {
            currentUser = loginGson.fromJson(loginJson, LoginUser.class);
            tokenExpiry = currentUser.getTokenExpiresDate();
        }
        followService = new FollowRepository();
        params = new HashMap<>();

    }

    /**
     * While a fetch is running, a second call only stops the refresh spinner and starts no new
     * request.
     */
    public void loadFollowList() {
        if (canLoad) {
            canLoad = false;
            fragment.getFollowListProgressBar().smoothToShow();
            repository.fetchFollowList(userId, new VarargsCallback() {
                @Override
                public void onError(Object... results) {
                    // results[1] tells whether the network failed; results[0], the status code, is
                    // read only when it did not. Codes other than DATA_ERROR and SERVER_ERROR show
                    // no message.
                    boolean networkFail = (boolean) results[1];
                    canLoad = true;
                    if (activity != null) {
                        if (networkFail) {
                            showSnackbar(fragment.getFollowListRefreshLayout(),
                                    activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int statusCode = (int) results[0];
                            if (statusCode == AppConstants.DATA_ERROR) {
                                showSnackbar(fragment.getFollowListRefreshLayout(),
                                        activity.getString(R.string.data_error), false);
                            } else if (statusCode == AppConstants.SERVER_ERROR) {
                                showSnackbar(fragment.getFollowListRefreshLayout(),
                                        activity.getString(R.string.server_error), false);
                            }
                        }
                    }
                    // The spinners are reset in every error case. The empty-state layout appears
                    // only when nothing is shown, so rows already loaded stay visible after a
                    // failed refresh.
                    fragment.getFollowListRefreshLayout().setRefreshing(false);
                    fragment.getFollowListProgressBar().smoothToHide();
                    if (fragment.adapter.getItemCount() == 0) {
                        fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(Object... arg) {
                    // Both lists are always stored, whatever the type; the follow type from the
                    // arguments decides which one the adapter shows.
                    FollowListResponse response = (FollowListResponse) arg[0];
                    FollowListData followListData = new FollowListData();
                    followListData.setUsers(response.getFollowers());
                    followListData.setProviders(response.getFollowing());
                    followListData.setFollowType(followType);

                    // The fragment clears and then appends, so a reload replaces the old rows
                    // instead of adding to them.
                    fragment.showFollowList(followListData);
                    fragment.getFollowListProgressBar().smoothToHide();
                    canLoad = true;
                    fragment.getFollowListRefreshLayout().setRefreshing(false);
                }
            });
        } else {
            fragment.getFollowListRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * setRefreshing(true) does not call the refresh listener, so onPullRefresh is called directly.
     * Both steps are posted so they run later on the UI thread, through the view's message queue.
     */
    public void refreshFollowList() {

        SwipeRefreshLayout.OnRefreshListener l = () -> fragment.onPullRefresh();
        fragment.getFollowListRefreshLayout().post(() -> {
            fragment.getFollowListRefreshLayout().setRefreshing(true);
            l.onRefresh();
        });
    }

    /**
     * If the row is off screen, the holder lookup gives null and the method does nothing at all,
     * with no request and no dialog. The stored row must be set before follow or unfollow runs,
     * because those read it.
     */
    public void toggleUserFollow(FollowerProfile user, int position) {

        followedUser = user;
        FollowListAdapter.FollowViewHolder followViewHolder = (FollowListAdapter.FollowViewHolder)
                fragment.getFollowListRecyclerView().findViewHolderForAdapterPosition(position);
        if (followViewHolder != null) {
            // INVISIBLE keeps the button's space, so the row does not change size while the
            // progress bar is shown.
            followViewHolder.getFollowButton().setVisibility(View.INVISIBLE);
            followViewHolder.getProgressBar().smoothToShow();

            if (currentUser != null) {
                // The token counts as valid only when its expiry, in milliseconds, is later than
                // now; an equal or earlier expiry restores the button and asks for a login.
                if (tokenExpiry.getTime() > Calendar.getInstance().getTime().getTime()) {
                    if (user.isFollowing()) {
                        unfollow(1, followViewHolder.getFollowButton(),
                                followViewHolder.getProgressBar());
                    } else {
                        follow(1, followViewHolder.getFollowButton(),
                                followViewHolder.getProgressBar());
                    }
                } else {
                    followViewHolder.getFollowButton().setVisibility(View.VISIBLE);
                    followViewHolder.getProgressBar().smoothToHide();
                    showLoginDialog(activity);
                }
            } else {
                // With no stored login, the button is restored and the register-or-login dialog
                // opens instead.
                followViewHolder.getFollowButton().setVisibility(View.VISIBLE);
                followViewHolder.getProgressBar().smoothToHide();
                showRegisterLoginDialog(activity, fragment.getFollowListProgressBar());
            }
        }
    }

    /**
     * Same flow as toggleUserFollow, for provider rows, with kind 0 and the stored provider.
     */
    public void toggleProviderFollow(FollowingProfile provider, int position) {

        this.provider = provider;
        FollowListAdapter.FollowViewHolder followViewHolder = (FollowListAdapter.FollowViewHolder)
                fragment.getFollowListRecyclerView().findViewHolderForAdapterPosition(position);
        if (followViewHolder != null) {
            followViewHolder.getFollowButton().setVisibility(View.INVISIBLE);
            followViewHolder.getProgressBar().smoothToShow();
            if (currentUser != null) {
                if (tokenExpiry.getTime() > Calendar.getInstance().getTime().getTime()) {
                    if (provider.isFollowing()) {
                        unfollow(0, followViewHolder.getFollowButton(),
                                followViewHolder.getProgressBar());
                    } else {
                        follow(0, followViewHolder.getFollowButton(),
                                followViewHolder.getProgressBar());
                    }
                } else {
                    followViewHolder.getFollowButton().setVisibility(View.VISIBLE);
                    followViewHolder.getProgressBar().smoothToHide();
                    showLoginDialog(activity);
                }
            } else {
                followViewHolder.getFollowButton().setVisibility(View.VISIBLE);
                followViewHolder.getProgressBar().smoothToHide();
                showRegisterLoginDialog(activity, fragment.getFollowListProgressBar());
            }
        }
    }

    /**
     * Kind 1 reads followedUser and kind 0 reads provider, so the matching toggle method must have
     * set that field first. The disable view and the page progress bar are shown here and hidden
     * in both callbacks.
     */
    public void follow(final int kind, AppCompatButton followButton, AVLoadingIndicatorView loadingIndicatorView) {
        // kind may be 1 for userKind or 0 for providerKind
        params.put("followStatus", true);
        if (kind == 1) {
            params.put("healthcareProviderId", followedUser.getProfileId());
        } else if (kind == 0) {
            params.put("healthcareProviderId", provider.getProfileId());
        }
        fragment.getDisableViewFollowList().setVisibility(View.VISIBLE);
        fragment.getFollowListProgressBar().smoothToShow();
        followService.followPerson(params, new VarargsCallback() {
            @Override
            public void onError(Object... results) {
                boolean networkFail = (boolean) results[1];
                if (networkFail) {
                    showSnackbar(fragment.getFollowListMainContent(),
                            activity.getString(R.string.no_internet_connection), false);
                } else {
                    int statusCode = (int) results[0];
                    if (statusCode == AppConstants.DATA_ERROR) {
                        showSnackbar(fragment.getFollowListMainContent(),
                                activity.getString(R.string.data_error), false);
                    } else if (statusCode == AppConstants.SERVER_ERROR) {
                        showSnackbar(fragment.getFollowListMainContent(),
                                activity.getString(R.string.server_error), false);
                    }
                }
                // On failure the button and the row's flag go back to the not-following state they
                // had before the tap.
                followButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.rounded_primary_view));
                followButton.setText(activity.getString(R.string.follow));
                followButton.setVisibility(View.VISIBLE);
                loadingIndicatorView.smoothToHide();
                if (kind == 1) {
                    followedUser.setFollowing(false);
                } else if (kind == 0) {
                    provider.setFollowing(false);
                }
                fragment.getDisableViewFollowList().setVisibility(View.GONE);
                fragment.getFollowListProgressBar().smoothToHide();
            }

            @Override
            public void onSuccess(Object... results) {

                // On success the row's own object is marked as followed, and the adapter's next
                // bind of that row shows Unfollow to match this button.
                followButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.view_rounded_accent));
                followButton.setText(activity.getString(R.string.unfollow));
                followButton.setVisibility(View.VISIBLE);

                loadingIndicatorView.smoothToHide();
                if (kind == 1) {
                    followedUser.setFollowing(true);
                } else if (kind == 0) {
                    provider.setFollowing(true);
                }
                fragment.getDisableViewFollowList().setVisibility(View.GONE);
                fragment.getFollowListProgressBar().smoothToHide();
                // The other page reloads when its tab is chosen: it must get the list after the
                // change, not the one cached before it.
                FollowListApi.forgetCachedLists();
            }
        });
    }

    /**
     * Mirror of follow with followStatus false: a failure restores the Unfollow look with the flag
     * true, and a success switches to Follow with the flag false.
     */
    public void unfollow(final int kind, AppCompatButton followButton, AVLoadingIndicatorView loadingIndicatorView) {
        // kind may be 1 for userKind or 0 for providerKind
        params.put("followStatus", false);
        if (kind == 1) {
            params.put("healthcareProviderId", followedUser.getProfileId());
        } else if (kind == 0) {
            params.put("healthcareProviderId", provider.getProfileId());
        }
        fragment.getDisableViewFollowList().setVisibility(View.VISIBLE);
        fragment.getFollowListProgressBar().smoothToShow();
        followService.followPerson(params, new VarargsCallback() {
            @Override
            public void onError(Object... results) {

                boolean networkFail = (boolean) results[1];
                if (networkFail) {
                    showSnackbar(fragment.getFollowListMainContent(), activity.getString(R.string.no_internet_connection), false);
                } else {
                    int statusCode = (int) results[0];
                    if (statusCode == AppConstants.DATA_ERROR) {
                        showSnackbar(fragment.getFollowListMainContent(), activity.getString(R.string.data_error), false);
                    } else if (statusCode == AppConstants.SERVER_ERROR) {
                        showSnackbar(fragment.getFollowListMainContent(), activity.getString(R.string.server_error), false);
                    }
                }
                followButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.view_rounded_accent));
                followButton.setText(activity.getString(R.string.unfollow));
                followButton.setVisibility(View.VISIBLE);

                loadingIndicatorView.smoothToHide();
                if (kind == 1) {
                    followedUser.setFollowing(true);
                } else if (kind == 0) {
                    provider.setFollowing(true);
                }
                fragment.getDisableViewFollowList().setVisibility(View.GONE);
                fragment.getFollowListProgressBar().smoothToHide();
            }

            @Override
            public void onSuccess(Object... results) {

                followButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.rounded_primary_view));
                followButton.setText(activity.getString(R.string.follow));
                followButton.setVisibility(View.VISIBLE);
                loadingIndicatorView.smoothToHide();
                if (kind == 1) {
                    followedUser.setFollowing(false);
                } else if (kind == 0) {
                    provider.setFollowing(false);
                }
                fragment.getDisableViewFollowList().setVisibility(View.GONE);
                fragment.getFollowListProgressBar().smoothToHide();
                // The other page reloads when its tab is chosen: it must get the list after the
                // change, not the one cached before it.
                FollowListApi.forgetCachedLists();
            }
        });
    }
}
