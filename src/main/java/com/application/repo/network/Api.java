/*
 * Declares the remote calls as a Retrofit interface, and Service.build() supplies the
 * implementation. Each method becomes an HTTP GET whose path comes from @GET and whose query
 * string is built from its @Query arguments. Methods returning Single run when subscribed, through
 * the RxJava2 adapter. Methods returning Call run through execute() or enqueue(). Gson parses
 * bodies into the model classes, except for Response<ResponseBody>, which hands back the raw body
 * along with the HTTP status. Every method ends with the API version and access token parameters;
 * a null object argument is left out of the query, while primitives are always sent.
 */
package com.application.repo.network;

import com.application.repo.model.uimodel.comment.CommentsResponse;
import com.application.repo.model.uimodel.conversations.all.ConversationsResponse;
import com.application.repo.model.uimodel.conversations.important.ImportantResponse;
import com.application.repo.model.uimodel.conversations.search.SearchResponse;
import com.application.repo.model.uimodel.fave.FaveResponse;
import com.application.repo.model.uimodel.friends.FriendsResponse;
import com.application.repo.model.uimodel.longpoll.LongPollHistoryResponse;
import com.application.repo.model.uimodel.messages.MessageSendResponse;
import com.application.repo.model.uimodel.messages.MessagesResponse;
import com.application.repo.model.uimodel.messages.SingleMessageResponse;
import com.application.repo.model.uimodel.newsfeed.NewsFeedResponse;
import com.application.repo.model.uimodel.notificationcounter.NotificationCounterResponse;
import com.application.repo.model.uimodel.observations.ObservationsResponse;
import com.application.repo.model.uimodel.photo.PhotoResponse;
import com.application.repo.model.uimodel.push_settings.PushSettingsResponse;
import com.application.repo.model.uimodel.stickerpacks.StickersResponse;
import com.application.repo.model.uimodel.upload.UploadUrlResponse;
import com.application.repo.model.uimodel.users.UsersResponse;
import com.application.repo.model.uimodel.video.VideoResponse;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit resolves them relative to the base URL set in
 * Service.build() and keeps any path that base URL carries in front of method/.
 */
public interface Api {

    /**
     * comment_id, start_comment_id, sort and access_key are Strings, so passing null drops them
     * from the query, while int arguments such as offset or need_likes always go out. For example,
     * comment_id null with offset 20 sends offset=20 and no comment_id key at all.
     */
    @GET("method/execute.item_getComments_nv")
    Single<CommentsResponse> getComments(
            @Query("type") int type,
            @Query("owner_id") int owner_id,
            @Query("item_id") int item_id,
            @Query("count") int count,
            @Query("offset") int offset,
            @Query("comment_id") String comment_id,
            @Query("start_comment_id") String start_comment_id,
            @Query("sort") String sort,
            @Query("extended") int extended,
            @Query("need_likes") int need_likes,
            @Query("access_key") String access_key,
            @Query("v") String v,
            @Query("access_token") String access_token
    );

    /**
     * Carries only the two common parameters; Gson fills NotificationCounterResponse from the JSON
     * body.
     */
    @GET("method/execute.getCounters")
    Single<NotificationCounterResponse> getNotificationCounters(
            @Query("v") String version,
            @Query("access_token") String access_token
    );


    /**
     * Returns the same CommentsResponse type as getComments, so a single fetched comment goes
     * through the same parsing as a page of comments. owner_id is an int here, while comment_id is
     * a String.
     */
    @GET("method/wall.getComment")
    Single<CommentsResponse> getComment(
            @Query("owner_id") int owner_id,
            @Query("comment_id") String comment_id,
            @Query("extended") int extended,
            @Query("v") String version,
            @Query("access_token") String access_token
    );

    /**
     * Reuses NewsFeedResponse, the type the wall and newsfeed calls also return, so fave posts
     * parse the same way as feed items.
     */
    @GET("method/fave.getPosts")
    Single<NewsFeedResponse> getFavePosts(
            @Query("offset") int offset,
            @Query("count") int count,
            @Query("extended") int extended,
            @Query("v") String version,
            @Query("access_token") String access_token
    );


    /**
     * type, tag_id and fields are Strings that are dropped from the query when null, while offset,
     * count and extended are always sent, 0 included.
     */
    @GET("method/fave.getPages")
    Single<FaveResponse> getFavePages(
            @Query("offset") int offset,
            @Query("count") int count,
            @Query("type") String type,
            @Query("tag_id") String tag_id,
            @Query("fields") String fields,
            @Query("extended") int extended,
            @Query("v") String version,
            @Query("access_token") String access_token
    );

    /**
     * A removal call whose body is still parsed as FaveResponse, the same type getFavePages
     * returns.
     */
    @GET("method/fave.removePage")
    Single<FaveResponse> removeFavePage(
            @Query("group_id") int group_id,
            @Query("v") String version,
            @Query("access_token") String access_token
    );

    /**
     * Unlike getWallGroup, this call sends count and extended explicitly. filter is omitted when
     * null.
     */
    @GET("method/wall.get")
    Single<NewsFeedResponse> getWall(
            @Query("owner_id") int owner_id,
            @Query("offset") int offset,
            @Query("count") int count,
            @Query("extended") int extended,
            @Query("filter") String filter,
            @Query("v") String version,
            @Query("access_token") String access_token
    );

    /**
     * Has no count or extended parameter, so neither key ever appears in this query.
     */
    @GET("method/execute.wall_get")
    Single<NewsFeedResponse> getWallGroup(
            @Query("owner_id") int owner_id,
            @Query("offset") int offset,
            @Query("filter") String filter,
            @Query("v") String version,
            @Query("access_token") String access_token
    );

    /**
     * start_from, filters, fields and source_ids are Strings, each omitted when null, so a first
     * page can pass null for start_from. count is always sent.
     */
    @GET("method/newsfeed.get")
    Single<NewsFeedResponse> getNewsFeed(
            @Query("filters") String filters,
            @Query("start_from") String start_from,
            @Query("count") int count,
            @Query("fields") String fields,
            @Query("source_ids") String source_ids,
            @Query("v") String version,
            @Query("access_token") String access_token
    );

    /**
     * The search text goes out under the q key. Retrofit URL-encodes it, so spaces and non-ASCII
     * letters can be passed as they are.
     */
    @GET("method/newsfeed.search")
    Single<NewsFeedResponse> getSearchNewsFeed(
            @Query("q") String search,
            @Query("start_from") String start_from,
            @Query("count") int count,
            @Query("extended") int extended,
            @Query("v") String version,
            @Query("access_token") String access_token
    );

    /**
     * Has no paging or filter parameters, only the version and token.
     */
    @GET("method/newsfeed.getRecommended")
    Single<NewsFeedResponse> getRecommendedNewsFeed(
            @Query("v") String version,
            @Query("access_token") String access_token
    );


    /**
     * posts is a single String, so several ids must already be joined into one value before the
     * call; Retrofit neither splits nor joins it.
     */
    @GET("method/wall.getById")
    Single<NewsFeedResponse> getWallById(
            @Query("posts") String posts,
            @Query("extended") int extended,
            @Query("fields") String fields,
            @Query("v") String version,
            @Query("access_token") String access_token
    );

    /**
     * The document, photo and video upload calls all share UploadUrlResponse, whose inner Response
     * exposes upload_url, album_id and user_id as Strings.
     */
    @GET("method/docs.getUploadServer")
    Single<UploadUrlResponse> getDocUploadServer(
            @Query("v") String version,
            @Query("access_token") String access_token
    );

    /**
     * This Single variant calls photos.getWallUploadServer, while getPhotoUploadServerSync calls
     * photos.getMessagesUploadServer. The two are not async and sync forms of the same request.
     */
    @GET("method/photos.getWallUploadServer")
    Single<UploadUrlResponse> getPhotoUploadServerAsync(
            @Query("v") String version,
            @Query("access_token") String access_token
    );
    /**
     * Returns a Call, which does nothing until execute() blocks the calling thread or enqueue()
     * runs it in the background. Each Call object can be executed only once; clone() gives a fresh
     * one.
     */
    @GET("method/photos.getMessagesUploadServer")
    Call<UploadUrlResponse> getPhotoUploadServerSync(
            @Query("v") String version,
            @Query("access_token") String access_token
    );

    /**
     *
     * @param name название видео
     * @param is_private видео с закрытым доступом
     * @param v версия api вк
     * @param access_token токен
     * @return Интернет ссылка для загрузки на сервер
     */
    @GET("method/video.save")
    Single<UploadUrlResponse> getVideoUploadServer(
            @Query("name") String name,
            @Query("is_private") int is_private,
            @Query("v") String v,
            @Query("access_token") String access_token
    );

    /**
     * Same path and parameters as getVideoUploadServer, but returns a Call for blocking use.
     * is_private is an int, so it is always sent.
     */
    @GET("method/video.save")
    Call<UploadUrlResponse> getVideoUploadServerSync(
            @Query("name") String name,
            @Query("is_private") int is_private,
            @Query("v") String v,
            @Query("access_token") String access_token
    );

    /**
     * owner_id and item_id are Strings here, unlike the int owner_id of the wall calls, so a null
     * leaves them out instead of sending 0.
     */
    @GET("method/execute.photo_get_post")
    Single<PhotoResponse> getPhotoPost(
            @Query("owner_id") String owner_id,
            @Query("item_id") String item_id,
            @Query("v") String v,
            @Query("access_token") String access_token
    );

    /**
     * owner_id and videos are Strings, omitted when null. extended is always sent.
     */
    @GET("method/execute.video_get")
    Single<VideoResponse> getVideo(
            @Query("owner_id") String owner_id,
            @Query("videos") String videos,
            @Query("extended") int extended,
            @Query("v") String v,
            @Query("access_token") String access_token
    );

    /**
     * The body parses into ObservationsResponse. user_ids is one String, so several ids must be
     * joined into it before the call.
     */
    @GET("method/users.get")
    Single<ObservationsResponse> getProfilesList(
            @Query("user_ids") String user_ids,
            @Query("fields") String fields,
            @Query("v") String v,
            @Query("access_token") String access_token
    );

    /**
     * group_id is a String, so passing null leaves the key out rather than sending a value.
     */
    @GET("method/execute.conversations_search")
    Single<SearchResponse> getConversationsSearch(
            @Query("q") String search_param,
            @Query("group_id") String group_id,
            @Query("v") String v,
            @Query("access_token") String access_token
    );

    /**
     * Returns Response<ResponseBody>, so Gson does no parsing and the caller reads the raw body
     * and HTTP status itself. lp_version is sent as a separate key from v.
     */
    @GET("method/messages.getLongPollServer")
    Single<Response<ResponseBody>> getLongPollServer(
            @Query("lp_version") int version,
            @Query("v") String v,
            @Query("access_token") String access_token
    );

    /**
     * A Single of Response emits even for a non-2xx status and fails only on network or I/O
     * errors, so callers check isSuccessful() to see whether the call worked.
     */
    @GET("method/account.setOnline")
    Single<Response<ResponseBody>> setOnline(
            @Query("v") String v,
            @Query("access_token") String access_token
    );

    /**
     * Same raw-response handling as setOnline: an HTTP error status arrives as a normal emission,
     * not as an error.
     */
    @GET("method/account.setOffline")
    Single<Response<ResponseBody>> setOffline(
            @Query("v") String v,
            @Query("access_token") String access_token
    );

    /**
     * ts, pts, max_msg_id and fields are Strings, omitted when null. onlines, credentials,
     * events_limit and msgs_limit are ints and always sent, so a 0 goes out as 0.
     */
    @GET("method/messages.getLongPollHistory")
    Single<LongPollHistoryResponse> getLongPollHistory(
            @Query("ts") String ts,
            @Query("pts") String pts,
            @Query("max_msg_id") String max_msg_id,
            @Query("onlines") int onlines,
            @Query("fields") String fields,
            @Query("credentials") int credentials,
            @Query("events_limit") int events_limit,
            @Query("msgs_limit") int msgs_limit,
            @Query("v") String v,
            @Query("access_token") String access_token
    );

    /**
     * user_id is a primitive int and always part of the query, unlike the String ids of other
     * calls, which disappear when null.
     */
    @GET("method/friends.get")
    Single<FriendsResponse> getFriends(
            @Query("user_id") int user_id,
            @Query("fields") String fields,
            @Query("v") String v,
            @Query("access_token") String access_token
    );

    /**
     * Blocking Call with the same text, attachment, forward and location parameters as
     * messagesSendSync, plus message_id and keep_snippets in place of random_id. lat and lon are
     * Strings, so leaving them null drops the location.
     */
    @GET("method/execute.messages_edit")
    Call<MessagesResponse> messagesEditSync(
            @Query("peer_id") String peer_id,
            @Query("message") String message,
            @Query("attachment") String attachment,
            @Query("forward_messages") String forward_messages,
            @Query("lat") String lat,
            @Query("lon") String lon,
            @Query("message_id") int message_id,
            @Query("keep_snippets") int keep_snippets,
            @Query("v") String v,
            @Query("access_token") String access_token
    );

    /**
     * random_id is an int here but a long in sendMessage, so a value above 2147483647 can only go
     * through sendMessage. peer_id is a String here, so null omits it.
     */
    @GET("method/execute.messages_send")
    Call<MessagesResponse> messagesSendSync(
            @Query("peer_id") String peer_id,
            @Query("message") String message,
            @Query("attachment") String attachment,
            @Query("forward_messages") String forward_messages,
            @Query("lat") String lat,
            @Query("lon") String lon,
            @Query("random_id") int random_id,
            @Query("v") String version,
            @Query("access_token") String access_token
    );

    /**
     * Async send with text only: no attachment, forward or location keys. peer_id is an int here,
     * so it is always sent.
     */
    @GET("method/messages.send")
    Single<MessageSendResponse> sendMessage(
            @Query("random_id") long random_id,
            @Query("peer_id") int peer_id,
            @Query("message") String message,
            @Query("v") String version,
            @Query("access_token") String access_token
    );

    /**
     * message_ids is one String, so several ids are joined into it before the call. fields and
     * group_id are omitted when null.
     */
    @GET("method/messages.getById")
    Single<MessagesResponse> messagesGetById(
            @Query("message_ids") String ids,
            @Query("extended") int extended,
            @Query("fields") String fields,
            @Query("group_id") String group_id,
            @Query("v") String version,
            @Query("access_token") String access_token
    );

    /**
     * offset, count, peer_id and extended are ints and always sent. start_message_id, user_id,
     * rev, fields and group_id are Strings, each omitted when null.
     */
    @GET("method/messages.getHistory")
    Single<MessagesResponse> messagesGetHistory(
            @Query("offset") int offset,
            @Query("start_message_id") String start_message_id,
            @Query("count") int count,
            @Query("user_id") String user_id,
            @Query("peer_id") int peer_id,
            @Query("rev") String rev,
            @Query("extended") int extended,
            @Query("fields") String fields,
            @Query("group_id") String group_id,
            @Query("v") String version,
            @Query("access_token") String access_token
    );

    /**
     * Same path as messagesGetHistory but with no offset or start_message_id parameter, so those
     * keys never appear in this query.
     */
    @GET("method/messages.getHistory")
    Single<MessagesResponse> messagesGetHistoryFirst(
            @Query("count") int count,
            @Query("user_id") String user_id,
            @Query("peer_id") int peer_id,
            @Query("rev") String rev,
            @Query("extended") int extended,
            @Query("fields") String fields,
            @Query("group_id") String group_id,
            @Query("v") String version,
            @Query("access_token") String access_token
    );

    /**
     * Parses into SingleMessageResponse rather than the MessagesResponse that the other message
     * calls return.
     */
    @GET("method/messages.pin")
    Single<SingleMessageResponse> messagesPin(
            @Query("peer_id") int peer_id,
            @Query("message_id") int messageId,
            @Query("v") String version,
            @Query("access_token") String access_token
    );

    /**
     * peer_ids is one String, so several peers are joined into it before the call. fields and
     * group_id are omitted when null.
     */
    @GET("method/execute.messages_getConversationsById")
    Single<ConversationsResponse> getConversationsById(
            @Query("peer_ids") String peer_ids,
            @Query("fields") String fields,
            @Query("group_id") String group_id,
            @Query("v") String version,
            @Query("access_token") String access_token
    );

    /**
     * offset, count and extended are always sent, while fields and group_id are dropped when null.
     */
    @GET("method/messages.getImportantMessages")
    Single<ImportantResponse> getImportantMessages(
            @Query("offset") int offset,
            @Query("count") int count,
            @Query("extended") int extended,
            @Query("fields") String fields,
            @Query("group_id") String groupId,
            @Query("v") String version,
            @Query("access_token") String access_token
    );

    /**
     * offset and count are always sent, so a first page passes offset 0. filter, fields and
     * group_id are omitted when null.
     */
    @GET("method/execute.messages_getConversations")
    Single<ConversationsResponse> getConversations(
            @Query("offset") int offset,
            @Query("count") int count,
            @Query("filter") String filter,
            @Query("extended") int extended,
            @Query("fields") String fields,
            @Query("group_id") String groupId,
            @Query("v") String version,
            @Query("access_token") String access_token
    );

    /**
     * Retrofit turns a query value into a string with toString() when no converter handles it, so
     * the boolean goes out as the text true or false under the camel-case key
     * isNeedConversationsListLoad.
     */
    @GET("method/execute.account_getPushSettings")
    Single<PushSettingsResponse> execute_push_settings_and_conversations(
            @Query("device_id") String device_id,
            @Query("isNeedConversationsListLoad") boolean isNeedConversationsListLoad,
            @Query("v") String version,
            @Query("access_token") String access_token
    );

    /**
     * Returns UsersResponse, whose response key is read as a list of profiles. type is a String,
     * while the owner and item ids are ints.
     */
    @GET("method/execute.getLikesImages")
    Single<UsersResponse> getLikesImages(
            @Query("type") String type,
            @Query("owner_id") int ownerId,
            @Query("item_id") int itemId,
            @Query("v") String version,
            @Query("access_token") String access_token
    );

    /**
     * The four pollsCreate overloads differ only in whether end_date and background_id are
     * present, so the caller picks which keys are sent by picking an overload. This one sends
     * end_date but no background_id. add_answers goes out as the JSONArray's toString() text,
     * URL-encoded; an array holding "Yes" and "No" becomes ["Yes","No"].
     */
    @GET("method/polls.create")
    Single<Response<ResponseBody>> pollsCreate(
            @Query("question") String question,
            @Query("is_anonymous") int is_anonymous,
            @Query("is_multiple") int is_multiple,
            @Query("end_date") long end_date,
            @Query("add_answers") JSONArray add_answers,
            @Query("v") String version,
            @Query("access_token") String access_token
    );

    /**
     * Sends background_id but no end_date. Java picks this overload when the fourth argument is
     * the JSONArray and an int follows it.
     */
    @GET("method/polls.create")
    Single<Response<ResponseBody>> pollsCreate(
            @Query("question") String question,
            @Query("is_anonymous") int is_anonymous,
            @Query("is_multiple") int is_multiple,
            @Query("add_answers") JSONArray add_answers,
            @Query("background_id") int background_id,
            @Query("v") String version,
            @Query("access_token") String access_token
    );

    /**
     * Sends both end_date, as a long, and background_id, as an int, next to the question, flags
     * and answers.
     */
    @GET("method/polls.create")
    Single<Response<ResponseBody>> pollsCreate(
            @Query("question") String question,
            @Query("is_anonymous") int is_anonymous,
            @Query("is_multiple") int is_multiple,
            @Query("end_date") long end_date,
            @Query("add_answers") JSONArray add_answers,
            @Query("background_id") int background_id,
            @Query("v") String version,
            @Query("access_token") String access_token
    );

    /**
     * Sends neither end_date nor background_id, only the question, the is_anonymous and
     * is_multiple ints, and the answers.
     */
    @GET("method/polls.create")
    Single<Response<ResponseBody>> pollsCreate(
            @Query("question") String question,
            @Query("is_anonymous") int is_anonymous,
            @Query("is_multiple") int is_multiple,
            @Query("add_answers") JSONArray add_answers,
            @Query("v") String version,
            @Query("access_token") String access_token
    );

    /**
     * type and filters are Strings, omitted when null; extended is always sent.
     */
    @GET("method/store.getProducts")
    Single<StickersResponse> storeGetProducts(
            @Query("type") String type,
            @Query("filters") String filters,
            @Query("extended") int extended,
            @Query("v") String version,
            @Query("access_token") String access_token
    );

    /**
     * Raw Response<ResponseBody> again, so the caller parses the body and checks the status
     * itself.
     */
    @GET("method/execute.reply")
    Single<Response<ResponseBody>> getReply(
            @Query("v") String version,
            @Query("access_token") String access_token
    );

}
