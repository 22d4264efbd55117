/*
 * Declares the Retrofit calls used during sign-up: name and email availability checks, lookup
 * lists for countries, cities, account types and specifications, two registration posts, and
 * confirmation and activation-code calls. Lookup calls return plain lists, and the lookups that
 * filter take the parent id as a String query parameter. Registration returns an ApiResponse
 * holding a String.
 */
package net.misaren.hit.api.healthintouchapi;

import java.util.List;
import java.util.Map;

import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.registration.response.AvailabilityFlags;
import net.misaren.hit.models.registration.response.Category;
import net.misaren.hit.models.registration.response.KeyedOption;
import net.misaren.hit.models.registration.response.Option;
import net.misaren.hit.models.registration.response.Role;
import net.misaren.hit.models.registration.response.Specialty;
import net.misaren.hit.models.registration.response.TouchPointStatus;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RegistrationApis {

    /**
     * A POST with only a query parameter: the email goes in the URL, and Retrofit sends an empty
     * request body.
     */
    @POST("MobileWebApi/api/Registration/IsEmailAvailable")
    Call<AvailabilityFlags> isEmailAvailable(@Query("email") String emailAddress);

    @POST("MobileWebApi/api/Registration/IsTouchPointNameAvailable")
    Call<TouchPointStatus> isTouchPointNameAvailable(@Query("touchPointName") String touchpointName);

    @GET("MobileWebApi/api/Registration/GetCountries")
    Call<List<KeyedOption>> getCountries();

    @GET("MobileWebApi/api/Registration/GetCitiesByCountry")
    Call<List<Option>> getCitiesByCountry(@Query("countryId") String countryID);

    @GET("MobileWebApi/api/Registration/GetAccountTypes")
    Call<List<Specialty>> getAccountTypes();

    @GET("MobileWebApi/api/Registration/GetSpecification")
    Call<List<Category>> getSpecification(@Query("accountTypeId") String accountTypeId);

    @GET("MobileWebApi/api/Registration/GetSubSpecification")
    Call<List<Role>> getSubSpecification(@Query("specificationId") String specificationId);

    /**
     * Both registration calls post a caller-built Map as JSON and read back an ApiResponse
     * wrapping a String. The keys each endpoint needs are not fixed by this interface.
     */
    @Headers("Content-Type: application/json")
    @POST("MobileWebApi/api/Registration/RegisterHealthcareProvider")
    Call<ApiResponse<String>> registerHealthCareProviderUser(@Body Map params);

    @Headers("Content-Type: application/json")
    @POST("MobileWebApi/api/Registration/RegisterNormalUser")
    Call<ApiResponse<String>> registerNormalUser(@Body Map params);

    /**
     * Call<Void> discards any response body, so here and in resendActivationCode a caller learns
     * only whether the status code was successful.
     */
    @Headers("Content-Type: application/json")
    @POST("MobileWebApi/api/Registration/ConfirmRegisteration")
    Call<Void> confirmUserRegistration(@Body Map params);

    @Headers("Content-Type: application/json")
    @POST("MobileWebApi/api/Registration/SendActivationCode")
    Call<Void> resendActivationCode(@Body Map params);

}
