/*
 * Declares the Retrofit calls for research entries: a filtered paged listing, the type lookup, a
 * multipart action call, removal, approval-status changes, the approval list and fetching one
 * entry by id. Listing filters travel as query parameters. actionResearch sends text fields and
 * files together as a multipart form. Removal and approval send a caller-built Map as JSON.
 */
package net.misaren.hit.api.healthintouchapi;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.research.addresearch.model.ResearchRequest;
import net.misaren.hit.models.main.research.addresearch.model.ResearchType;
import net.misaren.hit.models.main.research.researchinforamtion.model.ResearchInformation;
import net.misaren.hit.models.main.research.rootfragment.model.ApprovalRequest;
import net.misaren.hit.models.main.research.rootfragment.model.Research;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ResearchApis {

    /**
     * String filters left null are dropped from the query, so null means no filter. pageNumber and
     * pageSize are ints and are always sent.
     */
    @GET("MobileWebApi/api/Research/GetResearches")
    @Headers("Content-Type: application/json")
    Call<List<Research>> getResearches(
            @Query("groupId") String groupId,
            @Query("healthcareProviderId") String healthcareProviderId,
            @Query("researchTypeId") String researchTypeId,
            @Query("query") String query,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize
    );

    @GET("MobileWebApi/api/Research/GetResearchTypes")
    @Headers("Content-Type: application/json")
    Call<List<ResearchType>> getResearchTypes();

    /**
     * A null RequestBody field or null list entry is not sent at all. Each HealthcareProvidersIds
     * and RemovedFiles entry becomes its own part under that name. uploadFiles is unnamed because each
     * MultipartBody.Part names itself.
     */
    @Multipart
    @POST("MobileWebApi/api/Research/ActionResearch")
    Call<ApiResponse<ResearchRequest>> actionResearch(
            @Part("Id") RequestBody id,
            @Part("Title") RequestBody title,
            @Part("Description") RequestBody description,
            @Part("IsPublished") RequestBody isPublished,
            @Part("ResearchUrl") RequestBody researchUrl,
            @Part("PublishDate") RequestBody publishDate,
            @Part("References") RequestBody references,
            @Part("GroupId") RequestBody groupId,
            @Part("ResearchTypeId") RequestBody researchTypeId,
            @Part("HealthcareProvidersIds") List<RequestBody> healthcareProvidersIds,
            @Part List<MultipartBody.Part> uploadFiles,
            @Part("RemovedFiles") List<RequestBody> removedFiles
    );

    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path = "MobileWebApi/api/Research/RemoveResearch", hasBody = true)
    Call<ApiResponse<Boolean>> removeResearch(@Body Map params);

    /**
     * Uses PUT rather than DELETE. The Map's keys and values are chosen by the caller and
     * serialized by the configured converter.
     */
    @Headers("Content-Type: application/json")
    @PUT("MobileWebApi/api/Research/ActionApprovalStatus")
    Call<ApiResponse<Boolean>> actionApprovalStatus(@Body Map params);

    /**
     * includeAll is a primitive boolean, so it is always sent as true or false and cannot be left
     * out.
     */
    @GET("MobileWebApi/api/Research/GetApprovalList")
    @Headers("Content-Type: application/json")
    Call<List<ApprovalRequest>> getApprovalList(@Query("includeAll") boolean includeAll);

    /**
     * The id replaces {id} in the path and is URL-encoded, so it forms part of the path rather
     * than a query parameter. A null id makes Retrofit throw when the request is built.
     */
    @GET("MobileWebApi/api/Research/GetResearchInformation/{id}")
    @Headers("Content-Type: application/json")
    Call<ResearchInformation> getResearchInformation(@Path("id") String id);
}
