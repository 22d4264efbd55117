/*
 * Drives the favourites screen by turning list paging, search, removal, dialing and profile taps
 * into repository or helper calls, then pushing the replies back into FavouriteFragment's views.
 * Each network call shows the progress bar first, and the callbacks hide it again; the paging
 * callbacks also stop the swipe-refresh spinner. Pages arrive as Favourite records from
 * FavouriteRepository and are converted field by field into FavouriteUser objects before
 * fragment.updateFavourites receives them. Removal goes through a second repository and shows the
 * disable view until its reply arrives.
 */
package net.misaren.hit.models.main.favourite;

import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.network.VarargsCallback;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.favourite.data.FavouriteRepository;
import net.misaren.hit.models.main.favourite.model.Favourite;
import net.misaren.hit.models.main.searchresult.service.FollowRepository;
import net.misaren.hit.models.main.searchresult.service.ProfilePreviewRepository;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * Presenter for FavouriteFragment: pages through favourites, runs searches and removes entries.
 * loadFavourites and searchFavourites share pageIndex and canLoad. Only one request of either kind
 * runs at a time, except that a restarting load or search supersedes the request in flight, whose
 * reply is then ignored. A search without a restart continues from the page the last load reached.
 */
public class FavouritePresenter extends AppActionHelper {

    /**
     * Shared by every removeFavourite call. Both keys it uses are overwritten each time, so the
     * map is never cleared between calls.
     */
    Map<String, Object> requestParams;
    Gson gson;
    String loginJson;
    String searchQuery = "";

    /**
     * Zero-based index of the next page to request. It advances only after a non-empty page
     * arrives, so after an error the next call asks for the same page again.
     */
    public int pageIndex = 0;
    /**
     * Sent unchanged with every load and search request.
     */
    int pageSize = 15;
    /**
     * endReached stops further loads and noMoreFavourites stops further searches until a restart
     * clears them. canLoad is false while a load or search is in flight, and the current request's
     * callback sets it back to true.
     */
    boolean endReached, canLoad = true, noMoreFavourites;
    /**
     * Bumped for each request that is sent. A callback that captured an older number returns at
     * once, so only the latest request changes pageIndex, canLoad or the list.
     */
    int loadGeneration;

    FavouriteFragment fragment;
    private FragmentActivity activity;

    FavouriteRepository repository;
    /**
     * Used only for removal, through addToFavourite with favoriteStatus false; paging and search
     * go through repository.
     */
    net.misaren.hit.models.main.searchresult.service.FavouriteRepository searchRepository;

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the presenter.
     * The delayed re-enable in openFavouriteProfile runs on that thread.
     */
    Handler handler;

    /**
     * The no-argument Handler binds to the calling thread's Looper, so the presenter must be built
     * on a thread that has one, such as the main thread.
     */
    public FavouritePresenter(FavouriteFragment fragment) {
        this.fragment = fragment;
        // Captured once. Fragment.getActivity returns null when the fragment is not attached,
        // which is why the callbacks test activity before reading strings.
        this.activity = fragment.getActivity();
        requestParams = new HashMap<>();
        gson = new Gson();
        repository = new FavouriteRepository();
        searchRepository = new net.misaren.hit.models.main.searchresult.service.FavouriteRepository();
        new ProfilePreviewRepository();
        new FollowRepository();
        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        gson = new Gson();
        String deviceLanguage = AppPreferences.getInstance().getString("APP_LANG", "en");
        LoginUser loginUser = gson.fromJson(loginJson, LoginUser.class);
        handler = new Handler();
    }


    public void removeFavourite(FavouriteUser favourite){
        fragment.getDisableView().setVisibility(View.VISIBLE);
        fragment.getProgressBar().smoothToShow();
        requestParams.put("favoritePersonId", favourite.getSlug());
        requestParams.put("favoriteStatus", false);

        searchRepository.addToFavourite(requestParams, new VarargsCallback() {
            @Override
            public void onError(Object... responses) {
                // responses[1] tells whether the request failed outright. responses[0] is read as
                // an int code only when it did not.
                boolean isFailed = (boolean) responses[1];
                if (activity != null) {
                    if (isFailed)
                        showSnackbar(fragment.getMainContent(), activity.getString(R.string.no_internet_connection), false);
                    else {
                        int responseCode = (int) responses[0];
                        // Codes other than DATA_ERROR and SERVER_ERROR show no message, but the
                        // progress bar and disable view are still hidden below.
                        if (responseCode == AppConstants.DATA_ERROR)
                            showSnackbar(fragment.getMainContent(), activity.getString(R.string.data_error), false);
                        else if (responseCode == AppConstants.SERVER_ERROR)
                            showSnackbar(fragment.getMainContent(), activity.getString(R.string.server_error), false);
                    }
                }
                fragment.getProgressBar().smoothToHide();
                fragment.getDisableView().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... responses) {
                // Only this path removes the entry from the fragment's list; onError leaves the
                // list as it is.
                fragment.removeFavourite(favourite);
                fragment.getProgressBar().smoothToHide();
                fragment.getDisableView().setVisibility(View.GONE);
            }
        });
    }


    public void onRefresh() {
        // The listener wraps fragment.onRefresh and is invoked directly below; it is not
        // registered on the refresh layout.
        SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> {
            fragment.onRefresh();
        };

        // View.post defers both steps to the UI thread's queue, so the spinner is switched on
        // first and fragment.onRefresh runs after it.
        fragment.getRefreshLayout().post(() -> {
            fragment.getRefreshLayout().setRefreshing(true);
            onRefreshListener.onRefresh();
        });
    }


    /**
     * Fetches the next page using searchQuery. pageRestart resets to page 0, clears endReached and
     * lets the call go ahead even while another request is in flight; the older reply is then
     * dropped by the generation check.
     */
    public void loadFavourites(boolean pageRestart) {
        if(pageRestart) {
            pageIndex = 0;
            endReached = false;
        }

        // Once endReached is set, a non-restart call does nothing at all, not even stopping the
        // refresh spinner. A restart always gets past this check because it cleared the flag
        // above.
        if (!endReached) {
            // If a request is already in flight and no restart is asked, this call only stops the
            // refresh spinner.
            if (canLoad || pageRestart) {
                canLoad = false;
                // Example: a load sends with generation 1, then a restarting search sends with 2;
                // when the load's reply arrives it sees 1 != 2 and returns without touching
                // canLoad, pageIndex or the list.
                final int generation = ++loadGeneration;
                fragment.getProgressBar().smoothToShow();
                // The repository reports HTTP 200 through onSuccess with the body, so onError
                // carries only errors.
                repository.requestFavourites(searchQuery, pageIndex, pageSize, new VarargsCallback() {
                    @Override
                    public void onError(Object... responses) {
                        // onError receives (code, false) for a non-200 reply, or (null, true)
                        // when the request never completed.
                        if (generation != loadGeneration) return;
                        boolean isFailed = (boolean) responses[1];
                        // Freed before anything else, so the next load or search can retry the
                        // same pageIndex.
                        canLoad = true;
                        // Errors of this load are not shown to the user
                        if (activity != null && !isFailed) {
                            int responseCode = (int) responses[0];
                        }
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();
                        // The no-internet layout appears only when the adapter holds nothing, so a
                        // failed next-page request keeps the items already shown.
                        if (fragment.adapter.getItemCount() == 0){
                            fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(Object... responses) {
                        if (generation != loadGeneration) return;
                        // A null body and an empty list are handled alike: neither advances
                        // pageIndex.
                        List<Favourite> favieList = (List<Favourite>) responses[0];
                        if(favieList != null) {
                            if (favieList.size() > 0) {
                                // Each Favourite is copied into a new FavouriteUser, the type
                                // fragment.updateFavourites takes.
                                List<FavouriteUser> favourites = new ArrayList<>();

                                for (int i = 0; i < favieList.size(); i++) {
                                    FavouriteUser favourite = new FavouriteUser();
                                    Favourite profileWS = favieList.get(i);

                                    favourite.setSlug(profileWS.getId());
                                    favourite.setPostcode(profileWS.getFirstName());
                                    favourite.setWebsite(profileWS.getLastName());
                                    favourite.setAlternateName(profileWS.getFullName());
                                    favourite.setFullName(profileWS.getInTouchPointName());
                                    favourite.setSummary(profileWS.getSummary());
                                    favourite.setSpecialization(profileWS.getSpecification());
                                    favourite.setSubSpecialization(profileWS.getSubSpecification());
                                    favourite.setCity(profileWS.getCountry());
                                    favourite.setCountry(profileWS.getCity());
                                    String deviceLanguage = AppPreferences.getInstance().getString("APP_LANG", "en");
                                    if (deviceLanguage.equals("en")) {
                                        favourite.setPhone(favieList.get(i).getMobile());
                                    } else {
                                        favourite.setPhone(favieList.get(i).getMobile());
                                    }
                                    favourite.setAddress(profileWS.getHomePhone());
                                    favourite.setFax(profileWS.getWorkPhone());
                                    favourite.setEmail(profileWS.getEmail());
                                    favourite.setVerified(profileWS.getAddedToFavoriteList());
                                    favourite.setAvatarUrl(profileWS.getPhoto());
                                    favourite.setRawData(profileWS.getCoverUrl());
                                    favourite.setLongitude(profileWS.getLongitude());
                                    favourite.setLatitude(profileWS.getLatitude());
                                    favourite.setProviderType(profileWS.getAccountType());
                                    favourite.setStarred(profileWS.isHealthcareProvider());
                                    favourite.setLookingForJob(profileWS.isLookingForJob());

                                    favourites.add(favourite);
                                }
                                // Example: a restart sets pageIndex to 0, page 0 arrives with
                                // items, pageIndex becomes 1, and the next non-restart call asks
                                // for page 1.
                                pageIndex++;
                                // The caller's pageRestart flag is handed on together with the
                                // converted page.
                                fragment.updateFavourites(favourites, pageRestart);
                            } else {
                                if (activity != null)
                                    endReached = true;
                            }
                        }else {
                            if (activity != null)
                                endReached = true;
                        }

                        // Reached for data, empty and null pages alike, so each success that is
                        // not superseded frees canLoad and stops both spinners.
                        canLoad = true;
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();
                    }
                });

            }else
                fragment.getRefreshLayout().setRefreshing(false);
        }
    }



    /**
     * Pages like loadFavourites but uses query and the noMoreFavourites flag, and reports errors
     * and the end of results with snackbars. ignorePageRestartValue resets and forces the request
     * like pageRestart, but updateFavourites still receives pageRestart. For example, (false, q,
     * true) fetches page 0 and passes false.
     */
    public void searchFavourites(boolean pageRestart, String query, boolean ignorePageRestartValue) {
        if (pageRestart || ignorePageRestartValue) {
            pageIndex = 0;
            noMoreFavourites = false;
        }

        // A search after the last page does nothing until a restart or ignorePageRestartValue
        // clears noMoreFavourites.
        if (!noMoreFavourites) {
            // If a request is already in flight and no restart is asked, this call only stops the
            // refresh spinner.
            if (canLoad || pageRestart || ignorePageRestartValue) {
                canLoad = false;
                final int generation = ++loadGeneration;
                fragment.getProgressBar().smoothToShow();
                // query is sent as given and not saved to searchQuery, so a later loadFavourites
                // still uses searchQuery.
                repository.requestFavourites(query, pageIndex, pageSize, new VarargsCallback() {
                    @Override
                    public void onError(Object... responses) {
                        if (generation != loadGeneration) return;
                        // Same reply shape as in loadFavourites, but here each known failure is
                        // shown to the user.
                        boolean isFailed = (boolean) responses[1];
                        canLoad = true;
                        if (activity != null) {
                            if (isFailed) {
                                showSnackbar(fragment.getMainContent(), activity.getString(R.string.no_internet_connection), false);
                            } else {
                                int responseCode = (int) responses[0];
                                if (responseCode == AppConstants.DATA_ERROR)
                                    showSnackbar(fragment.getMainContent(), activity.getString(R.string.data_error), false);
                                else if (responseCode == AppConstants.SERVER_ERROR)
                                    showSnackbar(fragment.getMainContent(), activity.getString(R.string.server_error), false);
                            }
                        }
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();
                        if(fragment.adapter.getItemCount() == 0)
                            fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(Object... responses) {
                        if (generation != loadGeneration) return;
                        List<Favourite> favourieList = (List<Favourite>) responses[0];
                        if(favourieList != null) {
                            if (favourieList.size() > 0) {
                                List<FavouriteUser> favourites = new ArrayList<>();

                                for (int i = 0; i < favourieList.size(); i++) {
                                    FavouriteUser favourite = new FavouriteUser();
                                    Favourite profileWS = favourieList.get(i);

                                    favourite.setSlug(profileWS.getId());
                                    favourite.setPostcode(profileWS.getFirstName());
                                    favourite.setWebsite(profileWS.getLastName());
                                    favourite.setAlternateName(profileWS.getFullName());
                                    favourite.setFullName(profileWS.getInTouchPointName());
                                    favourite.setSummary(profileWS.getSummary());
                                    favourite.setSpecialization(profileWS.getSpecification());
                                    favourite.setSubSpecialization(profileWS.getSubSpecification());
                                    favourite.setCity(profileWS.getCountry());
                                    favourite.setCountry(profileWS.getCity());
                                    String deviceLanguage = AppPreferences.getInstance().getString("APP_LANG", "en");
                                    if (deviceLanguage.equals("en")) {
                                        favourite.setPhone(favourieList.get(i).getMobile());
                                    } else {
                                        favourite.setPhone(favourieList.get(i).getMobile());
                                    }
                                    favourite.setAddress(profileWS.getHomePhone());
                                    favourite.setFax(profileWS.getWorkPhone());
                                    favourite.setEmail(profileWS.getEmail());
                                    favourite.setVerified(profileWS.getAddedToFavoriteList());
                                    favourite.setAvatarUrl(profileWS.getPhoto());
                                    favourite.setRawData(profileWS.getCoverUrl());
                                    favourite.setLongitude(profileWS.getLongitude());
                                    favourite.setLatitude(profileWS.getLatitude());
                                    favourite.setProviderType(profileWS.getAccountType());
                                    favourite.setStarred(profileWS.isHealthcareProvider());
                                    favourite.setLookingForJob(profileWS.isLookingForJob());

                                    favourites.add(favourite);
                                }
                                pageIndex++;
                                fragment.updateFavourites(favourites, pageRestart);
                            } else {
                                if (activity != null)
                                    showSnackbar(fragment.getMainContent(), activity.getString(R.string.no_more_fav), false);
                                // Unlike loadFavourites, the end is announced with a snackbar, and
                                // the flag is set whether or not activity is present.
                                noMoreFavourites = true;
                            }
                        }else {
                            if (activity != null)
                                showSnackbar(fragment.getMainContent(), activity.getString(R.string.no_more_fav), false);
                            noMoreFavourites = true;
                        }

                        canLoad = true;
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();
                    }
                });
            }else
                fragment.getRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Hands the phone stored on the FavouriteUser during conversion to AppUtils.dialPhoneNumber,
     * together with the activity captured at construction.
     */
    public void dialFavourite(FavouriteUser user) {
        AppUtils.dialPhoneNumber(user.getPhone(), activity);
    }

    /**
     * Opens the profile at position and disables its card for 500 ms. A view holder must be bound
     * at position now, or requireNonNull throws NullPointerException. When the delay ends, the card
     * is re-enabled only if a holder is still bound there.
     */
    public void openFavouriteProfile(FavouriteUser user, int position) {
        FavouriteAdapter.FavouriteViewHolder viewHolder = Objects.requireNonNull(((FavouriteAdapter.FavouriteViewHolder) fragment.getRecyclerView().findViewHolderForAdapterPosition(position)));
        viewHolder.card.setEnabled(false);
        openProfile(user.getSlug(), fragment);

        // Re-enable the card shortly after to block repeated taps
        handler.postDelayed(() -> {
            // Looked up again instead of reusing the first holder: after 500 ms that holder may
            // have been recycled for another position, or the position may be off screen and
            // return null.
            FavouriteAdapter.FavouriteViewHolder reboundHolder = (FavouriteAdapter.FavouriteViewHolder) fragment.getRecyclerView().findViewHolderForAdapterPosition(position);
            if (reboundHolder != null)
                reboundHolder.card.setEnabled(true);
        }, 500);
    }
}
