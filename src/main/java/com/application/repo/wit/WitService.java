/*
 * Builds a Retrofit client for the `api.wit.ai` base URL that turns `WitAPI` calls into RxJava2
 * `Single`s with Gson-parsed bodies. Each `build()` call makes a new `OkHttpClient` and Retrofit
 * instance.
 */
package com.application.repo.wit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class WitService {

    private static final String WIT_URL = "https://api.wit.ai/";

    public static final String WIT_TOKEN = "Bearer <WIT_TOKEN>";

    /**
     * Used with `TimeUnit.MINUTES`, so connecting may take up to two minutes while reads and
     * writes each stop after `TIMEOUT` seconds.
     */
    private static final int CONNECT_TIMEOUT = 2;//min
    private static final int TIMEOUT = 20; //sec

    public static WitAPI build() {
        // Follows HTTP and HTTPS redirects and lets OkHttp retry after a connection failure.
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MINUTES);

        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(WIT_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();

        // Retrofit reads the annotations on `WitAPI` here to produce the implementation.
        return retrofit.create(WitAPI.class);
    }
}
