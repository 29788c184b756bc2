/*
 * Builds one Retrofit instance with a Gson converter on the first call and returns that same
 * instance on every later call.
 */
package com.melnorex.inteface;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit = null;
    public static Retrofit getClientContact(){
        if(retrofit == null){
            retrofit=new Retrofit.Builder().baseUrl(" https://api.feedback.example/Api/MST_AppVersions/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
