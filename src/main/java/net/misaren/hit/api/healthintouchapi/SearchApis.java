/*
 * Declares the Retrofit calls behind member and provider search: free-text search, newest
 * providers, member listing, endorsement lookup and an advanced filtered search. It also holds one
 * write that updates a favourites list. All reads pass their inputs as query parameters. The
 * favourites call sends a caller-built Map as JSON by PUT.
 */
package net.misaren.hit.api.healthintouchapi;

import java.util.List;
import java.util.Map;

import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.searchresult.entries.ProfileSearchResult;
import net.misaren.hit.models.main.searchresult.entries.ProviderListing;
import net.misaren.hit.models.main.searchresult.entries.ProviderSearchResult;
import net.misaren.hit.models.main.searchresult.entries.SearchCategory;
import net.misaren.hit.models.main.searchresult.entries.SearchProfile;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Any service that will be related to Unified search will be found here
 */
public interface SearchApis {

    @GET("MobileWebApi/api/Search/TextSearch")
    Call<List<SearchProfile>> getTextSearchResponse(@Query("searchText") String searchText, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    @GET("MobileWebApi/api/Search/GetNewestHealthcareProviders")
    Call<List<ProviderListing>> GetNewestHealthcareProviders(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * pageSize comes before pageNumber in this signature, the reverse of the other paged calls
     * here, so callers passing arguments by position must keep that order. The two booleans are
     * primitive and always sent.
     */
    @GET("MobileWebApi/api/Search/GetMembers")
    Call<List<ProfileSearchResult>> GetMembers(@Query("itemId") String itemId,
                                               @Query("accountsSearchItem") int accountsSearchItem,
                                               @Query("query") String query,
                                               @Query("pageSize") int pageSize,
                                               @Query("pageNumber") int pageNumber,
                                               @Query("includeHealthcareProvidersOnly") boolean includeHealthcareProvidersOnly,
                                               @Query("enablePagination") boolean enablePagination);

    /**
     * PUT with a raw Map body serialized by the configured converter. The Boolean inside the
     * ApiResponse is the result the server returns.
     */
    @Headers("Content-Type: application/json")
    @PUT("MobileWebApi/api/Profile/SetFavoriteList")
    Call<ApiResponse<Boolean>> addToFavouriteList(@Body Map params);

    @GET("MobileWebApi/api/Profile/GetEndorsements")
    Call<List<SearchCategory>> getEndorsements(@Query("accountTypeId") String accountTypeId);

    /**
     * Every boxed or String filter left null is omitted from the URL, so only the chosen filters
     * narrow the search, and the paging ints are always sent. specificationsIds repeats its key
     * for each entry: ["3", "7"] gives specificationsIds=3&specificationsIds=7. Double coordinates
     * are written in their toString form.
     */
    @GET("MobileWebApi/api/Search/AdvancedSearch")
    @Headers("Content-Type: application/json")
    Call<List<ProviderSearchResult>> getAdvancedSearchResponse(
            @Query("accountTypeId") String accountTypeId,
            @Query("cityId") String cityId,
            @Query("countryId") String countryId,
            @Query("endorsementId") String endorsementId,
            @Query("endorsementRating") Integer endorsementRating,
            @Query("gender") Integer gender,
            @Query("isLookingForJob") Boolean isLookingForJob,
            @Query("latitude") Double latitude,
            @Query("longitude") Double longitude,
            @Query("serviceId") String serviceId,
            @Query("specificationsIds") List<String> specificationsIds,
            @Query("subSpecificationId") String subSpecificationId,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize
    );

}
