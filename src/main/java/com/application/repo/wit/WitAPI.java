/*
 * Declares Retrofit calls that POST an audio request body to the "speech" endpoint with a
 * caller-supplied Authorization header, each answering with one `Speech` result.
 */
package com.application.repo.wit;

import com.application.repo.model.uimodel.wit.Speech;

import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

public interface WitAPI {

    @Headers({"Content-Type: audio/mpeg3"})
    @POST("speech")
    Single<Speech> speech(
            @Header("Authorization") String token,
            @Body RequestBody body
    );

    @Streaming
    @Headers({"Content-Type: audio/mpeg3", "Transfer-encoding: chunked"})
    @POST("speech")
    Single<Speech> stream(
            @Header("Authorization") String token,
            @Body RequestBody body
    );
}
