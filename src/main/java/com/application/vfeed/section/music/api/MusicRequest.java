package com.application.vfeed.section.music.api;

import io.reactivex.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * JSON DEEZER API
 * Избранные треки пользователя. Сервер отвечает true при успехе; Gson отдаёт его строкой "true".
 */
public interface MusicRequest
{
    /**
     * Добавить трек в избранное
     */
    @POST("user/me/tracks")
    Observable<String> likeTrack(@Query("access_token") String accessToken, @Query("track_id") long trackId);

    /**
     * Убрать трек из избранного
     */
    @DELETE("user/me/tracks")
    Observable<String> dislikeTrack(@Query("access_token") String accessToken, @Query("track_id") long trackId);
}
