/*
 * Repository facade through which the app reaches both the remote API and the local Storage.
 * Network methods wrap Api calls and map raw responses through mapper classes into UI result
 * objects; some also write the mapped result into storage before emitting it. Cache methods wrap a
 * Storage call in Single.just(0).map, so the read happens on subscription, and many pin it to the
 * io scheduler. The methods ending in Sync run their Retrofit call on the caller's thread and
 * return null on IOException. The api, witAPI and storage collaborators are created once in the
 * constructor and shared by every method.
 */
package com.application.repo;

import android.content.Context;
import android.graphics.Bitmap;

import com.application.repo.model.dbmodel.mainUserInfo.Account;
import com.application.repo.model.dbmodel.messages.DelayedSendingMessageUI;
import com.application.repo.model.mapper.MapperManager;
import com.application.repo.model.mapper.ui.ConversationAllMapper;
import com.application.repo.model.mapper.ui.ConversationImportantMapper;
import com.application.repo.model.mapper.ui.ConversationSearchModel;
import com.application.repo.model.mapper.ui.MessagesHistoryMapper;
import com.application.repo.model.uimodel.Conversation;
import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.comment.CommentsResult;
import com.application.repo.model.uimodel.conversations.all.ConversationsResponse;
import com.application.repo.model.uimodel.conversations.all.ConversationsResult;
import com.application.repo.model.uimodel.fave.FaveResponse;
import com.application.repo.model.uimodel.longpoll.LongPollHistoryResult;
import com.application.repo.model.uimodel.messages.MessageSendResponse;
import com.application.repo.model.uimodel.messages.MessageUI;
import com.application.repo.model.uimodel.messages.MessagesResponse;
import com.application.repo.model.uimodel.messages.MessagesResult;
import com.application.repo.model.uimodel.messages.SingleMessageResponse;
import com.application.repo.model.uimodel.newsfeed.NewsFeedResult;
import com.application.repo.model.uimodel.newsfeed.NewsFeedUI;
import com.application.repo.model.uimodel.notificationcounter.NotificationCounter;
import com.application.repo.model.uimodel.notificationcounter.NotificationCounterResponse;
import com.application.repo.model.uimodel.observations.FriendsList;
import com.application.repo.model.uimodel.observations.ObservationsResponse;
import com.application.repo.model.uimodel.push_settings.PushSettingsConversation;
import com.application.repo.model.uimodel.stickerpacks.StickersResponse;
import com.application.repo.model.uimodel.upload.UploadUrlResponse;
import com.application.repo.network.Api;
import com.application.repo.network.Service;
import com.application.repo.wit.WitAPI;
import com.application.repo.wit.WitService;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.Response;

public class Repo {
    /**
     * Value 1 sent in the flag argument of many Api calls; getLongPollHistory sends it twice, and
     * getComments sends it twice beside the caller's own extended argument.
     */
    private final int EXTENDED_TRUE = 1;

    private Api api;
    private WitAPI witAPI;
    private Storage storage;

    /**
     * Both network clients and the Storage are built here rather than lazily, so creating a Repo
     * builds all three.
     */
    public Repo(Context context) {
        api = Service.build();
        witAPI = WitService.build();
        storage = new Storage(context);
    }

    /**
     * Fetches one page of history, maps it, stamps the page offset and stores it; storage returns
     * the object that is emitted. The last setMessages argument is offset == 0, so offset 0 passes
     * true and offset 20 passes false, letting storage treat the first page differently from later
     * ones.
     */
    public Single<MessagesResult> getMessagesHistory(int offset, String peerIdS, int count, String messageIds, int cacheUserId, String fields, String nameCase, String tokenType, String accessToken, int userId) {
        // A null, empty or "-1" peer id selects the endpoint that takes neither offset nor peer
        // id; the offset is still stamped on the result and still decides the first-page flag.
        if (peerIdS == null || peerIdS.equals("-1") || peerIdS.equals("")) {
            return api.messagesGetHistoryFirst(count, messageIds, cacheUserId, fields, EXTENDED_TRUE, nameCase, tokenType, "5.96", accessToken)
                    .map(MessagesHistoryMapper::getMessagesResult)
                    .map(messagesResult -> {
                        // The offset is set before storing, so storage and subscribers both see
                        // which page this result belongs to.
                        messagesResult.setCurrentOffset(offset);
                        return storage.setMessages(cacheUserId, userId, messagesResult, offset == 0);
                    });
        }

        // Normal path: same mapping and storage steps as above, but the offset and peer id are
        // sent with the request.
        return api.messagesGetHistory(offset, peerIdS, count, messageIds, cacheUserId, fields, EXTENDED_TRUE, nameCase, tokenType, "5.96", accessToken)
                .map(MessagesHistoryMapper::getMessagesResult)
                .map(messagesResult -> {
                    messagesResult.setCurrentOffset(offset);
                    return storage.setMessages(cacheUserId, userId, messagesResult, offset == 0);
                });
    }

    /**
     * Single.just(0) only serves as a trigger, so the storage read runs at subscription time on an
     * io thread rather than when this method is called.
     */
    public Single<MessagesResult> getMessagesHistoryCache(int userId, int offset) {
        return Single.just(0).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(integer -> storage.getMessagesHistory(userId, offset));
    }

    /**
     * Mapped only: unlike getMessagesHistory, nothing is written to storage.
     */
    public Single<MessagesResult> messagesGetById(String messageIds, String nameCase, String fields, String accessToken) {
        return api.messagesGetById(messageIds, EXTENDED_TRUE, nameCase, fields, "5.96", accessToken)
                .map(MessagesHistoryMapper::getMessagesResult);
    }

    /**
     * Blocks the calling thread on execute(), so on Android it must not run on the main thread. It
     * returns null when the body is null (Retrofit gives a null body for non-2xx replies) or when
     * an IOException is thrown.
     */
    public MessagesResult messagesSendSync(String user_id, String message, String attachment, String reply_to, String sticker_id, String json, int random_id, String access_token) {
        try {
            MessagesResponse messagesResponse = api.messagesSendSync(user_id, message, attachment, reply_to, sticker_id, json, random_id, "5.96", access_token).execute().body();
            return messagesResponse != null ? MessagesHistoryMapper.getMessagesResult(messagesResponse) : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same blocking pattern as messagesSendSync. The argument order differs: the access token goes
     * second and the text goes last.
     */
    public MessagesResult messagesEditSync(String messageIds, String accessToken, String fields, String user_id, String lang, String nameCase, int message_id, String text) {
        try {
            MessagesResponse messagesResponse = api.messagesEditSync(messageIds, accessToken, fields, user_id, lang, nameCase, message_id, EXTENDED_TRUE, "5.96", text).execute().body();
            return messagesResponse != null ? MessagesHistoryMapper.getMessagesResult(messagesResponse) : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Passes the Api Single through without mapping or storage.
     */
    public Single<SingleMessageResponse> messagesPin(int peerId, int messageId, String accessToken) {
        return api.messagesPin(peerId, messageId, "5.96", accessToken);
    }

    /**
     * The caller supplies no fields here; a fixed field list is always requested, and the mapper
     * gets false for its flag.
     */
    public Single<ConversationsResult> getConversationsById(String peerId, String nameCase, String accessToken) {
        return api.getConversationsById(peerId, "online,photo_100,last_seen,online_mobile", nameCase, "5.96", accessToken)
                .map(conversationsResponse -> ConversationAllMapper.getConversationsResult(conversationsResponse, false));
    }

    /**
     * filterType 1 reads important messages through ConversationImportantMapper. filterType 2
     * reads all conversations with the mapper flag true. Any other value uses the flag false. Only
     * the default branch passes offset == 0 to addConversationsList; the other two always pass
     * false.
     */
    public Single<ConversationsResult> getConversations(int offset, int count, String fields, String nameCase, String tokenType, int filterType, int userId) {
        switch (filterType) {
            case 1: // important messages
                return api.getImportantMessages(offset, count, EXTENDED_TRUE, fields, nameCase, "5.96", tokenType)
                        .map(ConversationImportantMapper::getConversationsResult)
                        .map(conversationsResult -> storage.addConversationsList(conversationsResult, false, userId));
            case 2:
                return api.getConversations(offset, count, "all", EXTENDED_TRUE, fields, nameCase, "5.96", tokenType)
                        .map(conversationsResponse -> ConversationAllMapper.getConversationsResult(conversationsResponse, true))
                        .map(conversationsResult -> storage.addConversationsList(conversationsResult, false, userId));
            default:
                return api.getConversations(offset, count, "all", EXTENDED_TRUE, fields, nameCase, "5.96", tokenType)
                        .map(conversationsResponse -> ConversationAllMapper.getConversationsResult(conversationsResponse, false))
                        .map(conversationsResult -> storage.addConversationsList(conversationsResult, offset == 0, userId));
        }
    }

    /**
     * The field list is fixed. The mapped long-poll result goes through storage.addMessages, which
     * returns the object emitted to the subscriber.
     */
    public Single<LongPollHistoryResult> getLongPollHistory(String ts, String pts, String accessToken, int maxMsgId, int maxPts, String tokenType, int userId) {
        String fields = "online,photo_100,last_seen,online_mobile";
        return api.getLongPollHistory(ts, pts, accessToken, EXTENDED_TRUE, fields, EXTENDED_TRUE, maxMsgId, maxPts, "5.96", tokenType)
                .map(MapperManager.longPollHistoryMapper::getMessageUIList)
                .map(longPollHistoryResult -> storage.addMessages(userId, longPollHistoryResult));
    }

    /**
     * Raw response, unmapped.
     */
    public Single<Response<ResponseBody>> setOffline(String accessToken) {
        return api.setOffline("5.96", accessToken);
    }

    /**
     * A single call returns both push settings and conversations. The first map stores the push
     * settings as a side effect, the second map builds a ConversationsResponse, and the third
     * stores the mapped conversations with the flag true.
     */
    public Single<ConversationsResult> getPushSettingsAndConversationsList(String tokenType, String accessToken, int userId) {
        return api.execute_push_settings_and_conversations(tokenType, false, "5.96", accessToken)
                .map(pushSettingsAndConversationsListResponse -> {
                    // When the response is null, an empty list is stored instead. The inner Single
                    // has its own subscribe and io scheduler, so the outer chain continues without
                    // waiting for it, and its errors are only printed.
                    addPushSettingsConversation(pushSettingsAndConversationsListResponse.getResponse() != null ? pushSettingsAndConversationsListResponse.getResponse().getConversations().getPushSettingsConversations() : new ArrayList<>())
                            .subscribe(aBoolean -> {
                            }, Throwable::printStackTrace);
                    return pushSettingsAndConversationsListResponse;
                })
                .map((pushSettingsAndConversationsListResponse) -> {
                    // Falls back to an empty ConversationsResponse when the response or its
                    // conversation list is missing, so the mapper always receives a non-null
                    // object.
                    ConversationsResponse conversationsResponse = (pushSettingsAndConversationsListResponse.getResponse() != null && pushSettingsAndConversationsListResponse.getResponse().getAllConversations() != null) ? new ConversationsResponse(pushSettingsAndConversationsListResponse.getResponse().getAllConversations()) : new ConversationsResponse();
                    return ConversationAllMapper.getConversationsResult(conversationsResponse, false);
                })
                .map(conversationsResult -> storage.addConversationsList(conversationsResult, true, userId));
    }

    /**
     * Cache read on io. StackOverflowError is listed beside Exception because it is an Error,
     * which catching Exception alone would not cover.
     */
    public Single<ConversationsResult> getConversationsCache(int offset, int count, int userId) {
        return Single.just(0).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(integer -> {
                    try {
                        return storage.getConversationResult(offset, count, userId);
                    } catch (StackOverflowError | Exception e) {
                        // перезаполняем кэш если пришли битые данные
                        storage.deleteAllMessages();
                        // Returns empty list and maps rather than nulls, so callers can iterate
                        // without checks; the remaining three fields are null.
                        return new ConversationsResult(new ArrayList<>(), new HashMap<>(), new HashMap<>(), null, null, null);
                    }
                });
    }


    /**
     * The lambda uses the captured parameter rather than its own argument; both are the same
     * object. No scheduler is set, so the write runs on the subscriber's thread.
     */
    public Single<Boolean> addFavouriteConversation(Conversation conversation, int userId) {
        return Single.just(conversation).map(conversationUI -> storage.addFavouriteConversation(conversation, userId));
    }

    public Single<Boolean> deleteFavouriteConversation(Conversation conversation, int userId) {
        return Single.just(conversation).map(conversationUI -> storage.deleteFavouriteConversation(conversation, userId));
    }

    /**
     * The storage read runs on subscription, on the subscriber's thread.
     */
    public Single<Integer> getLastMessageId() {
        return Single.just(0).map(integer -> storage.getLastMessageId());
    }

    /**
     * The peer id is taken from the first message only, and only when it is positive. A null or
     * empty list, or a first message with a non-positive peer id, yields 0. This value is computed
     * when the method is called, not when the Single is subscribed.
     */
    public Single<Integer> addMessages(List<MessageUI> messageUIList, int userId) {
        int peerId = (messageUIList != null && !messageUIList.isEmpty() && messageUIList.get(0).message.getPeerId() > 0) ? messageUIList.get(0).message.getPeerId() : 0;
        return Single.just(0).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(integer -> storage.addMessages(messageUIList, peerId, userId));
    }

    public Single<Boolean> cleanMessagesDB() {
        // Single.just evaluates storage.cleanMessagesDB() immediately, on the caller's thread,
        // when this method is called; the Single only carries the already computed result.
        return Single.just(storage.cleanMessagesDB());
    }

    /**
     * Search results are mapped only, not stored.
     */
    public Single<ConversationsResult> getSearchResults(String query, String fields, String accessToken) {
        return api.getConversationsSearch(query, fields, "5.96", accessToken)
                .map(ConversationSearchModel::getConversationsResult);
    }

    /**
     * Bitmap cache read keyed by key, on io at subscription time.
     */
    public Single<Bitmap> getSavedUserImage(String key) {
        return Single.just(0).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(integer -> storage.getSavedUserImage(key));
    }

    /**
     * Emits whatever storage.setSavedUserImage returns.
     */
    public Single<Bitmap> setSavedUserImage(String key, Bitmap image) {
        return Single.just(0).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(integer -> storage.setSavedUserImage(key, image));
    }

    /**
     * Synchronous: runs directly on the caller's thread with no Single.
     */
    public List<Account> getAccounts() {
        return storage.getAccounts();
    }

    public Account getAccount(String login) {
        return storage.getAccount(login);
    }

    /**
     * Account write on io at subscription time.
     */
    public Single<Boolean> addNewAccount(String userId, String accessToken) {
        return Single.just(0).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(integer -> storage.addNewAccount(userId, accessToken));
    }

    public Single<Boolean> removeAccount(String userId) {
        return Single.just(0).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(integer -> storage.removeAccount(userId));
    }

    public Single<Boolean> deleteAll() {
        // As with cleanMessagesDB, deleteAll runs at call time on the caller's thread, not on
        // subscription.
        return Single.just(storage.deleteAll());
    }

    public Single<Boolean> deleteAllMessages() {
        return Single.just(0).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(integer -> storage.deleteAllMessages());
    }

    /**
     * Deletes the message locally, then reloads that peer's stored messages. If none are left, it
     * fetches the conversation from the API and stores it; otherwise nothing is fetched. Example:
     * deleting the only message of a chat gives an empty list, so a network request follows.
     * Deleting one of five messages skips the request.
     */
    public Single<Boolean> deleteMessage(int peerId, int userId, int messageId, String accessToken) {
        return Single.just(messageId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(integer -> storage.deleteMessage(integer))
                .map(integer -> storage.getMessagesByPeerId(peerId, userId))
                .flatMap(list -> {
                    // A freshly constructed ConversationsResponse stands for "no fetch"; the next
                    // step skips storage when both its error and response are null.
                    if (list.isEmpty())
                        return api.getConversationsById(String.valueOf(peerId), "photo_100", "", "5.96", accessToken);
                    else
                        return Single.just(new ConversationsResponse());
                })
                .map(conversationsResponse -> {
                    // A reply with an error still passes through the mapper and into storage, not
                    // only a reply with a response.
                    if (conversationsResponse.getError() != null || conversationsResponse.getResponse() != null) {
                        ConversationsResult conversationsResult = ConversationAllMapper.getConversationsResult(conversationsResponse, false);
                        return storage.addConversationsList(conversationsResult, false, userId);
                    }
                    return new ConversationsResult(null, null, null, null, null, null);
                })
                .map(conversationsResult -> conversationsResult.conversationUIList != null);
    }

    /**
     * The first request uses the caller's count, and storage decides from it whether stickers must
     * be reloaded. If so, a second request is made with count 1; otherwise an empty
     * StickersResponse is passed on.
     */
    public Single<Boolean> stickersCheckUpdates(String tokenType, String fields, int count, String accessToken) {
        return api.storeGetProducts(tokenType, fields, count, "5.96", accessToken)
                .flatMap(stickersResponse -> {
                    if (storage.isNeedLoadStickers(stickersResponse)) {
                        return api.storeGetProducts(tokenType, fields, 1, "5.96", accessToken);
                    } else {
                        return Single.just(new StickersResponse());
                    }
                })
                .flatMap(stickersResponse -> {
                    // Stickers are stored only when items are present and non-empty. The Single
                    // emits true in every non-error case, whether or not anything was stored.
                    if (stickersResponse.getResponse() != null && stickersResponse.getResponse().getItems() != null && !stickersResponse.getResponse().getItems().isEmpty()) {
                        storage.addStickers(stickersResponse);
                    }
                    return Single.just(true);
                });
    }

    public Single<StickersResponse> getStickerPacksStorage() {
        // The storage read happens at call time, on the caller's thread.
        return Single.just(storage.getStickerPacks());
    }

    public Single<List<PushSettingsConversation>> getPushSettingsConversation() {
        return Single.just(0).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(integer -> storage.getPushSettingsConversations());
    }

    /**
     * Push settings write on io; getPushSettingsAndConversationsList uses this as a
     * fire-and-forget side effect.
     */
    public Single<Boolean> addPushSettingsConversation(List<PushSettingsConversation> pushSettingsConversationList) {
        return Single.just(pushSettingsConversationList).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(conversationList -> storage.addPushSettingsConversations(conversationList));
    }

    /**
     * offset is never sent with the request; it reaches only the mapper.
     */
    public Single<NewsFeedResult> getNewsFeed(int offset, String tokenType, String fields, int count, String nameCase, String lang, String accessToken) {
        return api.getNewsFeed(tokenType, fields, count, nameCase, lang, "5.96", accessToken)
                .map(newsFeedResponse -> MapperManager.newsFeedMapper.getNewsFeedResult(newsFeedResponse, offset));
    }

    /**
     * Only the version string and tokenType are sent; offset goes to the mapper.
     */
    public Single<NewsFeedResult> getRecommendedNewsFeed(int offset, String tokenType) {
        return api.getRecommendedNewsFeed("5.96", tokenType)
                .map(newsFeedResponse -> MapperManager.newsFeedMapper.getNewsFeedResult(newsFeedResponse, offset));
    }

    /**
     * tokenType is not sent with the request; it is handed to the video mapper instead.
     */
    public Single<NewsFeedResult> getVideo(String videos, String ownerId, String tokenType, String accessToken) {
        return api.getVideo(videos, ownerId, EXTENDED_TRUE, "5.96", accessToken)
                .map(videoResponse -> MapperManager.videoMapper.getVideoResult(videoResponse, tokenType));
    }

    public Single<NewsFeedResult> getPhotoPost(String posts, String tokenType, String accessToken) {
        return api.getPhotoPost(posts, tokenType, "5.96", accessToken)
                .map(MapperManager.photoMapper::getPhotoResult);
    }

    /**
     * startTime is not sent with the request; it fills the mapper argument that other feed methods
     * fill with an offset.
     */
    public Single<NewsFeedResult> getSearchNewsFeed(String query, String fields, int startTime, int count, String accessToken) {
        return api.getSearchNewsFeed(query, fields, count, EXTENDED_TRUE, "5.96", accessToken)
                .map(newsFeedResponse -> MapperManager.newsFeedMapper.getNewsFeedResult(newsFeedResponse, startTime));
    }

    /**
     * featured is not sent with the request; it goes to the mapper, while offset and count are
     * sent.
     */
    public Single<NewsFeedResult> getFavePosts(int offset, int featured, int count, String accessToken) {
        return api.getFavePosts(offset, count, EXTENDED_TRUE, "5.96", accessToken)
                .map(newsFeedResponse -> MapperManager.newsFeedMapper.getNewsFeedResult(newsFeedResponse, featured));
    }

    public Single<FaveResponse> getFavePages(int offset, int featured, int count, String fields, String tokenType, String type, String accessToken) {
        return api.getFavePages(offset, count, fields, tokenType, type, EXTENDED_TRUE, "5.96", accessToken);
    }

    public Single<FaveResponse> removeFavePage(int groupId, String accessToken) {
        return api.removeFavePage(groupId, "5.96", accessToken);
    }

    /**
     * offset is sent with the request, and startTime goes to the mapper.
     */
    public Single<NewsFeedResult> getWall(int offset, int ownerId, int count, int startTime, String fields, String accessToken) {
        return api.getWall(offset, ownerId, count, EXTENDED_TRUE, fields, "5.96", accessToken)
                .map(newsFeedResponse -> MapperManager.newsFeedMapper.getNewsFeedResult(newsFeedResponse, startTime));
    }

    /**
     * domain and extended are sent with the request, and ownerId is given only to the mapper.
     */
    public Single<NewsFeedResult> getWallGroup(int offset, int domain, int ownerId, String extended, String accessToken) {
        return api.getWallGroup(offset, domain, extended, "5.96", accessToken)
                .map(newsFeedResponse -> MapperManager.newsFeedMapper.getNewsFeedResult(newsFeedResponse, ownerId));
    }


    /**
     * The offset string is sent as the first request argument, and version goes to the mapper.
     */
    public Single<NewsFeedResult> getWallById(String offset, int version, String tokenType, String accessToken) {
        return api.getWallById(offset, EXTENDED_TRUE, tokenType, "5.96", accessToken)
                .map(newsFeedResponse -> MapperManager.newsFeedMapper.getNewsFeedResult(newsFeedResponse, version));
    }

    public Single<CommentsResult> getComments(int offset, int ownerId, int postId, int count, int extended, String accessToken, String fields, String order, String asc,
                                              boolean element, boolean group_id, String display) {
        // True only for the exact, case-sensitive string "asc". A null or "desc" order gives
        // false. The raw order is still sent with the request.
        boolean isOrderAsc = order != null && order.equals("asc");
        return api.getComments(offset, ownerId, postId, count, extended, accessToken, fields, order, EXTENDED_TRUE, EXTENDED_TRUE, asc, "5.96", display)
                .map(commentsResponse -> MapperManager.commentsMapper.getCommentsResult(commentsResponse, element, isOrderAsc, group_id));
    }

    /**
     * A single comment by id, mapped with fixed flags false, true, false.
     */
    public Single<CommentsResult> getComment(int ownerId, String id, String accessToken) {
        return api.getComment(ownerId, id, EXTENDED_TRUE, "5.96", accessToken)
                .map(commentsResponse -> MapperManager.commentsMapper.getCommentsResult(commentsResponse, false, true, false));
    }

    /**
     * Request parameters fall back field by field. The type comes from getType, or from
     * getPostType when getType is null. The owner is the source id unless that is 0; for example,
     * source 0 and owner 42 sends 42. The post id follows the same zero rule.
     */
    public Single<NewsFeedUI> getLikesImages(NewsFeedUI newsFeedUI, String accessToken) {
        String type = newsFeedUI.news.getType() != null ? newsFeedUI.news.getType() : newsFeedUI.news.getPostType();
        int ownerId = newsFeedUI.news.getSourceId() != 0 ? newsFeedUI.news.getSourceId() : newsFeedUI.news.getOwnerId();
        int postId = newsFeedUI.news.getId() != 0 ? newsFeedUI.news.getId() : newsFeedUI.news.getPostId();

        return api.getLikesImages(type, ownerId, postId, "5.96", accessToken)
                .map(likesImagesResponse -> {
                    // On success with a likes object present, each profile is added to the item's
                    // profile map and its id is collected in reply order. The passed item itself
                    // is mutated and emitted. On an error, or when there is no likes object, the
                    // item is emitted unchanged.
                    if (likesImagesResponse.getError() == null && newsFeedUI.news.getLikes() != null) {
                        ArrayList<Integer> ids = new ArrayList<>();
                        for (Profile profile : likesImagesResponse.getProfiles()) {
                            newsFeedUI.profilesHashMap.put(profile.getId(), profile);
                            ids.add(profile.getId());
                        }
                        newsFeedUI.news.getLikes().setLikesOwnersIds(ids);
                    }
                    return newsFeedUI;
                });
    }


    /**
     * Raw response, unmapped.
     */
    public Single<Response<ResponseBody>> getReply(String accessToken) {
        return api.getReply("5.96", accessToken);
    }

    public Single<Response<ResponseBody>> setOnline(String accessToken) {
        return api.setOnline("5.96", accessToken);
    }

    /**
     * Chooses one of four Api overloads. offset > 0 includes the offset argument, and isAnonymous
     * > 0 includes the anonymity argument. Example: offset 0 with isAnonymous 1 uses the overload
     * without offset but with isAnonymous. A zero or negative offset is never sent.
     */
    public Single<Response<ResponseBody>> pollsCreate(String question, int ownerId, int isBackground, long offset, JSONArray answers, int isAnonymous, String accessToken) {
        if (offset > 0) {
            return (isAnonymous > 0)
                    ? api.pollsCreate(question, ownerId, isBackground, offset, answers, isAnonymous, "5.96", accessToken)
                    : api.pollsCreate(question, ownerId, isBackground, offset, answers, "5.96", accessToken);
        } else {
            return (isAnonymous > 0)
                    ? api.pollsCreate(question, ownerId, isBackground, answers, isAnonymous, "5.96", accessToken)
                    : api.pollsCreate(question, ownerId, isBackground, answers, "5.96", accessToken);
        }
    }

    /**
     * No scheduler: the storage write runs on the subscriber's thread at subscription.
     */
    public Single<Boolean> saveFeed(List<NewsFeedUI> feed) {
        return Single.just(feed).map(newsFeedUIList -> storage.saveFeed(newsFeedUIList));
    }

    public Single<List<NewsFeedUI>> getFeed() {
        return Single.just(0).map(integer -> storage.getFeed());
    }


    /**
     * The lambda reads the captured peerId, not its own argument; both hold the same value.
     */
    public Single<Integer> getLastVisibleInputMessageId(int peerId) {
        return Single.just(peerId).map(integer -> storage.getLastVisibleInputMessageId(peerId));
    }

    public Single<Boolean> addLastVisibleInputMessageId(int peerId, int messageId) {
        return Single.just(0).map(integer -> storage.addLastVisibleInputMessageId(peerId, messageId));
    }

    /**
     * Stores a message for delayed sending together with its send time.
     */
    public Single<Boolean> setDelaySending(String message, int peerId, int messageId, String attachments, long time) {
        return Single.just(message).map(s -> storage.setDelaySending(message, peerId, messageId, attachments, time));
    }

    public Single<List<DelayedSendingMessageUI>> getDelaySending() {
        return Single.just(0).map(integer -> storage.getDelaySending());
    }

    /**
     * The current time in milliseconds is read when this method is called, not at subscription,
     * and is sent as the first argument.
     */
    public Single<MessageSendResponse> sendMessage(int peerId, String message, String accessToken) {
        return api.sendMessage(System.currentTimeMillis(), peerId, message, "5.96", accessToken);
    }

    public Single<Boolean> deleteDelayedSendingMessage(DelayedSendingMessageUI item) {
        return Single.just(item).map(delayedSendingMessageUI -> storage.deleteDelayedSendingMessage(item));
    }

    /**
     * Read state is written locally only; no request is made.
     */
    public Single<Boolean> setReadMessages(int peerId, int messageId, int userId) {
        return Single.just(messageId).map(integer -> storage.setReadMessages(peerId, messageId, userId));
    }

    public Single<Boolean> addUserToObservations(int userId, Profile profile) {
        return Single.just(0).map(integer -> storage.addUserToObservations(userId, profile));
    }

    public Single<Boolean> removeUserFromObservations(int userId, Profile profile) {
        return Single.just(0).map(integer -> storage.removeUserFromObservations(userId, profile));
    }

    /**
     * Joins the stored ids with commas and no spaces; for example, [5, 17, 9] becomes "5,17,9".
     * The request is made only when at least one id exists.
     */
    public Single<ObservationsResponse> getObservationsUsers(int userId, String fields, String tokenType) {
        return Single.just(userId)
                .map(integer -> storage.getObservationsIdList(integer))
                .map(integers -> {
                    StringBuilder ids = new StringBuilder();
                    for (int i = 0; i < integers.size(); i++) {
                        if (i > 0) {
                            ids.append(",");
                        }
                        ids.append(integers.get(i));
                    }
                    return ids;
                })
                // No one watched: an empty list (users.get without ids would answer with the user herself).
                .flatMap(appendableIds -> appendableIds.length() == 0 ? Single.just(new ObservationsResponse(new ArrayList<>(), null))
                        : api.getProfilesList(String.valueOf(appendableIds), fields, "5.96", tokenType));
    }

    /**
     * Friends are fetched first, then storage derives the history list from them and the user id.
     */
    public Single<FriendsList> getHistoryList(int userId, String fields, String tokenType) {
        return api.getFriends(userId, fields, "5.96", tokenType)
                .map(objects -> storage.getHistoryList(objects, userId));
    }

    public Single<UploadUrlResponse> getDocUploadServer(String accessToken) {
        return api.getDocUploadServer("5.96", accessToken);
    }


    public Single<UploadUrlResponse> getPhotoUploadServerAsync(String accessToken) {
        return api.getPhotoUploadServerAsync("5.96", accessToken);
    }

    /**
     * Blocking; returns null on IOException or on a null body.
     */
    public UploadUrlResponse getPhotoUploadServerSync(String accessToken) {
        try {
            return api.getPhotoUploadServerSync("5.96", accessToken).execute().body();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The boolean is sent as 1 for private and 0 otherwise.
     */
    public Single<UploadUrlResponse> getVideoUploadServer(String name, boolean isPrivate, String accessToken) {
        int priv = isPrivate ? 1 : 0;
        return api.getVideoUploadServer(name, priv, "5.96", accessToken);
    }

    /**
     * Same 1/0 conversion as the async variant; blocks and returns null on IOException.
     */
    public UploadUrlResponse getVideoUploadServerSync(String name, boolean isPrivate, String accessToken) {
        try {
            int priv = isPrivate ? 1 : 0;
            return api.getVideoUploadServerSync(name, priv, "5.96", accessToken).execute().body();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Emits only the counter object pulled out of the response.
     */
    public Single<NotificationCounter> getNotificationCounters(String accessToken) {
        return api.getNotificationCounters("5.96", accessToken)
                .map(NotificationCounterResponse::getNotificationCounter);
    }

    /**
     * The file's bytes are sent as-is as the request body, labelled multipart/form-data rather
     * than encoded as a multipart form. The Single emits only the recognized text.
     */
    public Single<String> speechToText(File file) {
        final String wit_access_token = "Bearer YOUR_WIT_ACCESS_TOKEN";
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        return witAPI.speech(wit_access_token, requestBody)
                .map(speech -> speech.text);
    }

    /**
     * Same request body and mapping as speechToText, sent to the stream endpoint.
     */
    public Single<String> speechToTextStream(File file) {
        final String wit_access_token = "Bearer YOUR_WIT_ACCESS_TOKEN";
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        return witAPI.stream(wit_access_token, requestBody)
                .map(speech -> speech.text);
    }

}
