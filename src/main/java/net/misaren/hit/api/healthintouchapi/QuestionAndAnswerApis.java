/*
 * Declares the Retrofit calls for questions, answers, comments, votes, categories and tags.
 * Retrofit supplies the implementation, and each method only returns a Call that sends nothing
 * until it is executed or enqueued. Reads pass filters and paging as query parameters. The two
 * multipart calls carry text fields and files together. The vote, suggestion, comment and removal
 * calls send a caller-built Map as JSON. Paths have no leading slash, so they resolve under the
 * base URL of the Retrofit instance.
 */
package net.misaren.hit.api.healthintouchapi;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.questionandanswer.answer.model.Answer;
import net.misaren.hit.models.main.questionandanswer.answer.model.QuestionDetail;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionCategory;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionFile;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionRequest;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionSubCategory;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionTag;
import net.misaren.hit.models.main.questionandanswer.reply.model.AnswerDetail;
import net.misaren.hit.models.main.questionandanswer.reply.model.Reply;
import net.misaren.hit.models.main.questionandanswer.rootfragment.model.Question;
import net.misaren.hit.models.vote.model.Voter;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface QuestionAndAnswerApis {

    /**
     * The dotted names are sent exactly as written, so the dot is part of each key. The int values
     * are always present, while a null itemId is left out of the URL.
     */
    @GET("QAAWebAPI/api/Question/GetVotes")
    @Headers("Content-Type: application/json")
    Call<List<Voter>> getVotes(
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize,
            @Query("votesCriteria.itemId") String itemId,
            @Query("votesCriteria.itemType") int itemType,
            @Query("votesCriteria.voteType") int voteType);

    /**
     * Null String or boxed filters are dropped from the query, so null means no filter, while the
     * three ints are always sent. tagsId repeats its key for each entry: ["a", "b"] gives
     * tagsId=a&tagsId=b, and an empty list adds no tagsId at all.
     */
    @GET("QAAWebAPI/api/Question/GetQuestions")
    @Headers("Content-Type: application/json")
    Call<List<Question>> getQuestionResponse(
            @Query("personId") String personId,
            @Query("accountTypeId") Integer accountTypeId,
            @Query("categoryId") String categoryId,
            @Query("subCategoryId") String subCategoryId,
            @Query("groupId") String groupId,
            @Query("tagsId") List<String> tagsId,
            @Query("query") String query,
            @Query("isResearcher") Boolean isResearcher,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize,
            @Query("orderByQuestions") int orderByQuestions
    );

    @GET("QAAWebAPI/api/Category/GetCategories")
    Call<List<QuestionCategory>> getQuestionCategories(@Query("hitPlatform") int hitPlatform);

    /**
     * A null RequestBody or a null list entry is dropped from the multipart body, so leaving a
     * field out is not the same as sending it empty. Each QuestionTags and RemovedFiles entry goes
     * as a separate part under that same name. uploadFiles has no part name because each
     * MultipartBody.Part carries its own name and file name.
     */
    @Multipart
    @POST("QAAWebAPI/api/Question/ActionQuestion")
    Call<ApiResponse<QuestionRequest>> actionQuestion(
            @Part("Id") RequestBody id,
            @Part("subCategoryId") RequestBody subCategoryId,
            @Part("GroupId") RequestBody groupId,
            @Part("title") RequestBody title,
            @Part("body") RequestBody body,
            @Part("ViewToHealthcareProvidersOnly") RequestBody viewToHealthcareProvidersOnly,
            @Part("AskAnonymously") RequestBody askAnonymously,
            @Part("QuestionTags") List<RequestBody> questionTags,
            @Part List<MultipartBody.Part> uploadFiles,
            @Part("RemovedFiles") List<RequestBody> removedFiles
    );

    /**
     * The raw Map is written as JSON by the converter the Retrofit instance was built with, so its
     * keys and value types are fixed only by the caller. The same holds for every Map body in this
     * interface.
     */
    @Headers("Content-Type: application/json")
    @POST("QAAWebAPI/api/Question/SuggestQuestionModification")
    Call<ApiResponse<Boolean>> suggestQuestionModification(@Body Map params);

    /**
     * ApiResponse<Void> means the wrapper has no typed payload to read. The answer and emphasis
     * variants below differ from this one only in path.
     */
    @Headers("Content-Type: application/json")
    @PUT("QAAWebAPI/api/Question/SetUsefulVoteForQuestion")
    Call<ApiResponse<Void>> addUsefulToQuestion(@Body Map params);

    @Headers("Content-Type: application/json")
    @PUT("QAAWebAPI/api/Answer/SetUsefulVoteForAnswer")
    Call<ApiResponse<Void>> addUsefulToAnswer(@Body Map params);

    @Headers("Content-Type: application/json")
    @PUT("QAAWebAPI/api/Question/SetEmphasisVoteForQuestion")
    Call<ApiResponse<Void>> addEmphasisToQuestion(@Body Map params);

    @Headers("Content-Type: application/json")
    @PUT("QAAWebAPI/api/Answer/SetEmphasisVoteForAnswer")
    Call<ApiResponse<Void>> addEmphasisToAnswer(@Body Map params);

    /**
     * Returns the bare QuestionDetail without an ApiResponse wrapper, so failures show only in the
     * HTTP response itself.
     */
    @GET("QAAWebAPI/api/Question/GetQuestionInformation")
    Call<QuestionDetail> getQuestionInformation(@Query("questionId") String questionId);

    @GET("QAAWebAPI/api/Question/GetQuestionFiles")
    Call<List<QuestionFile>> getQuestionFiles(@Query("questionId") String questionId);

    @GET("QAAWebAPI/api/Answer/GetAnswerInformation")
    Call<AnswerDetail> getAnswerInformation(@Query("questionId") String questionId, @Query("answerId") String answerId);

    /**
     * Unlike actionAnswer, this sends a JSON Map, so it cannot carry file parts.
     */
    @Headers("Content-Type: application/json")
    @POST("QAAWebAPI/api/Comment/ActionComment")
    Call<ApiResponse<Reply>> actionReply(@Body Map params);

    /**
     * The multipart rules of actionQuestion apply here too: null fields are dropped, RemovedFiles
     * repeats per entry, and uploadFiles parts name themselves.
     */
    @Multipart
    @POST("QAAWebAPI/api/Answer/ActionAnswer")
    Call<ApiResponse<Answer>> actionAnswer(
            @Part("Id") RequestBody id,
            @Part("QuestionId") RequestBody questionId,
            @Part("Body") RequestBody body,
            @Part List<MultipartBody.Part> uploadFiles,
            @Part("RemovedFiles") List<RequestBody> removedFiles
    );

    @HTTP(method = "DELETE", path = "QAAWebAPI/api/Comment/RemoveComment", hasBody = true)
    @Headers("Content-Type: application/json")
    Call<ApiResponse<Boolean>> removeReply(@Body Map params);

    @HTTP(method = "DELETE", path = "QAAWebAPI/api/Answer/RemoveAnswer", hasBody = true)
    @Headers("Content-Type: application/json")
    Call<ApiResponse<Boolean>> removeAnswer(@Body Map params);

    @HTTP(method = "DELETE", path = "QAAWebAPI/api/Question/RemoveQuestion", hasBody = true)
    @Headers("Content-Type: application/json")
    Call<ApiResponse<Boolean>> removeQuestion(@Body Map params);

    @GET("QAAWebAPI/api/Category/GetSubCategories")
    Call<List<QuestionSubCategory>> getQuestionSubCategories(@Query("hitPlatform") int hitPlatform, @Query("categoryId") String categoryId);

    /**
     * pageNumber and pageSize are typed Object, so each value is sent through its toString and a
     * null drops that key, which lets callers leave paging out. A null searchString is dropped
     * too.
     */
    @GET("QAAWebAPI/api/Question/GetQuestionTags")
    Call<List<QuestionTag>> getQuestionTags(@Query("pageNumber") Object pageNumber, @Query("pageSize") Object pageSize, @Query("searchString") String searchString);
}
