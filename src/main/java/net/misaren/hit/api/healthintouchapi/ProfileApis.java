/*
 * Declares, as Retrofit annotations, the HTTP requests the client makes to the MobileWebApi
 * profile, advanced-profile, business-profile, group and metadata endpoints. Retrofit builds the
 * implementation at runtime, and each method only prepares a Call that sends nothing until it is
 * executed or enqueued. Awards, certificates, courses, departments, educations, experiences,
 * language skills, licenses, groups, patents, products, projects, skills and volunteering each
 * follow one pattern: a paged GET list, a GET of one record by path id, a Set write sent either as
 * a multipart form or as a JSON Map, and a Remove DELETE that carries a JSON Map body. Reads
 * return the converted model directly, while every write and removal returns the shared
 * ApiResponse envelope.
 */
package net.misaren.hit.api.healthintouchapi;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.followlist.model.FollowListResponse;
import net.misaren.hit.models.main.favourite.model.Favourite;
import net.misaren.hit.models.main.group.groupaction.model.GroupActionDto;
import net.misaren.hit.models.main.group.groupaction.model.GroupPermissionDto;
import net.misaren.hit.models.main.group.groupdetails.model.GroupDetails;
import net.misaren.hit.models.main.group.model.Group;
import net.misaren.hit.models.main.group.model.GroupReference;
import net.misaren.hit.models.main.profile.attachment.AttachmentRequest;
import net.misaren.hit.models.main.profile.attachment.Category;
import net.misaren.hit.models.main.profile.attachment.Endorsement;
import net.misaren.hit.models.main.profile.attachment.FileReference;
import net.misaren.hit.models.main.profile.attachment.Level;
import net.misaren.hit.models.main.profile.attachment.OrganizationType;
import net.misaren.hit.models.main.profile.attachment.UserProfile;
import net.misaren.hit.models.main.profile.award.model.AwardDetails;
import net.misaren.hit.models.main.profile.award.model.AwardRecord;
import net.misaren.hit.models.main.profile.certificate.q.CertificateDraft;
import net.misaren.hit.models.main.profile.certificate.q.CertificateUpdate;
import net.misaren.hit.models.main.profile.course.q.CourseDetails;
import net.misaren.hit.models.main.profile.course.q.CourseSummary;
import net.misaren.hit.models.main.profile.department.model.DepartmentDetail;
import net.misaren.hit.models.main.profile.department.model.DepartmentDto;
import net.misaren.hit.models.main.profile.department.model.DepartmentSummary;
import net.misaren.hit.models.main.profile.education.model.Education;
import net.misaren.hit.models.main.profile.education.model.EducationUpdate;
import net.misaren.hit.models.main.profile.experience.model.ExperienceDetail;
import net.misaren.hit.models.main.profile.experience.model.ExperienceItem;
import net.misaren.hit.models.main.profile.languageskill.model.LanguageSkill;
import net.misaren.hit.models.main.profile.languageskill.model.LanguageSkillItem;
import net.misaren.hit.models.main.profile.license.response.LicenseInfo;
import net.misaren.hit.models.main.profile.license.response.LicenseUpdate;
import net.misaren.hit.models.main.profile.patent.model.Patent;
import net.misaren.hit.models.main.profile.patent.model.PatentSubmission;
import net.misaren.hit.models.main.profile.product.model.Currency;
import net.misaren.hit.models.main.profile.product.model.Product;
import net.misaren.hit.models.main.profile.product.model.ProductDetail;
import net.misaren.hit.models.main.profile.project.model.Project;
import net.misaren.hit.models.main.profile.project.model.ProjectUpdate;
import net.misaren.hit.models.main.profile.skill.model.SkillInfo;
import net.misaren.hit.models.main.profile.skill.model.SkillItem;
import net.misaren.hit.models.main.profile.volunteering.model.VolunteeringDetail;
import net.misaren.hit.models.main.profile.volunteering.model.VolunteeringSummary;
import net.misaren.hit.models.main.searchresult.entries.ProfileDetail;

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

public interface ProfileApis {

    /**
     * Lookup list for organization types. With a null searchQuery, enablePagination=true,
     * pageSize=20 and pageNumber=1, the query string becomes
     * ?enablePagination=true&pageSize=20&pageNumber=1, with the query key dropped entirely.
     */
    @GET("MobileWebApi/api/Metadata/organizationTypes")
    Call<List<OrganizationType>> getOrganizationTypes(@Query("query") String searchQuery,
                                                      @Query("enablePagination") boolean enablePagination,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("pageNumber") int pageNumber);

    /**
     * Uses the same four parameters and the same encoding as getOrganizationTypes; only the path
     * and the element type differ.
     */
    @GET("MobileWebApi/api/Metadata/levels")
    Call<List<Level>> getLevels(@Query("query") String searchQuery,
                                @Query("enablePagination") boolean enablePagination,
                                @Query("pageSize") int pageSize,
                                @Query("pageNumber") int pageNumber);

    @Multipart
    @PUT("MobileWebApi/api/Profile/SetPersonalProfilePhoto")
    Call<ApiResponse<FileReference>>setUserPhoto(@Part MultipartBody.Part file,
                                                 @Part(value="RemovePhoto") RequestBody removePhoto);

    /**
     * Sends Id, Name, Description and RemovePhoto as separate named form fields plus one optional
     * upload part. Retrofit skips any null RequestBody or null uploadFile instead of sending it
     * empty, so the server sees only the parts actually supplied.
     */
    @Multipart
    @PUT("MobileWebApi/api/Profile/SetHealthcareProviderService")
    Call<ApiResponse<AttachmentRequest>>SetHealthCareProvideService(@Part(value="Id") RequestBody lId,
                                                                    @Part(value="Name") RequestBody Name,
                                                                    @Part(value="Description") RequestBody description,
                                                                    @Part(value="RemovePhoto") RequestBody removePhoto,
                                                                    @Part MultipartBody.Part uploadFile);


    /**
     * Fetches the full profile for userId. A null userId removes the parameter from the URL rather
     * than sending an empty value.
     */
    @GET("MobileWebApi/api/Profile/GetProfileInfo")
    Call<UserProfile> getProfileInfo(@Query("userId") String userId);

    /**
     * Lighter profile read than getProfileInfo, keyed by an id query parameter and converted into
     * the search-result ProfileDetail model.
     */
    @GET("MobileWebApi/api/Profile/GetBriefProfile")
    Call<ProfileDetail> getProfilePreviewData(@Query("id")String profileId);

    /**
     * The registered converter serializes the raw Map, and the header forces the JSON media type
     * on that body. Map keys go out unchanged, so their spelling must match what the server reads.
     */
    @Headers("Content-Type: application/json")
    @PUT("MobileWebApi/api/Profile/SetFollowList")
    Call<ApiResponse<Boolean>> followPerson(@Body Map profileId);
    /*
        Get profile person list
    */
    @GET("MobileWebApi/api/Profile/GetFollowList")
    Call<FollowListResponse> getFollowList(@Query("healthcareProviderId") String healthcareProviderId);

    /**
     * Unlike followPerson, this method declares no header, so the body carries whatever media type
     * the converter assigns to the serialized Map.
     */
    @PUT("MobileWebApi/api/Profile/SetFavoriteList")
    Call<ApiResponse<Boolean>> setFavouriteList(@Body Map requestBody);

    /**
     * Shares its URL with getFavouriteList but leaves the elements as Object, so the converter
     * yields its generic representation instead of Favourite instances. The argument order is
     * pageNumber then pageSize, the reverse of the metadata lookups, and swapping the two still
     * compiles.
     */
    @GET("MobileWebApi/api/Profile/GetFavoriteList")
    Call<List<Object>> getProfileFavouriteList(@Query("searchString") String query,
                                               @Query("pageNumber") int pageNumber,
                                               @Query("pageSize") int pageSize);

    /**
     * Typed variant of the same GetFavoriteList request. Given identical arguments, both methods
     * produce the same URL.
     */
    @GET("MobileWebApi/api/Profile/GetFavoriteList")
    Call<List<Favourite>> getFavouriteList(@Query("searchString") String query,
                                           @Query("pageNumber") int pageNumber,
                                           @Query("pageSize") int pageSize);

    /**
     * Elements stay untyped as Object. The only filter is accountTypeId, which is omitted when
     * null.
     */
    @GET("MobileWebApi/api/Profile/GetEndorsements")
    Call<List<Object>> getEndorsements(@Query("accountTypeId")String accountTypeId);

    /**
     * Endorsements for one provider, typed as Endorsement, unlike the untyped getEndorsements
     * list.
     */
    @GET("MobileWebApi/api/Profile/GetHealthcareProviderEndorsements")
    Call<List<Endorsement>> getHealthcareProviderEndorsements(@Query("healthcareProviderId") String hcpId);


    /**
     * The envelope's payload is typed as an Endorsement and is converted from the reply to the Map
     * sent.
     */
    @PUT("MobileWebApi/api/Profile/SetEndorsementForHealthcareProvider")
    Call<ApiResponse<Endorsement>> setEndorsementForHealthcareProvider(@Body Map endorsementObject);

    /*
        Get person awards list
    */
    @GET("MobileWebApi/api/AdvancedProfile/GetAwards")
    Call<List<AwardRecord>> getAwards(@Query("pageNumber") int pageNumber,
                                   @Query("pageSize") int pageSize,
                                   @Query("enablePagination") boolean enablePagination,
                                   @Query("searchString") String query,
                                   @Query("healthcareProviderId") String hcpId);
    /*
        Get award data
    */
    @GET("MobileWebApi/api/AdvancedProfile/GetAward/{id}")
    @Headers("Content-Type: application/json")
    Call<AwardRecord> getAward(@Path("id") String id);

    /**
     * Each RequestBody becomes one named form field, and uploadFiles adds one part per element.
     * Each removedFiles element repeats under the same RemovedFiles name. For example, two new
     * files and one removed file produce two file parts plus one RemovedFiles field. A null list
     * or any null field is skipped, and an empty list adds nothing.
     */
    @Multipart
    @POST("MobileWebApi/api/AdvancedProfile/SetAward")
    Call<ApiResponse<AwardDetails>> actionAward(@Part(value="Id") RequestBody lId,
                                                @Part(value="Title") RequestBody title,
                                                @Part(value="Issuer") RequestBody issuer,
                                                @Part(value="Date") RequestBody date,
                                                @Part(value="Description") RequestBody description,
                                                @Part(value="ExperienceId") RequestBody experienceId,
                                                @Part(value="EducationId") RequestBody educationId,
                                                @Part List<MultipartBody.Part> uploadFiles,
                                                @Part(value="RemovedFiles") List<RequestBody>removedFiles);

    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path="MobileWebApi/api/AdvancedProfile/RemoveAward", hasBody = true)
    Call<ApiResponse<Boolean>> removeAward(@Body Map body);

    /**
     * Paged certificate list for hcpId. query and hcpId drop out of the URL when null, while
     * pageNumber, pageSize and enablePagination are always sent.
     */
    @GET("MobileWebApi/api/AdvancedProfile/GetCertificates")
    Call<List<CertificateDraft>> getCertificates(@Query("pageNumber") int pageNumber,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("enablePagination") boolean enablePagination,
                                                      @Query("searchString") String query,
                                                      @Query("healthcareProviderId") String hcpId);
    /**
     * The id is URL-encoded into the path segment, and Retrofit throws IllegalArgumentException
     * while building the request if id is null. With no body on a GET, the JSON Content-Type is
     * sent as a plain header.
     */
    @GET("MobileWebApi/api/AdvancedProfile/GetCertificate/{id}")
    @Headers("Content-Type: application/json")
    Call<CertificateDraft> getCertificate(@Path("id") String id);

    /**
     * Unlike awards, a certificate takes a single upload part and has no RemovedFiles field. A
     * null uploadFile sends only the text fields.
     */
    @Multipart
    @POST("MobileWebApi/api/AdvancedProfile/SetCertificate")
    Call<ApiResponse<CertificateUpdate>> actionCertificate(@Part(value="Id")RequestBody lId,
                                                           @Part(value="Name")RequestBody Name,
                                                           @Part(value="IssueDate")RequestBody issueDate,
                                                           @Part(value="ExpirationDate")RequestBody expirationDate,
                                                           @Part(value="Organization")RequestBody organization,
                                                           @Part(value="Url")RequestBody url,
                                                           @Part MultipartBody.Part uploadFile);

    /**
     * Body-carrying DELETE, built the same way as removeAward.
     */
    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path="MobileWebApi/api/AdvancedProfile/RemoveCertificate", hasBody = true)
    Call<ApiResponse<Boolean>> removeCertificate(@Body Map body);

    /**
     * The same five-argument paged listing as the other advanced-profile sections; query and hcpId
     * are omitted when null.
     */
    @GET("MobileWebApi/api/AdvancedProfile/GetCourses")
    Call<List<CourseSummary>> getCourses(@Query("pageNumber") int pageNumber,
                                         @Query("pageSize") int pageSize,
                                         @Query("enablePagination") boolean enablePagination,
                                         @Query("searchString") String query,
                                         @Query("healthcareProviderId") String hcpId);
    /**
     * The single read is typed as CourseSummary, the same type as the list elements, not the
     * CourseDetails that actionCourse returns.
     */
    @GET("MobileWebApi/api/AdvancedProfile/GetCourse/{id}")
    @Headers("Content-Type: application/json")
    Call<CourseSummary> getCourse(@Path("id") String id);

    /**
     * Course form with repeatable file and RemovedFiles parts. A null list is skipped, an empty
     * one adds no parts, and a null Place or Date field is left out of the form.
     */
    @Multipart
    @POST("MobileWebApi/api/AdvancedProfile/SetCourse")
    Call<ApiResponse<CourseDetails>> actionCourse(@Part(value="Id")RequestBody id,
                                                  @Part(value="Name")RequestBody name,
                                                  @Part(value="Date")RequestBody date,
                                                  @Part(value="Place")RequestBody place,
                                                  @Part List<MultipartBody.Part> uploadFiles,
                                                  @Part(value="RemovedFiles") List<RequestBody>removedFiles);

    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path="MobileWebApi/api/AdvancedProfile/RemoveCourse", hasBody = true)
    Call<ApiResponse<Boolean>> removeCourse(@Body Map body);


    /**
     * Adds two primitive flags to the usual paged listing. approvalListOnly and ownershipType are
     * sent on every call because primitives cannot be omitted, so callers must pass a deliberate
     * value for each.
     */
    @GET("MobileWebApi/api/BusinessAdvancedProfile/GetDepartments")
    Call<List<DepartmentSummary>> getDepartments(@Query("pageNumber") int pageNumber,
                                                 @Query("pageSize") int pageSize,
                                                 @Query("enablePagination") boolean enablePagination,
                                                 @Query("searchString") String query,
                                                 @Query("healthcareProviderId") String hcpId,
                                                 @Query("approvalListOnly") boolean apprivalListOnly,
                                                 @Query("ownershipType") int ownershipType);
    /**
     * Single department read by URL-encoded path id, which fails at request-build time if id is
     * null.
     */
    @GET("MobileWebApi/api/BusinessAdvancedProfile/GetDepartment/{id}")
    @Headers("Content-Type: application/json")
    Call<DepartmentDetail> getDepartment(@Path("id") String id);

    /**
     * TeamMembers travels as one part, so the caller must encode the whole member collection into
     * that single RequestBody. Files and RemovedFiles follow the same repeat-per-element rule as
     * the other forms.
     */
    @Multipart
    @POST("MobileWebApi/api/BusinessAdvancedProfile/SetDepartment")
    Call<ApiResponse<DepartmentDto>> actionDepartment(@Part(value="Id") RequestBody id,
                                                      @Part(value="Name") RequestBody name,
                                                      @Part(value="Description") RequestBody description,
                                                      @Part(value="TeamMembers") RequestBody teamMembers,
                                                      @Part List<MultipartBody.Part> uploadFiles,
                                                      @Part(value="RemovedFiles") List<RequestBody>removedFiles);

    /**
     * The converter serializes the Map as the JSON body. The envelope's payload is left as Object,
     * so callers can't rely on a typed result.
     */
    @PUT("MobileWebApi/api/BusinessAdvancedProfile/SetDepartmentInvitation")
    Call<ApiResponse<Object>> setDepartmentInvitation(@Body Map body);

    /**
     * Body-carrying DELETE for a department.
     */
    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path="MobileWebApi/api/BusinessAdvancedProfile/RemoveDepartment", hasBody = true)
    Call<ApiResponse<Boolean>> removeDepartment(@Body Map body);

    /**
     * Paged education list; null query or hcpId values are omitted.
     */
    @GET("MobileWebApi/api/AdvancedProfile/GetEducations")
    Call<List<Education>> getEducations(@Query("pageNumber") int pageNumber,
                                        @Query("pageSize") int pageSize,
                                        @Query("enablePagination") boolean enablePagination,
                                        @Query("searchString") String query,
                                        @Query("healthcareProviderId") String hcpId);
    /**
     * Single education read, typed as Education like the list elements.
     */
    @GET("MobileWebApi/api/AdvancedProfile/GetEducation/{id}")
    @Headers("Content-Type: application/json")
    Call<Education> getEducation(@Path("id") String id);

    /**
     * The widest education form has nine named text fields plus repeatable file and RemovedFiles
     * parts. Any field passed as null is omitted from the form rather than sent empty.
     */
    @Multipart
    @POST("MobileWebApi/api/AdvancedProfile/SetEducation")
    Call<ApiResponse<EducationUpdate>> actionEducation(@Part(value="Id")RequestBody lId,
                                                       @Part(value="Grade")RequestBody Grade,
                                                       @Part(value="Degree")RequestBody Degree,
                                                       @Part(value="School")RequestBody School,
                                                       @Part(value="Link")RequestBody Link,
                                                       @Part(value="StartDate")RequestBody StartDate,
                                                       @Part(value="EndDate")RequestBody EndDate,
                                                       @Part(value="FieldOfStudy")RequestBody FieldOfStudy,
                                                       @Part(value="Description")RequestBody Description,
                                                       @Part List<MultipartBody.Part> uploadFiles,
                                                       @Part(value="RemovedFiles") List<RequestBody>removedFiles);

    /**
     * Body-carrying DELETE for an education record.
     */
    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path="MobileWebApi/api/AdvancedProfile/RemoveEducation", hasBody = true)
    Call<ApiResponse<Boolean>> removeEducation(@Body Map body);

    /**
     * Paged experience list with the standard five arguments.
     */
    @GET("MobileWebApi/api/AdvancedProfile/GetExperiences")
    Call<List<ExperienceItem>> getExperiences(@Query("pageNumber") int pageNumber,
                                              @Query("pageSize") int pageSize,
                                              @Query("enablePagination") boolean enablePagination,
                                              @Query("searchString") String query,
                                              @Query("healthcareProviderId") String hcpId);
    /**
     * The single experience read returns ExperienceItem, the list element type, not the
     * ExperienceDetail returned by actionExperience.
     */
    @GET("MobileWebApi/api/AdvancedProfile/GetExperience/{id}")
    @Headers("Content-Type: application/json")
    Call<ExperienceItem> getExperience(@Path("id") String id);

    /**
     * Experience form with seven text fields plus repeatable file and RemovedFiles parts; null
     * fields and null lists are skipped.
     */
    @Multipart
    @POST("MobileWebApi/api/AdvancedProfile/SetExperience")
    Call<ApiResponse<ExperienceDetail>> actionExperience(@Part(value="Id") RequestBody id,
                                                         @Part(value="Title") RequestBody title,
                                                         @Part(value="Company") RequestBody company,
                                                         @Part(value="StartDate") RequestBody startDate,
                                                         @Part(value="EndDate") RequestBody endDate,
                                                         @Part(value="Description") RequestBody description,
                                                         @Part(value="Link") RequestBody link,
                                                         @Part List<MultipartBody.Part> uploadFiles,
                                                         @Part(value="RemovedFiles") List<RequestBody>removedFiles);

    /**
     * Body-carrying DELETE for an experience record.
     */
    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path="MobileWebApi/api/AdvancedProfile/RemoveExperience", hasBody = true)
    Call<ApiResponse<Boolean>> removeExperience(@Body Map body);

    /**
     * Paged language-skill list with the standard five arguments.
     */
    @GET("MobileWebApi/api/AdvancedProfile/GetLanguageSkills")
    Call<List<LanguageSkill>> getLanguageSkills(@Query("pageNumber") int pageNumber,
                                                @Query("pageSize") int pageSize,
                                                @Query("enablePagination") boolean enablePagination,
                                                @Query("searchString") String query,
                                                @Query("healthcareProviderId") String hcpId);
    /**
     * This path segment is GetHcpLanguageSkill rather than the Get-name form the other single
     * reads use, so a rename must keep this exact string.
     */
    @GET("MobileWebApi/api/AdvancedProfile/GetHcpLanguageSkill/{id}")
    @Headers("Content-Type: application/json")
    Call<LanguageSkill> getHcpLanguageSkill(@Path("id") String id);


    /**
     * Language skills are written as a JSON Map rather than a multipart form, so this call cannot
     * attach files.
     */
    @POST("MobileWebApi/api/AdvancedProfile/SetLanguageSkill")
    Call<ApiResponse<LanguageSkillItem>> actionLanguageSkill(@Body Map body);

    /**
     * Body-carrying DELETE for a language skill.
     */
    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path="MobileWebApi/api/AdvancedProfile/RemoveLanguageSkill", hasBody = true)
    Call<ApiResponse<Boolean>> removeLanguageSkill(@Body Map body);

    /**
     * Paged license list with the standard five arguments.
     */
    @GET("MobileWebApi/api/AdvancedProfile/GetLicenses")
    Call<List<LicenseInfo>> getLicenses(@Query("pageNumber") int pageNumber,
                                        @Query("pageSize") int pageSize,
                                        @Query("enablePagination") boolean enablePagination,
                                        @Query("searchString") String query,
                                        @Query("healthcareProviderId") String hcpId);

    /**
     * Single license read, typed as LicenseInfo like the list elements.
     */
    @GET("MobileWebApi/api/AdvancedProfile/GetLicense/{id}")
    @Headers("Content-Type: application/json")
    Call<LicenseInfo> getLicense(@Path("id") String id);

    /**
     * The Java parameter named Name is sent as the Title field. The single file part is omitted
     * when null, and this form has no RemovedFiles field.
     */
    @Multipart
    @POST("MobileWebApi/api/AdvancedProfile/SetLicense")
    Call<ApiResponse<LicenseUpdate>> actionLicense(@Part(value="Id") RequestBody id,
                                                   @Part(value="Title") RequestBody Name,
                                                   @Part(value="Description") RequestBody Description,
                                                   @Part MultipartBody.Part file);

    /**
     * Body-carrying DELETE for a license.
     */
    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path="MobileWebApi/api/AdvancedProfile/RemoveLicense", hasBody = true)
    Call<ApiResponse<Boolean>> removeLicense(@Body Map body);

    /**
     * The int is always sent as groupPermissionType, because a primitive cannot be left out.
     */
    @GET("MobileWebApi/api/Group/GetGroupsByPermission")
    Call<List<GroupReference>> getGroupsByPermission(@Query("groupPermissionType") int permission);

    /**
     * Takes no parameters and returns the permission entries as GroupPermissionDto items.
     */
    @GET("MobileWebApi/api/Group/GetPermissions")
    Call<List<GroupPermissionDto>> getGroupPermissions();

    /**
     * Takes the same seven arguments as getDepartments, including the always-sent approvalListOnly
     * and ownershipType primitives.
     */
    @GET("MobileWebApi/api/Group/GetGroups")
    Call<List<Group>>getGroups(@Query("pageNumber") int pageNumber,
                               @Query("pageSize") int pageSize,
                               @Query("enablePagination") boolean enablePagination,
                               @Query("searchString") String query,
                               @Query("healthcareProviderId") String hcpId,
                               @Query("approvalListOnly") boolean apprivalListOnly,
                               @Query("ownershipType") int ownershipType);
    /**
     * Returns GroupDetails rather than the Group type used by the list.
     */
    @GET("MobileWebApi/api/Group/GetGroup/{id}")
    @Headers("Content-Type: application/json")
    Call<GroupDetails> getGroupDetails(@Path("id") String id);

    /**
     * ParentGroupId, GroupMembers and PrivacyLevel are single text parts, so the member collection
     * must be encoded into one body. The form accepts one file part and has no RemovedFiles list.
     */
    @Multipart
    @POST("MobileWebApi/api/Group/SetGroup")
    Call<ApiResponse<GroupActionDto>> actionGroup(@Part(value="Id") RequestBody id,
                                                  @Part(value="ParentGroupId") RequestBody parentGroupId,
                                                  @Part(value="Name") RequestBody name,
                                                  @Part(value="Description") RequestBody description,
                                                  @Part(value="GroupMembers") RequestBody groupMembers,
                                                  @Part(value="PrivacyLevel") RequestBody privacyLEvel,
                                                  @Part MultipartBody.Part file);
    /**
     * JSON Map PUT whose envelope payload is left as Object.
     */
    @PUT("MobileWebApi/api/Group/SetGroupInvitation")
    Call<ApiResponse<Object>> setGroupInvitation(@Body Map body);

    /**
     * Body-carrying DELETE for a group.
     */
    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path="MobileWebApi/api/Group/RemoveGroup", hasBody = true)
    Call<ApiResponse<Boolean>> removeGroup(@Body Map body);


    /**
     * The patent list also carries the approvalListOnly and ownershipType primitives, sent on
     * every call.
     */
    @GET("MobileWebApi/api/AdvancedProfile/GetPatents")
    Call<List<Patent>> getPatents(@Query("pageNumber") int pageNumber,
                               @Query("pageSize") int pageSize,
                               @Query("enablePagination") boolean enablePagination,
                               @Query("searchString") String query,
                               @Query("healthcareProviderId") String hcpId,
                               @Query("approvalListOnly") boolean apprivalListOnly,
                               @Query("ownershipType") int ownershipType);
    /**
     * Single patent read, typed as Patent like the list elements.
     */
    @GET("MobileWebApi/api/AdvancedProfile/GetPatent/{id}")
    @Headers("Content-Type: application/json")
    Call<Patent> getPatent(@Path("id") String id);

    /**
     * Nine text fields plus repeatable file and RemovedFiles parts. PatentContributers is one
     * part, so all contributors go into a single body.
     */
    @Multipart
    @POST("MobileWebApi/api/AdvancedProfile/SetPatent")
    Call<ApiResponse<PatentSubmission>> actionPatent(@Part(value="Id") RequestBody id,
                                                     @Part(value="Title") RequestBody title,
                                                     @Part(value="Office") RequestBody office,
                                                     @Part(value="Number") RequestBody number,
                                                     @Part(value="PatentStatus") RequestBody patentStatus,
                                                     @Part(value="Date") RequestBody date,
                                                     @Part(value="Description") RequestBody description,
                                                     @Part(value="Url") RequestBody url,
                                                     @Part(value="PatentContributers") RequestBody patentContributers,
                                                     @Part List<MultipartBody.Part> uploadFiles,
                                                     @Part(value="RemovedFiles") List<RequestBody>removedFiles);
    /**
     * JSON Map PUT whose envelope payload is left as Object.
     */
    @PUT("MobileWebApi/api/AdvancedProfile/SetPatentInvitation")
    Call<ApiResponse<Object>> setPatentInvitation(@Body Map body);

    /**
     * Body-carrying DELETE for a patent.
     */
    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path="MobileWebApi/api/AdvancedProfile/RemovePatent", hasBody = true)
    Call<ApiResponse<Boolean>> removePatent(@Body Map body);


    /**
     * Paged product list with the standard five arguments.
     */
    @GET ("MobileWebApi/api/BusinessAdvancedProfile/GetProducts")
    Call<List<Product>> getProducts(@Query("pageNumber") int pageNumber,
                                    @Query("pageSize") int pageSize,
                                    @Query("enablePagination") boolean enablePagination,
                                    @Query("searchString") String query,
                                    @Query("healthcareProviderId") String hcpId);

    /**
     * Single product read, typed as Product like the list elements.
     */
    @GET ("MobileWebApi/api/BusinessAdvancedProfile/GetProduct/{id}")
    @Headers("Content-Type: application/json")
    Call<Product> getProduct(@Path("id") String id);


    /**
     * Price and CurrencyId are text parts, so the caller formats numbers into their RequestBody.
     * Null fields, null lists and empty lists add no parts.
     */
    @Multipart
    @POST("MobileWebApi/api/BusinessAdvancedProfile/SetProduct")
    Call<ApiResponse<ProductDetail>> actionProduct(@Part(value="Id") RequestBody id,
                                                   @Part(value="Name") RequestBody name,
                                                   @Part(value="Price") RequestBody price,
                                                   @Part(value="ProductStatus") RequestBody productStatus,
                                                   @Part(value="Description") RequestBody description,
                                                   @Part(value="CurrencyId") RequestBody currencyId,
                                                   @Part List<MultipartBody.Part> uploadFiles,
                                                   @Part(value="RemovedFiles") List<RequestBody>removedFiles);

    /**
     * Parameterless lookup returning the currency list.
     */
    @GET ("MobileWebApi/api/BusinessAdvancedProfile/GetCurrencies")
    Call<List<Currency>> getCurrencies();

    /**
     * Body-carrying DELETE for a product.
     */
    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path="MobileWebApi/api/BusinessAdvancedProfile/RemoveProduct", hasBody = true)
    Call<ApiResponse<Boolean>> removeProduct(@Body Map body);


    /**
     * Paged project list with the standard five arguments.
     */
    @GET("MobileWebApi/api/AdvancedProfile/GetProjects")
    Call<List<Project>> getProjects(@Query("pageNumber") int pageNumber,
                                    @Query("pageSize") int pageSize,
                                    @Query("enablePagination") boolean enablePagination,
                                    @Query("searchString") String query,
                                    @Query("healthcareProviderId") String hcpId);

    /**
     * Single project read, typed as Project like the list elements.
     */
    @GET("MobileWebApi/api/AdvancedProfile/GetProject/{id}")
    @Headers("Content-Type: application/json")
    Call<Project> getProject(@Path("id") String id);

    /**
     * Form field names go out exactly as written, including the lower-case startDate and endDate,
     * so any rename must keep these strings.
     */
    @Multipart
    @POST("MobileWebApi/api/AdvancedProfile/SetProject")
    Call<ApiResponse<ProjectUpdate>> actionProject(@Part(value="Id") RequestBody id,
                                                   @Part(value="Name") RequestBody name,
                                                   @Part(value="startDate") RequestBody startDate,
                                                   @Part(value="endDate") RequestBody endDate,
                                                   @Part(value="Description") RequestBody description,
                                                   @Part(value="Url") RequestBody url,
                                                   @Part List<MultipartBody.Part> uploadFiles,
                                                   @Part(value="RemovedFiles") List<RequestBody>removedFiles);

    /**
     * Body-carrying DELETE for a project.
     */
    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path="MobileWebApi/api/AdvancedProfile/RemoveProject", hasBody = true)
    Call<ApiResponse<Boolean>> removeProject(@Body Map body);

    /**
     * Paged skill list with the standard five arguments.
     */
    @GET("MobileWebApi/api/AdvancedProfile/GetSkills")
    Call<List<SkillInfo>> getSkills(@Query("pageNumber") int pageNumber,
                                    @Query("pageSize") int pageSize,
                                    @Query("enablePagination") boolean enablePagination,
                                    @Query("searchString") String query,
                                    @Query("healthcareProviderId") String hcpId);

    /**
     * Single skill read, typed as SkillInfo like the list elements.
     */
    @GET("MobileWebApi/api/AdvancedProfile/GetSkill/{id}")
    @Headers("Content-Type: application/json")
    Call<SkillInfo> getSkill(@Path("id") String id);

    /**
     * Skills are written as a JSON Map, so this call cannot upload files.
     */
    @POST("MobileWebApi/api/AdvancedProfile/SetSkill")
    Call<ApiResponse<SkillItem>> actionSkill(@Body Map body);

    /**
     * Body-carrying DELETE for a skill.
     */
    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path="MobileWebApi/api/AdvancedProfile/RemoveSkill", hasBody = true)
    Call<ApiResponse<Boolean>> removeSkill(@Body Map body);

    /**
     * Paged volunteering list with the standard five arguments.
     */
    @GET("MobileWebApi/api/AdvancedProfile/GetVolunteeringList")
    Call<List<VolunteeringSummary>> getVolunteeringList(@Query("pageNumber") int pageNumber,
                                                        @Query("pageSize") int pageSize,
                                                        @Query("enablePagination") boolean enablePagination,
                                                        @Query("searchString") String query,
                                                        @Query("healthcareProviderId") String hcpId);

    /**
     * Returns VolunteeringSummary, the list element type, not the VolunteeringDetail returned by
     * actionVolunteering.
     */
    @GET("MobileWebApi/api/AdvancedProfile/GetVolunteering/{id}")
    @Headers("Content-Type: application/json")
    Call<VolunteeringSummary> getVolunteering(@Path("id") String id);

    /**
     * Volunteering is written as a JSON Map, with no file parts.
     */
    @POST("MobileWebApi/api/AdvancedProfile/SetVolunteering")
    Call<ApiResponse<VolunteeringDetail>>actionVolunteering(@Body Map body);

    /**
     * Body-carrying DELETE for a volunteering record.
     */
    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path="MobileWebApi/api/AdvancedProfile/RemoveVolunteering", hasBody = true)
    Call<ApiResponse<Boolean>> removeVolunteering(@Body Map body);

    /**
     * Paged service search. Unlike the advanced-profile lists, it uses query as the search key and
     * has no enablePagination flag.
     */
    @GET("MobileWebApi/api/Profile/GetHealthcareProviderServices")
    Call<List<Category>> getServices(@Query("query") String searchQuery,
                                     @Query("pageNumber") int pageNumber,
                                     @Query("pageSize") int pageSize);

    /**
     * Here the service is identified by the serviceId query parameter, so hasBody stays false.
     * With no body, the JSON header is sent as a plain header.
     */
    @HTTP(method = "DELETE", path="MobileWebApi/api/Profile/RemoveHealthcareProviderService")
    @Headers("Content-Type: application/json")
    Call<ApiResponse<Boolean>> removeService(@Query("serviceId") String serviceId);

    /**
     * POST with no parameters. Retrofit supplies an empty request body because OkHttp requires one
     * for POST, and the header labels that empty body as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("MobileWebApi/api/Profile/IsPaperSent")
    Call<ApiResponse<Boolean>>isPaperSent();

    /**
     * The converter serializes the Map as the JSON body, and the envelope's payload is untyped.
     */
    @PUT("MobileWebApi/api/Profile/SetHealthcareProviderGeneralInfoForm")
    Call<ApiResponse<Object>> setHealthcareProviderGeneralInfo(@Body Map attachmentObject);

    /**
     * The converter serializes the Map as the JSON body, and the envelope's payload is untyped.
     */
    @PUT("MobileWebApi/api/Profile/SetPersonProfileBasicInfo")
    Call<ApiResponse<Object>> setPersonProfileBasicInfo(@Body Map profileObject);

    /**
     * Path string is sent exactly as written; the Map becomes the JSON body.
     */
    @PUT("MobileWebApi/api/Profile/SetContatInfo")
    Call<ApiResponse<Object>> setContatInfo(@Body Map attachmentObject);

    /**
     * The converter serializes the Map as the body, and the envelope reports a Boolean.
     */
    @PUT("MobileWebApi/api/Profile/SetSocialMediaLinks")
    Call<ApiResponse<Boolean>> setSocialMediaLinks(@Body Map profileObject);

    /**
     * Takes no arguments, so Retrofit sends this PUT with an empty body.
     */
    @PUT("MobileWebApi/api/Profile/SetLanguage")
    Call<ApiResponse<Boolean>> setLanguage();

    /**
     * The converter serializes the Map as the body, and the envelope reports a Boolean.
     */
    @PUT("MobileWebApi/api/Profile/SetHealthcareProviderFlags")
    Call<ApiResponse<Boolean>> setHealthcareProviderFlags(@Body Map FlagObject);



    /**
     * The converter serializes the Map as the body, and the envelope reports a Boolean.
     */
    @PUT("MobileWebApi/api/Profile/SetUserLocation")
    Call<ApiResponse<Boolean>> setUserLocation(@Body Map attachmentObject);

}
