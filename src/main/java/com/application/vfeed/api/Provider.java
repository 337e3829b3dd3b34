/*
 * Builds a Retrofit implementation of the Requests interface for the given base URL. It uses an
 * OkHttp client with 25-second connect and read timeouts, Gson for body conversion and RxJava 2
 * call adapters. Each call creates a new client and a new Retrofit instance.
 */
package com.application.vfeed.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Provider
{
    public static Requests get(String baseUrl)
    {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(25, TimeUnit.SECONDS)
                .connectTimeout(25, TimeUnit.SECONDS)
                .build();

        return new Retrofit
                .Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Requests.class);
    }
}
