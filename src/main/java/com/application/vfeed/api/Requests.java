package com.application.vfeed.api;

import io.reactivex.Single;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The long-poll server's one request: url is the server's path with "?act=a_check"; the answer
 * body is read as raw JSON ({"ts":…,"updates":[…]}).
 */
public interface Requests {

    @GET
    Single<Response<ResponseBody>> getLongPoll(@Url String url,
                                               @Query("key") String key,
                                               @Query("ts") int ts,
                                               @Query("wait") int wait,
                                               @Query("mode") int mode,
                                               @Query("version") int version);
}
