/*
 * Drives the search results screen by fetching three kinds of paged provider lists: the newest
 * list, a text search and a filter search. Each request goes through its repository, each returned
 * row is turned into a SearchResult, and the batch is handed to the fragment for display. Each
 * list keeps its own page counter, end-of-data flag and in-flight guard, so the three streams page
 * independently and a stream never starts a second request while one is pending. Every callback
 * clears the refresh spinner and progress bar and, on failure, may show a snackbar chosen by
 * network flag or status code. The presenter also toggles favorites, opens profiles with a short
 * click lock, and dials numbers, always reading whichever fragment attachView last stored.
 */
package net.misaren.hit.models.main.searchresult;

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
import net.misaren.hit.models.main.searchresult.entries.ProviderListing;
import net.misaren.hit.models.main.searchresult.entries.ProviderSearchResult;
import net.misaren.hit.models.main.searchresult.entries.SearchProfile;
import net.misaren.hit.models.main.searchresult.service.AdvancedSearchRepository;
import net.misaren.hit.models.main.searchresult.service.FavouriteRepository;
import net.misaren.hit.models.main.searchresult.service.FollowRepository;
import net.misaren.hit.models.main.searchresult.service.NewestProvidersRepository;
import net.misaren.hit.models.main.searchresult.service.ProfilePreviewRepository;
import net.misaren.hit.models.main.searchresult.service.TextSearchRepository;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * showSnackbar and openProfile are not declared here, so they come from AppActionHelper; every
 * error path and the profile opener rely on them.
 */
public class SearchResultPresenter extends AppActionHelper {
    private SearchResultFragment fragment;
    /**
     * Can be null when the fragment is not attached to an activity; every callback checks it
     * before reading string resources.
     */
    private FragmentActivity activity;
    NewestProvidersRepository mainSearchRequest;
    TextSearchRepository keywordSearchRequest;
    AdvancedSearchRepository filterSearchRequest;
    String loginJson;
    Gson gson;
    /**
     * Set when a page comes back empty; while set, the matching load method does nothing until a
     * reset or new search clears it.
     */
    boolean noMoreMainData, noMoreKeywordData, noMoreFilterData;
    /**
     * mainPage counts pages already received: it starts at 0 and rises by one per non-empty page,
     * so after two loads the next request asks for page 2 with pageSize 15.
     */
    int mainPage = 0, pageSize = 15;
    public int keywordPage = 0, filterPage = 0;
    /**
     * In-flight guards: each is cleared before its request starts and set again in both callbacks,
     * so a second scroll or refresh while a page is loading is ignored rather than fetching the
     * same page twice.
     */
    boolean canLoadMain = true;
    public boolean canLoadKeyword = true, canLoadFilter = true;
    String language;
    /**
     * One map reused for every favorite request; each toggle writes the same two keys before
     * sending it.
     */
    Map<String, Object> favoriteParams;
    FavouriteRepository favoriteRequest;
    Handler handler;

    public SearchResultPresenter(SearchResultFragment aFragment) {
        fragment = aFragment;
        activity = fragment.getActivity();
        mainSearchRequest = new NewestProvidersRepository();
        keywordSearchRequest = new TextSearchRepository();
        filterSearchRequest = new AdvancedSearchRepository();
        ProfilePreviewRepository profilePreviewRequest = new ProfilePreviewRepository();
        FollowRepository followRequest = new FollowRepository();
        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        gson = new Gson();
        // Falls back to "en" when no language preference is stored; the row mapping loops compare
        // against this value.
        language = AppPreferences.getInstance().getString("APP_LANG", "en");
        favoriteParams = new HashMap<>();
        favoriteRequest = new FavouriteRepository();

        LoginUser loginUser = gson.fromJson(loginJson, LoginUser.class);

        // Created with no Looper argument, so it posts to the thread that builds the presenter;
        // openMemberProfile uses it to re-enable a card after a delay.
        handler = new Handler();
    }

    public void release() {

    }

    /**
     * Takes the fragment again when it is shown or resumed, with its current activity.
     */
    public void attachView(SearchResultFragment aFragment) {
        fragment = aFragment;
        activity = fragment.getActivity();
    }

    public void refresh() {
        // SwipeRefreshLayout.setRefreshing(true) does not invoke its listener, so the listener is
        // built here and called by hand to start the actual reload in the fragment.
        final SwipeRefreshLayout.OnRefreshListener refreshListener = () -> fragment.refreshSearch();

        // show loading progress and get data;
        fragment.getSearchResultRefreshLayout().post(() -> {
            // Runs inside post so the spinner is switched on from the layout's message queue,
            // after any pending layout pass, and the reload starts right after it.
            fragment.getSearchResultRefreshLayout().setRefreshing(true);
            refreshListener.onRefresh();
        });
    }

    /**
     * Locks the tapped card, opens the profile for aMember's id, and unlocks the card after 500
     * ms. The first lookup goes through requireNonNull, so it throws NullPointerException if no
     * view holder is bound at aIndex.
     */
    public void openMemberProfile(SearchResult aMember, int aIndex) {
        ((SearchResultAdapter.SearchResultViewHolder) Objects.requireNonNull(fragment.getSearchResultRecyclerView().findViewHolderForAdapterPosition(aIndex)))
                .cardView.setEnabled(false);        // fix multiple click
        openProfile(aMember.getId(), fragment);

        // enable back after a while
        handler.postDelayed(() -> {
            // Looks the holder up again instead of reusing the first one because the row may have
            // been recycled or scrolled away during the 500 ms; a null holder is simply skipped.
            SearchResultAdapter.SearchResultViewHolder holder = (SearchResultAdapter.SearchResultViewHolder) fragment.getSearchResultRecyclerView().findViewHolderForAdapterPosition(aIndex);
            if (holder != null)
                holder.cardView.setEnabled(true);
        }, 500);
    }

    /**
     * Loads the next page of the newest-providers list, or page 0 when reset is true, and passes
     * reset through unchanged to showNormalSearchResults together with the mapped rows.
     */
    public void loadMainResults(boolean reset) {
        // A reset restarts paging at 0 and forgets an earlier end-of-data, so a pull-to-refresh
        // can fetch again after the list was exhausted.
        if (reset) {
            mainPage = 0;
            noMoreMainData = false;
        }
        if (!noMoreMainData) {
            if (canLoadMain) {
                // Cleared before the request starts; both callbacks set it back, so a failed
                // request does not block later loads.
                canLoadMain = false;
                fragment.getSearchResultProgressBar().smoothToShow();
                // With this callback, onError receives the error cases: args[0] is a status code
                // and args[1] is the network flag. onSuccess receives the page of rows in args[0].
                mainSearchRequest.getNewestProviders(mainPage, pageSize, new VarargsCallback() {
                    @Override
                    public void onError(Object... args) {
                        boolean isNetworkError = (boolean) args[1];

                        // mainPage is left unchanged on error, so the next call asks for the same
                        // page again.
                        canLoadMain = true;

                        if (activity != null) {
                            if (isNetworkError) {
                                showSnackbar(fragment.getSearchResultMainContainer(), activity.getString(R.string.no_internet_connection), false);
                            }
                            else {
                                int errorStatus = (int) args[0];
                                // Only the data and server status codes get a message; any other
                                // status closes the spinners without a snackbar.
                                if (errorStatus == AppConstants.STATUS_DATA_ERROR) {
                                    showSnackbar(fragment.getSearchResultMainContainer(), activity.getString(R.string.data_error), false);
                                } else if (errorStatus == AppConstants.STATUS_SERVER_ERROR) {
                                    showSnackbar(fragment.getSearchResultMainContainer(), activity.getString(R.string.server_error), false);
                                }
                            }
                        }

                        fragment.getSearchResultRefreshLayout().setRefreshing(false);
                        fragment.getSearchResultProgressBar().smoothToHide();

                        // An error while the adapter holds no rows shows the no-internet layout
                        // whatever the cause; if rows are already shown they stay as they are.
                        if (fragment.getAdapter().getItemCount() == 0) {
                            fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(Object... args) {
                        // The repository decides the element type; this cast is unchecked and
                        // assumes ProviderListing rows for this stream.
                        List<ProviderListing> members = (List<ProviderListing>) args[0];

                        // An empty page is how the end of the list is detected; the page counter
                        // is not advanced for it.
                        if (members.size() > 0) {
                            List<SearchResult> searchResultList = new ArrayList<>();
                            for (int i = 0; i < members.size(); i++) {

                                // One new SearchResult is built per row, so the list handed to the
                                // fragment holds fresh objects rather than the response rows
                                // themselves.
                                SearchResult profile = new SearchResult();
                                ProviderListing member = members.get(i);
                                profile.setId(member.getId());
                                profile.setNickname(member.getCity());
                                profile.setBiography(member.getCountry());
                                profile.setPersonName(member.getInTouchPointName());
                                profile.setSpecialization(member.getSpecification());
                                profile.setSubSpecialization(member.getSubSpecification());
                                profile.setPhotoUrl(member.getPhoto());
                                profile.setWeight(member.getLatitude());
                                profile.setHeight(member.getLongitude());
                                profile.setBusinessName(member.getInTouchPointName());
                                if (language.equals("en")){
                                    profile.setMobile(member.getMobile());
                                }else {
                                    profile.setMobile(member.getMobile());
                                }
                                profile.setSummary(member.getSummary());
                                profile.setFavorite(member.isAddedToFavoriteList());
                                profile.setPremium(member.isHealthcareProvider());
                                profile.setLookingForJob(member.isLookingForJob());
                                profile.setEmail(member.getEmail());
                                profile.setType(member.getAccountType());

                                searchResultList.add(profile);

                            }
                            // Advanced only after a non-empty page: 0 after reset, 1 after the
                            // first batch of up to 15 rows, 2 after the next, and so on.
                            mainPage++;
                            fragment.showNormalSearchResults(searchResultList, reset);
                        } else {
                            if (activity != null)
                                showSnackbar(fragment.getSearchResultMainContainer(), activity.getString(R.string.no_more_user), false);
                            // Further loadMainResults(false) calls now do nothing until a call
                            // with reset true.
                            noMoreMainData = true;
                        }
                        // Guard and spinners are released last, so the UI is back to idle whether
                        // or not rows arrived.
                        canLoadMain = true;
                        fragment.getSearchResultRefreshLayout().setRefreshing(false);
                        fragment.getSearchResultProgressBar().smoothToHide();
                    }
                });

            } else {
                // A request is already running; only the refresh spinner is turned off, so a pull
                // gesture made during the load does not leave it spinning.
                fragment.getSearchResultRefreshLayout().setRefreshing(false);
            }
        }
    }

    /**
     * Same paging scheme as loadMainResults for the text search, with its own keywordPage, end
     * flag and guard. aKeyword is sent on every page, so the caller must pass the same keyword
     * when loading further pages of one search.
     */
    public void loadKeywordResults(boolean reset, String aKeyword, boolean isNewSearch) {
        // isNewSearch restarts at page 0 just like reset; a different keyword passed with both
        // flags false continues from the old page number.
        if (reset || isNewSearch) {
            keywordPage = 0;
            noMoreKeywordData = false;
        }

        if (!noMoreKeywordData) {
            if (canLoadKeyword) {
                canLoadKeyword = false;
                fragment.getSearchResultProgressBar().smoothToShow();
                // Callback roles match the newest list: errors arrive in onError and rows arrive
                // in args[0] of onSuccess.
                keywordSearchRequest.getTextSearch(keywordPage, pageSize, aKeyword, new VarargsCallback() {
                    @Override
                    public void onError(Object... args) {
                        // The error path mirrors the newest list: snackbar by cause, guard
                        // released, spinners hidden, and the no-internet layout only when the list
                        // is empty.
                        boolean isNetworkError = (boolean) args[1];

                        if (activity != null) {
                            if (isNetworkError) {
                                showSnackbar(fragment.getSearchResultMainContainer(), activity.getString(R.string.no_internet_connection), false);
                            }
                            else {
                                int errorStatus = (int) args[0];
                                if (errorStatus == AppConstants.STATUS_DATA_ERROR) {
                                    showSnackbar(fragment.getSearchResultMainContainer(), activity.getString(R.string.data_error), false);
                                } else if (errorStatus == AppConstants.STATUS_SERVER_ERROR) {
                                    showSnackbar(fragment.getSearchResultMainContainer(), activity.getString(R.string.server_error), false);
                                }
                            }
                        }

                        canLoadKeyword = true;
                        fragment.getSearchResultRefreshLayout().setRefreshing(false);
                        fragment.getSearchResultProgressBar().smoothToHide();

                        if (fragment.getAdapter().getItemCount() == 0) {
                            fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(Object... args) {
                        // Rows for this stream arrive as SearchProfile, so the same fields are
                        // read from a different response type.
                        List<SearchProfile> members = (List<SearchProfile>) args[0];
                        if (members.size() > 0) {
                            List<SearchResult> searchResultList = new ArrayList<>();
                            for (int i = 0; i < members.size(); i++) {


                                SearchProfile member = members.get(i);
                                SearchResult profile = new SearchResult();
                                profile.setId(member.getId());
                                profile.setNickname(member.getCity());
                                profile.setBiography(member.getCountry());
                                profile.setPersonName(member.getInTouchPointName());
                                profile.setSpecialization(member.getSpecification());
                                profile.setSubSpecialization(member.getSubSpecification());
                                profile.setPhotoUrl(member.getPhoto());
                                profile.setBusinessName(member.getInTouchPointName());
                                profile.setEmail(member.getEmail());
                                profile.setLookingForJob(member.isLookingForJob());

                                if (language.equals("en")){
                                    profile.setMobile(members.get(i).getMobile());
                                }else {
                                    profile.setMobile(members.get(i).getMobile());
                                }
                                profile.setSummary(member.getSummary());
                                profile.setFavorite(member.isAddedToFavoriteList());
                                profile.setPremium(member.isHealthcareProvider());
                                profile.setType(member.getAccountType());

                                searchResultList.add(profile);

                            }
                            // keywordPage is public and starts at 0; it advances only here, after
                            // a non-empty page.
                            keywordPage++;
                            // Text results go to their own fragment method, separate from the
                            // newest and filter streams.
                            fragment.showTextSearchResults(searchResultList, reset);
                        } else {
                            if (activity != null)
                                showSnackbar(fragment.getSearchResultMainContainer(), activity.getString(R.string.no_more_user), false);
                            // Set on an empty page and cleared again only by reset or isNewSearch.
                            noMoreKeywordData = true;
                        }

                        canLoadKeyword = true;
                        fragment.getSearchResultRefreshLayout().setRefreshing(false);
                        fragment.getSearchResultProgressBar().smoothToHide();
                    }
                });
            } else {
                // Guard busy: only the refresh spinner is stopped.
                fragment.getSearchResultRefreshLayout().setRefreshing(false);
            }
        }
    }

    /**
     * Filter search with the same paging scheme. params is passed to the repository on every page,
     * together with the page number and size held by this presenter, so the caller supplies the
     * full filter set each time.
     */
    public void loadFilterResults(Map<String, Object> params, boolean reset, boolean isNewSearch) {
        if (reset || isNewSearch) {
            filterPage = 0;
            noMoreFilterData = false;
        }

        if (!noMoreFilterData) {
            if (canLoadFilter) {
                canLoadFilter = false;
                fragment.getSearchResultProgressBar().smoothToShow();
                // filterPage and pageSize travel as separate arguments rather than entries in
                // params, so params is not modified here.
                filterSearchRequest.getAdvancedSearch(params, filterPage, pageSize, new VarargsCallback() {
                    @Override
                    public void onError(Object... args) {
                        boolean isNetworkError = (boolean) args[1];

                        if (activity != null) {
                            if (isNetworkError) {
                                showSnackbar(fragment.getSearchResultMainContainer(), activity.getString(R.string.no_internet_connection), false);
                            }
                            else {
                                int errorStatus = (int) args[0];
                                if (errorStatus == AppConstants.STATUS_DATA_ERROR) {
                                    showSnackbar(fragment.getSearchResultMainContainer(), activity.getString(R.string.data_error), false);
                                } else if (errorStatus == AppConstants.STATUS_SERVER_ERROR) {
                                    showSnackbar(fragment.getSearchResultMainContainer(), activity.getString(R.string.server_error), false);
                                }
                            }
                        }

                        // filterPage stays unchanged on error, so the next call retries the same
                        // page.
                        canLoadFilter = true;
                        fragment.getSearchResultRefreshLayout().setRefreshing(false);
                        fragment.getSearchResultProgressBar().smoothToHide();

                        if (fragment.getAdapter().getItemCount() == 0) {
                            fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(Object... args) {
                        // Filter rows arrive as ProviderSearchResult; the cast is unchecked like
                        // in the other streams.
                        List<ProviderSearchResult> members = (List<ProviderSearchResult>) args[0];
                        if (members.size() > 0) {
                            List<SearchResult> searchResultList = new ArrayList<>();
                            for (int i = 0; i < members.size(); i++) {

                                SearchResult profile = new SearchResult();
                                profile.setId(members.get(i).getId());
                                profile.setNickname(members.get(i).getCity());
                                profile.setBiography(members.get(i).getCountry());
                                profile.setPersonName(members.get(i).getInTouchPointName());
                                profile.setSpecialization(members.get(i).getSpecification());
                                profile.setSubSpecialization(members.get(i).getSubSpecification());
                                profile.setPhotoUrl(members.get(i).getPhoto());
                                profile.setBusinessName(members.get(i).getInTouchPointName());
                                profile.setEmail(members.get(i).getEmail());
                                profile.setLookingForJob(members.get(i).isLookingForJob());
                                if (language.equals("en")){
                                    profile.setMobile(members.get(i).getMobile());
                                }else {
                                    profile.setMobile(members.get(i).getMobile());
                                }
                                profile.setSummary(members.get(i).getSummary());
                                profile.setFavorite(members.get(i).isAddedToFavoriteList());
                                // Every filter result is marked premium regardless of the
                                // response, unlike the other two streams, which read
                                // isHealthcareProvider.
                                profile.setPremium(true);
                                profile.setType(members.get(i).getAccountType());

                                searchResultList.add(profile);

                            }
                            filterPage++;
                            fragment.showAdvanceSearchResults(searchResultList, reset);
                        } else {
                            if (activity != null)
                                showSnackbar(fragment.getSearchResultMainContainer(), activity.getString(R.string.no_more_item), false);
                            // This stream ends with the no_more_item message instead of
                            // no_more_user.
                            noMoreFilterData = true;
                        }

                        fragment.getSearchResultRefreshLayout().setRefreshing(false);
                        fragment.getSearchResultProgressBar().smoothToHide();
                        canLoadFilter = true;
                    }
                });
            } else {
                fragment.getSearchResultRefreshLayout().setRefreshing(false);
            }
        }
    }

    /**
     * Sends the opposite of aPerson's current favorite state to the server and flips the local
     * state only after success. The disable view and the progress bar are shown while the request
     * runs and are hidden in both callbacks.
     */
    public void toggleFavorite(SearchResult aPerson, int aPosition) {
        fragment.getDisableViewSearchResult().setVisibility(View.VISIBLE);
        fragment.getSearchResultProgressBar().smoothToShow();
        // favoriteParams is a field, so these puts replace the previous toggle's values instead of
        // adding new keys.
        favoriteParams.put("favoritePersonId", aPerson.getId());
        // Example: a member currently marked favorite sends favoriteStatus false, asking for
        // removal; an unmarked one sends true.
        favoriteParams.put("favoriteStatus", !aPerson.isFavorite());
        favoriteRequest.addToFavourite(favoriteParams, new VarargsCallback() {
            @Override
            public void onError(Object... args) {
                // In this callback, onError is the error path. The row keeps its old favorite
                // state.
                boolean isNetworkError = (boolean) args[1];
                if (activity != null) {

                    if (isNetworkError) {
                        showSnackbar(fragment.getSearchResultMainContainer(), activity.getString(R.string.no_internet_connection), false);
                    }
                    else {
                        int errorStatus = (int) args[0];
                        if (errorStatus == AppConstants.STATUS_DATA_ERROR) {
                            showSnackbar(fragment.getSearchResultMainContainer(), activity.getString(R.string.data_error), false);
                        } else if (errorStatus == AppConstants.STATUS_SERVER_ERROR) {
                            showSnackbar(fragment.getSearchResultMainContainer(), activity.getString(R.string.server_error), false);
                        }
                    }
                }

                // Both callbacks hide the progress bar and disable view, so the screen returns to
                // normal whatever the outcome.
                fragment.getSearchResultProgressBar().smoothToHide();
                fragment.getDisableViewSearchResult().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... args) {
                // update new status
                if (aPerson.isFavorite()) {
                    // The local state is flipped only when the request returns through onSuccess,
                    // which this callback uses for the non-error result. The row at aPosition is
                    // then redrawn.
                    aPerson.setFavorite(false);
                } else {
                    aPerson.setFavorite(true);
                }
                // The position captured at tap time is used as is, so it must still point at this
                // person when the response arrives.
                fragment.getAdapter().updateItem(aPerson, aPosition);

                fragment.getSearchResultProgressBar().smoothToHide();
                fragment.getDisableViewSearchResult().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Dials the member's mobile number.
     */
    public void callUser(SearchResult aPerson) {
        // The number comes straight from the SearchResult, which the load methods filled from each
        // row's mobile field, and the stored activity is used as the context.
        AppUtils.dialPhoneNumber(aPerson.getMobile(), activity);
    }
}
