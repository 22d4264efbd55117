/*
 * Declares the Retrofit endpoints of the social service. It covers listing and reading blogs,
 * their files and comment details; writing blogs, comments and replies; removing them; and casting
 * emphasis and useful votes. GET calls return bare models, while writes return ApiResponse. Blogs
 * are sent as multipart forms so files can be added or removed in one request. Comments, replies,
 * removals and votes send a raw Map as JSON, and removals use @HTTP so that a DELETE can carry
 * that body.
 */
package net.misaren.hit.api.healthintouchapi;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.communication.addblog.model.BlogPayload;
import net.misaren.hit.models.main.communication.comment.model.Blog;
import net.misaren.hit.models.main.communication.comment.model.CommentBody;
import net.misaren.hit.models.main.communication.reply.model.CommentInformation;
import net.misaren.hit.models.main.communication.reply.model.ReplyData;
import net.misaren.hit.models.main.communication.rootfragment.entities.BlogFile;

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

public interface CommunicationApis {

    @GET("SocialWebAPI/api/Blog/GetBlogs")
    @Headers("Content-Type: application/json")
    Call<List<net.misaren.hit.models.main.communication.rootfragment.entities.Blog>> getBlogs(
            @Query("personId") String personId,
            @Query("accountTypeId") Integer accountTypeId,
            @Query("blogId") String blogId,
            @Query("categoryId") String categoryId,
            @Query("subCategoryId") String subCategoryId,
            @Query("groupId") String groupId,
            @Query("myFeed") Boolean myFeed,
            @Query("tagsId") List<String> tagsId,
            @Query("query") String query,
            @Query("isResearcher") Boolean isResearcher,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize,
            @Query("orderByBlogs") int orderByBlogs
    );

    @GET("SocialWebAPI/api/Blog/GetBlogFiles/{id}")
    @Headers("Content-Type: application/json")
    Call<List<BlogFile>> getBlogFiles(
            @Path("id") String blogId);

    @GET("SocialWebAPI/api/Blog/GetBlogInformation/{id}")
    @Headers("Content-Type: application/json")
    Call<Blog> getBlogInformation(
            @Path("id") String id
    );

    /**
     * Returns the comment details bare, without the ApiResponse wrapper used by the write calls.
     */
    @GET("SocialWebAPI/api/Comment/GetCommentInfo")
    Call<CommentInformation> getCommentInformation(
            @Query("commentId") String commentId);

    /**
     * Each element of BlogTags and RemovedFiles is sent as a separate part under that same name,
     * so two tags produce two BlogTags parts. The unnamed AttachmentsFile list adds file parts
     * that supply their own names. A null RequestBody argument is skipped rather than sent empty.
     */
    @Multipart
    @POST("SocialWebAPI/api/Blog/ActionBlog")
    Call<ApiResponse<BlogPayload>> actionBlog(
            @Part("Id") RequestBody id,
            @Part("SubCategoryId") RequestBody subCategoryId,
            @Part("GroupId") RequestBody groupId,
            @Part("Title") RequestBody title,
            @Part("Body") RequestBody body,
            @Part("ViewToHealthcareProvidersOnly") RequestBody ViewToHealthcareProvidersOnly,
            @Part("ExternalFileUrl") RequestBody ExternalFileUrl,
            @Part("ExternalFileType") RequestBody ExternalFileType,
            @Part("BlogTags") List<RequestBody> BlogTags,
            @Part List<MultipartBody.Part> AttachmentsFile,
            @Part("BlogType") RequestBody BlogType,
            @Part("RemovedFiles") List<RequestBody> RemovedFiles
    );

    @Headers("Content-Type: application/json")
    @POST("SocialWebAPI/api/Comment/ActionComment")
    Call<ApiResponse<CommentBody>> actionComment(
            @Body Map params
    );

    @Headers("Content-Type: application/json")
    @POST("SocialWebAPI/api/Reply/ActionReply")
    Call<ApiResponse<ReplyData>> actionReply(
            @Body Map params
    );

    @HTTP(hasBody = true, method = "DELETE", path = "SocialWebAPI/api/Blog/RemoveBlog")
    @Headers("Content-Type: application/json")
    Call<ApiResponse<Boolean>> removeBlog(
            @Body Map params
    );

    @HTTP(hasBody = true, method = "DELETE", path = "SocialWebAPI/api/Comment/RemoveComment")
    @Headers("Content-Type: application/json")
    Call<ApiResponse<Boolean>> removeComment(
            @Body Map params
    );

    @HTTP(hasBody = true, method = "DELETE", path = "SocialWebAPI/api/Reply/RemoveReply")
    @Headers("Content-Type: application/json")
    Call<ApiResponse<Boolean>> removeReply(
            @Body Map params
    );

    /**
     * The emphasis and useful vote calls each PUT a JSON map and expect ApiResponse<Void>, so
     * callers can read only the wrapper and never a payload.
     */
    @PUT("SocialWebAPI/api/Blog/SetEmphasisVoteForBlog")
    @Headers("Content-Type: application/json")
    Call<ApiResponse<Void>> setEmphasisForBlog(
            @Body Map params
    );

    @PUT("SocialWebAPI/api/Comment/SetEmphasisVoteForComment")
    @Headers("Content-Type: application/json")
    Call<ApiResponse<Void>> setEmphasisForComment(
            @Body Map params
    );

    @PUT("SocialWebAPI/api/Blog/SetUsefulVoteForBlog")
    @Headers("Content-Type: application/json")
    Call<ApiResponse<Void>> setUsefulForBlog(
            @Body Map params
    );

    @PUT("SocialWebAPI/api/Comment/SetUsefulVoteForComment")
    @Headers("Content-Type: application/json")
    Call<ApiResponse<Void>> setUsefulForComment(
            @Body Map params
    );
}
