/*
 * Declares Retrofit calls for the account service: login, logout and three password operations.
 * Every reply is parsed as an ApiResponse, holding the LoginUser for login and a Boolean for the
 * rest. The request maps are turned into the JSON body by the converter the Retrofit instance is
 * built with, so their keys must match what the server expects.
 */
package net.misaren.hit.api.healthintouchapi;

import java.util.Map;

import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.login.LoginUser;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface AccountApis {

    @Headers("Content-Type: application/json")
    @POST("authentication/api/Account/login")
    Call<ApiResponse<LoginUser>> loginUser(
            @Body Map params);


    @Headers("Content-Type: application/json")
    @POST("authentication/api/Account/RequestResetPassword")
    Call<ApiResponse<Boolean>> requestResetPassword(
            @Body Map params);

    @Headers("Content-Type: application/json")
    @POST("authentication/api/Account/ResetPassword")
    Call<ApiResponse<Boolean>> resetPassword(
            @Body Map params);

    /**
     * Sends no body and no parameters.
     */
    @POST("authentication/api/Account/logout")
    Call<ApiResponse<Boolean>> logoutUser();

    @PUT("authentication/api/Account/ChangePassword")
    Call<ApiResponse<Boolean>> changePassword(
            @Body Map params);
}
