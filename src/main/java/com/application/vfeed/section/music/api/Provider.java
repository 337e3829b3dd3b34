/*
 * Builds a Retrofit implementation of MusicRequest against the Deezer JSON API, using an OkHttp
 * client with 25-second timeouts, RxJava2 call adapters and Gson conversion.
 */
package com.application.vfeed.section.music.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Provider
{
    /**
     * JSON DEEZER API
     * Ссылка
     */
    private final static String BASE_URL = "https://api.deezer.com/";

    /**
     * JSON DEEZER API
     * Получение данных
     * @return MusicRequest
     */
    public static MusicRequest get()
    {
        // A new client is built on every get() call; a connect or read taking over 25 seconds
        // fails the request.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(25, TimeUnit.SECONDS)
                .connectTimeout(25, TimeUnit.SECONDS)
                .build();

        // The RxJava2 adapter lets MusicRequest methods return reactive streams to subscribe to,
        // and Gson maps their JSON bodies.
        return new Retrofit.Builder()
                //RXJava
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

                //OkHttpClient
                .client(okHttpClient)

                //URL
                .baseUrl(BASE_URL)

                //Парсим в GSON
                .addConverterFactory(GsonConverterFactory.create())

                .build()

                .create(MusicRequest.class);
    }
}
