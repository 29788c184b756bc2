/*
 * Declares the feedback call: an API_KEY header plus eight form-encoded fields POSTed to a path
 * relative to the Retrofit base URL, with the reply parsed into Model_ApiResponse.
 */
package com.melnorex.inteface;

import com.melnorex.model.Model_ApiResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * Retrofit leaves out of the body any field whose argument is null, so callers pass an empty
     * string for a field that must still be sent.
     */
    @FormUrlEncoded
    @POST("PostAppFeedback/AppPostFeedback")
    Call<Model_ApiResponse> insertFeedback(@Header("API_KEY") String API_KEY,
                                           @Field("AppName") String AppName,
                                           @Field("VersionNo") String VersionNo,
                                           @Field("Platform") String Platform,
                                           @Field("PersonName") String PersonName,
                                           @Field("Mobile") String Mobile,
                                           @Field("Email") String Email,
                                           @Field("Message") String Message,
                                           @Field("Remarks") String Remarks);
}
