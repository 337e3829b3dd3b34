/*
 * Builds the Api implementation. An OkHttp client with redirects, connection retry and fixed
 * timeouts is handed to Retrofit together with the RxJava2 call adapter and the Gson converter,
 * and Retrofit generates the Api proxy from the interface annotations.
 */
package com.application.repo.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Service {

    // 20 seconds
    private static final int TIMEOUT = 20;
    // 2 minutes
    private static final int CONNECT_TIMEOUT = 2;

    /**
     * Each call creates a fresh OkHttpClient with its own connection pool, so Api instances from
     * separate calls do not share connections.
     */
    public static Api build() {
        OkHttpClient client = new OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MINUTES)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.vk.com/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        return retrofit.create(Api.class);
    }
}
