/*
 * Keeps a VK long-poll session open and turns its updates into messages and LongPollAct events.
 * init fetches a server, key, ts and pts through messages.getLongPollServer. longPollRequest then
 * runs a chain of a_check requests: each reply is split into update arrays, and each update is
 * sent to sendBroadcast and to the LongPollResult. New messages are first fetched in full by
 * findAttaches. The isDestroyed flag and the generation counter stop retries from a stopped or
 * older session, and onStop or onDestroy must be called to end polling and repo work.
 */
package com.application.vfeed.section.messenger.longpoll;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.application.repo.Repo;
import com.application.repo.model.uimodel.Conversation;
import com.application.repo.model.uimodel.Peer;
import com.application.repo.model.uimodel.messages.MessageUI;
import com.application.vfeed.VKinit;
import com.application.vfeed.api.Provider;
import com.application.vfeed.newProject.ui.messenger.conversations.adapter.ConversationModel;
import com.application.vfeed.section.messenger.messenger.adapter.MessageModel;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.SharedHelper;
import com.google.gson.Gson;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class LongPollHelper {
    /**
     * Callback for loadConversation, run on the main thread with the first conversation found.
     */
    private interface OnConversationResult {
        void onSuccess(ConversationModel conversationModel);
    }

    public interface OnConversationsUpdateResult {
        void onResult(ConversationModel conversationModel, ArrayList<LongPollAct> longPollActs);
    }

    /**
     * This interface is package-private, so LongPollHelperAttachResultLambda, which findAttaches
     * receives as this type, must sit in this package.
     */
    interface AttachResult {
        void onSuccess(MessageModel messageModel);
    }

    /**
     * Gets every parsed event on the main thread, with the same lists that go to sendBroadcast.
     * init must set it before polling, because the handlers call it without a null check.
     */
    public interface LongPollResult {
        void onResult(ArrayList<MessageModel> messengerModels, ArrayList<LongPollAct> longPollActs);
    }

    @Inject
    Repo repo;
    @Inject
    AccessToken accessToken;

    private LongPollResult longPollResult;
    /**
     * Holds only the newest a_check subscription; each step of the chain replaces it, and onStop
     * disposes the current one.
     */
    private Disposable getLongPoll;
    /**
     * onStop sets this flag and init clears it; pending callbacks check it before they report or
     * retry.
     */
    private boolean isDestroyed;
    /**
     * init bumps this counter; getLongPoll callbacks compare it with the value they captured, so a
     * chain from an earlier init stops retrying.
     */
    private int generation;
    /**
     * Holds every repo call, so onDestroy can cancel them together.
     */
    private CompositeDisposable compositeDisposable;

    public LongPollHelper() {
        compositeDisposable = new CompositeDisposable();
        // Fills repo and accessToken, which every repo call below needs.
        VKinit.getAppComponent().inject(this);
    }

    public void init(LongPollResult longPollResult) {
        // Clearing the flag after an earlier onStop lets the new chain's callbacks run.
        isDestroyed = false;
        generation++;
        this.longPollResult = longPollResult;
        getLongPoll();
    }

    public void getLongPoll() {
        final int gen = generation;
        VKRequest vkRequest = new VKRequest("messages.getLongPollServer", VKParameters.from("lp_version", 2, "need_pts", "1"));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                try {
                    // A null key ends the session with no request and no retry. The gen check
                    // drops replies that arrive after a newer init.
                    if (!response.json.getJSONObject("response").isNull("key") && !isDestroyed && gen == generation) {
                        String key = response.json.getJSONObject("response").getString("key");
                        String server = response.json.getJSONObject("response").getString("server");
                        int ts = response.json.getJSONObject("response").getInt("ts");
                        int pts = response.json.getJSONObject("response").getInt("pts");
                        longPollRequest(key, server, ts, pts);
                    }
                } catch (JSONException e) {
                    // A reply missing an expected field is retried at once, without the 500 ms
                    // delay used in onError.
                    Timber.e(e);
                    if (!isDestroyed && gen == generation)
                        getLongPoll();
                }
            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                // Every error is retried after 500 ms, so a lost connection does not end polling.
                new Handler().postDelayed(() -> {
                    if (!isDestroyed && gen == generation)
                        getLongPoll();
                }, 500);
            }
        });
    }

    private void longPollRequest(String key, String server, int ts, int pts) {
        try {
            URL url = new URL("https://" + server);
            // Only this newest handle is kept, for onStop to dispose.
            getLongPoll = Provider.get(url.getProtocol() + "://" + url.getHost())
                    .getLongPoll(url.getPath() + "?act=a_check", key, ts, 25, 2, 2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // A reply that arrives after onStop is dropped, and no next request is
                        // made.
                        if (!isDestroyed) {
                            if (response.isSuccessful()) {
                                // The body is parsed by hand, and "updates" holds one JSON array
                                // per event.
                                JSONObject jsonObject = new JSONObject(response.body().string());
                                ArrayList<MessageModel> messengerModels = new ArrayList<>();
                                ArrayList<LongPollAct> longPollActs = new ArrayList<>();
                                JSONArray jsonArray = jsonObject.getJSONArray("updates");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Strips the outer brackets of one update, so [7,5,10] becomes
                                    // 7,5,10.
                                    String str = jsonArray.get(i).toString().substring(1, jsonArray.get(i).toString().length() - 1);
                                    // Splitting on the separator that findStringInArr put in place
                                    // of commas keeps a comma inside the first quoted field in
                                    // that field; data[0] is the event code.
                                    String strArray = findStringInArr(str);
                                    String[] data = strArray.split("\u0b90");
                                    if (data.length > 0) {
                                        switch (data[0]) {
                                            // data[1] is the message id and data[3] the peer id;
                                            // both are passed to findAttaches.
                                            case "4":
                                                JSONObject jsonObject1 = new JSONObject();
                                                // The fields from index 6 on are rejoined with
                                                // commas and parsed as one JSON object, because the
                                                // split cut that object apart at its commas. For
                                                // example, the pieces {"source_act":"chat_kick_user"
                                                // and "from":"5"} rejoin into the whole object.
                                                if (data.length > 5) {
                                                    String st = "";
                                                    for (int a = 6; a < data.length; a++) {
                                                        st = st + data[a];
                                                        if (a < data.length - 1) {
                                                            st = st + ",";
                                                        }
                                                    }
                                                    jsonObject1 = new JSONObject(st);
                                                    // These four actions are reported as a single code 2
                                                    // act for the message. The break then leaves the
                                                    // switch, so the message itself is not fetched.
                                                    if (!jsonObject1.isNull("source_act"))
                                                        if (jsonObject1.getString("source_act").equals("chat_pin_message") | jsonObject1.getString("source_act").equals("chat_unpin_message") | jsonObject1.getString("source_act").equals("chat_kick_user") | jsonObject1.getString("source_act").equals("chat_invite_user")) {
                                                            LongPollAct longPollAct = new LongPollAct();
                                                            longPollAct.setCode(2);
                                                            longPollAct.setId(Integer.valueOf(data[1]));
                                                            // Each event builds a fresh list, so its broadcast
                                                            // carries only its own act.
                                                            longPollActs = new ArrayList<>();
                                                            longPollActs.add(longPollAct);
                                                            sendBroadcast(new ArrayList<>(), longPollActs, null, ts, pts);
                                                            longPollResult.onResult(new ArrayList<>(), longPollActs);
                                                            break;
                                                        }
                                                }
                                                // An empty message id field skips the fetch.
                                                if (!"".equals(data[1])) {
                                                    // The message is reported with the act list current
                                                    // at this point. That is the empty list made before
                                                    // the loop, or the list built by the latest earlier
                                                    // event in the same batch.
                                                    ArrayList<LongPollAct> finalLongPollActs = longPollActs;
                                                    // Each fetched message is broadcast on its own, in the
                                                    // order the fetches finish.
                                                    findAttaches(Integer.valueOf(data[1]), Integer.valueOf(data[3]), new LongPollHelperAttachResultLambda(LongPollHelper.this, messengerModels, finalLongPollActs, data, ts, pts));
                                                }
                                                break;
                                            case "8": {
                                                LongPollAct longPollAct = new LongPollAct();
                                                longPollAct.setCode(Integer.valueOf(data[0]));
                                                // data[1] is stored negated, so -42 becomes 42, and
                                                // data[3] is read as the date.
                                                longPollAct.setId(Integer.valueOf(data[1]) * -1);
                                                longPollAct.setDate(Long.valueOf(data[3]));
                                                longPollActs = new ArrayList<>();
                                                longPollActs.add(longPollAct);
                                                sendBroadcast(new ArrayList<>(), longPollActs, null, ts, pts);
                                                longPollResult.onResult(new ArrayList<>(), longPollActs);
                                                break;
                                            }
                                            // Handled the same way as code 8.
                                            case "9": {
                                                LongPollAct longPollAct = new LongPollAct();
                                                longPollAct.setCode(Integer.valueOf(data[0]));
                                                longPollAct.setId(Integer.valueOf(data[1]) * -1);
                                                longPollAct.setDate(Long.valueOf(data[3]));
                                                longPollActs = new ArrayList<>();
                                                longPollActs.add(longPollAct);
                                                sendBroadcast(new ArrayList<>(), longPollActs, null, ts, pts);
                                                longPollResult.onResult(new ArrayList<>(), longPollActs);
                                                break;
                                            }
                                            case "7": {
                                                LongPollAct longPollAct = new LongPollAct();
                                                longPollAct.setCode(Integer.valueOf(data[0]));
                                                longPollAct.setId(Integer.valueOf(data[1]));
                                                longPollActs = new ArrayList<>();
                                                longPollActs.add(longPollAct);
                                                sendBroadcast(new ArrayList<>(), longPollActs, null, ts, pts);
                                                longPollResult.onResult(new ArrayList<>(), longPollActs);
                                                break;
                                            }
                                            case "62": {
                                                LongPollAct longPollAct = new LongPollAct();
                                                longPollAct.setCode(Integer.valueOf(data[0]));
                                                longPollAct.setId(Integer.valueOf(data[1]));
                                                // Only this code keeps data[2], as the chat id.
                                                longPollAct.setChatId(data[2]);
                                                longPollActs = new ArrayList<>();
                                                longPollActs.add(longPollAct);
                                                sendBroadcast(new ArrayList<>(), longPollActs, null, ts, pts);
                                                longPollResult.onResult(new ArrayList<>(), longPollActs);
                                                break;
                                            }
                                            case "61": {
                                                LongPollAct longPollAct = new LongPollAct();
                                                longPollAct.setCode(Integer.valueOf(data[0]));
                                                longPollAct.setId(Integer.valueOf(data[1]));
                                                longPollActs = new ArrayList<>();
                                                longPollActs.add(longPollAct);
                                                sendBroadcast(new ArrayList<>(), longPollActs, null, ts, pts);
                                                longPollResult.onResult(new ArrayList<>(), longPollActs);
                                                break;
                                            }
                                            case "80": {
                                                LongPollAct longPollAct = new LongPollAct();
                                                longPollAct.setCode(Integer.valueOf(data[0]));
                                                // Here data[1] is read as a count, not an id;
                                                // sendBroadcast routes code 80 to
                                                // LONGPOLL_MENU_COUNT.
                                                longPollAct.setCount(Integer.valueOf(data[1]));
                                                longPollActs = new ArrayList<>();
                                                longPollActs.add(longPollAct);
                                                sendBroadcast(new ArrayList<>(), longPollActs, null, ts, pts);
                                                longPollResult.onResult(new ArrayList<>(), longPollActs);
                                                break;
                                            }
                                            case "2": {
                                                // Each larger value is taken off once if flags
                                                // reaches it, and the rest is then tested against
                                                // 128. For example, 65536 + 128 + 1 = 65665 drops to
                                                // 129 and passes, while 65536 + 64 = 65600 drops to
                                                // 64 and does not.
                                                int flags = Integer.valueOf(data[2]);
                                                if (flags >= 262144) {
                                                    flags = flags - 262144;
                                                }
                                                if (flags >= 131072) {
                                                    flags = flags - 131072;
                                                }
                                                if (flags >= 65536) {
                                                    flags = flags - 65536;
                                                }
                                                if (flags >= 512) {
                                                    flags = flags - 512;
                                                }
                                                if (flags >= 256) {
                                                    flags = flags - 256;
                                                }
                                                if (flags >= 128) {
                                                    // Here data[3] is the message id. It goes to
                                                    // sendBroadcast in the peer id slot, so
                                                    // sendBroadcast's code 2 branch also runs
                                                    // deleteMessage with it.
                                                    int messageId = Integer.valueOf(data[3]);
                                                    LongPollAct longPollAct = new LongPollAct();
                                                    longPollAct.setCode(Integer.valueOf(data[0]));
                                                    longPollAct.setId(Integer.valueOf(data[1]));
                                                    longPollActs = new ArrayList<>();
                                                    longPollActs.add(longPollAct);
                                                    sendBroadcast(new ArrayList<>(), longPollActs, String.valueOf(messageId), ts, pts);
                                                    longPollResult.onResult(new ArrayList<>(), longPollActs);
                                                    // The result is ignored, and errors are only logged.
                                                    compositeDisposable.add(repo.deleteMessage(messageId, getRecipientId(), Integer.valueOf(data[1]), accessToken.getCurrentUserToken())
                                                            .subscribeOn(Schedulers.io())
                                                            .observeOn(Schedulers.io())
                                                            .subscribe(group -> {
                                                            }, Timber::e));
                                                }
                                            }
                                            // falls through to the "6" handling
                                            case "6": {
                                                // Reached for code 6 and, through the fall-through,
                                                // for every code 2 update. A code 2 update is
                                                // therefore reported once more as a plain act with
                                                // no peer id.
                                                LongPollAct longPollAct = new LongPollAct();
                                                longPollAct.setCode(Integer.valueOf(data[0]));
                                                longPollAct.setId(Integer.valueOf(data[1]));
                                                longPollActs = new ArrayList<>();
                                                longPollActs.add(longPollAct);
                                                sendBroadcast(new ArrayList<>(), longPollActs, null, ts, pts);
                                                longPollResult.onResult(new ArrayList<>(), longPollActs);
                                                break;
                                            }
                                        }
                                    }
                                }
                                // The next request starts once this batch is parsed, with the ts from the reply; a
                                // reply that does not parse goes to the error handler, which starts the only next chain.
                                longPollRequest(key, server, jsonObject.getInt("ts"), pts);
                            } else if (!isDestroyed) {
                                // A non-success HTTP status restarts from
                                // messages.getLongPollServer, which gives a new key, ts and pts.
                                getLongPoll();
                            }
                        }
                    }, throwable -> {
                        // Any error in the request or while parsing restarts the session; only
                        // isDestroyed is checked here.
                        Timber.e(throwable);
                        if (!isDestroyed) {
                            Timber.e(throwable);
                            if (!isDestroyed)
                                getLongPoll();
                        }
                    });
        } catch (MalformedURLException e) {
            // A server value that does not form a URL restarts the session.
            Timber.e(e);
            if (!isDestroyed)
                getLongPoll();
        } catch (OutOfMemoryError e) {
            // Running out of memory while setting up the request starts the app's launch intent
            // with FLAG_ACTIVITY_CLEAR_TOP instead of retrying.
            Timber.e(e);
            Context context = DisplayMetrics.getContext();
            Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mStartActivity);
        }
    }

    /**
     * Sends one event to other screens through broadcasts limited to this app's package. A code 80
     * act sends LONGPOLL_MENU_COUNT with no messages. A code 2 act with a peer id first runs
     * deleteMessage and then sends LONGPOLL. In every case the messages then go to addMessages,
     * and a LONGPOLL broadcast follows with the integer result as last_conversation_message_id. A
     * code 2 event with a peer id therefore yields two LONGPOLL broadcasts.
     */
    private void sendBroadcast(ArrayList<MessageModel> messengerModels, ArrayList<LongPollAct> longPollActs, String peerId, int newTs, int newPts) {
        try {
            // Only the MessageUI of each model is passed to addMessages.
            List<MessageUI> messages = new ArrayList<>();
            for (MessageModel messageModel : messengerModels)
                messages.add(messageModel.messageUI);
            for (LongPollAct longPollAct : longPollActs)
                if (longPollAct.getCode() == 80) {
                    LongPollBroadcastModel longPollBroadcastModel = new LongPollBroadcastModel(new ArrayList<>(), longPollActs, peerId, String.valueOf(newTs), String.valueOf(newPts));
                    Intent intent = new Intent();
                    intent.setAction("LONGPOLL_MENU_COUNT");
                    intent.setPackage(DisplayMetrics.getContext().getPackageName());
                    intent.putExtra("longpoll_message_models", new Gson().toJson(longPollBroadcastModel));
                    DisplayMetrics.getContext().sendBroadcast(intent);
                } else if (longPollAct.getCode() == 2 && peerId != null) {
                    compositeDisposable.add(repo.deleteMessage(Integer.valueOf(peerId), getRecipientId(), longPollAct.getId(), accessToken.getCurrentUserToken())
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(response -> {
                                // Skipped if DisplayMetrics has no context by the time
                                // deleteMessage finishes.
                                if (DisplayMetrics.getContext() != null) {
                                    LongPollBroadcastModel longPollBroadcastModel = new LongPollBroadcastModel(messengerModels, longPollActs, peerId, String.valueOf(newTs), String.valueOf(newPts));
                                    Intent intent = new Intent();
                                    intent.setAction("LONGPOLL");
                                    intent.setPackage(DisplayMetrics.getContext().getPackageName());
                                    intent.putExtra("longpoll_message_models", new Gson().toJson(longPollBroadcastModel));
                                    DisplayMetrics.getContext().sendBroadcast(intent);
                                }
                            }, Timber::e));
                }
            // Runs even when the message list is empty, so every event ends with a LONGPOLL
            // broadcast.
            compositeDisposable.add(repo.addMessages(messages, getRecipientId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        if (DisplayMetrics.getContext() != null) {
                            LongPollBroadcastModel longPollBroadcastModel = new LongPollBroadcastModel(messengerModels, longPollActs, peerId, String.valueOf(newTs), String.valueOf(newPts));
                            Intent intent = new Intent();
                            intent.setAction("LONGPOLL");
                            intent.setPackage(DisplayMetrics.getContext().getPackageName());
                            intent.putExtra("longpoll_message_models", new Gson().toJson(longPollBroadcastModel));
                            intent.putExtra("last_conversation_message_id", integer);
                            DisplayMetrics.getContext().sendBroadcast(intent);
                        }
                    }, Timber::e));
        } catch (Exception e) {
            // Any exception while building these calls, such as a peer id that is not a number, is
            // logged and the event is dropped.
            Timber.e(e);
        }
    }

    /**
     * Looks up one conversation by id and calls back on the main thread with the first result and
     * the profile keyed by its peer id. Nothing is called on an error, on an empty list, or after
     * onStop.
     */
    private void loadConversation(int id, OnConversationResult onConversationResult) {
        compositeDisposable.add(repo.getConversationsById(String.valueOf(id), "", accessToken.getCurrentUserToken())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!isDestroyed && response.error == null)
                        if (!response.conversationUIList.isEmpty())
                            onConversationResult.onSuccess(new ConversationModel(response.conversationUIList.get(0), response.profileHashMap.get(response.conversationUIList.get(0).conversation.getPeer().getId())));
                }, Timber::e));
    }

    /**
     * Called once per fetched message, on the main thread; data[3] from the update goes to
     * sendBroadcast as the peer id.
     */
    void handleAttachResult(ArrayList<MessageModel> messengerModels, ArrayList<LongPollAct> longPollActs, String[] data, int ts, int pts, MessageModel messageModel) {
        // Only this message: each message of the batch is reported once, by its own fetch.
        ArrayList<MessageModel> fetched = new ArrayList<>();
        fetched.add(messageModel);
        sendBroadcast(fetched, longPollActs, data[3], ts, pts);
        longPollResult.onResult(fetched, longPollActs);
    }

    /**
     * Fetches the full message by id with the listed profile fields. It wraps the message with a
     * Conversation whose Peer holds only the update's peer id. If the result is null or empty, or
     * the call fails, the callback never runs and the message is not reported.
     */
    private void findAttaches(int messageId, int peerId, AttachResult attachResult) {
        compositeDisposable.add(repo.messagesGetById(String.valueOf(messageId), "online,photo_100,last_seen,online_mobile", "", accessToken.getCurrentUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messageResult -> {
                    if (messageResult.messageUIList != null && !messageResult.messageUIList.isEmpty()) {
                        Conversation conversation = new Conversation();
                        Peer peer = new Peer();
                        peer.setId(peerId);
                        conversation.setPeer(peer);
                        // The peer id from the update is written into the fetched message before
                        // it is wrapped.
                        messageResult.messageUIList.get(0).message.setPeerId(peerId);
                        MessageUI messageUI = new MessageUI(conversation,
                                messageResult.messageUIList.get(0).message,
                                messageResult.messageUIList.get(0).profilesHashMap);
                        attachResult.onSuccess(new MessageModel(messageUI));
                    }
                }, Throwable::printStackTrace));
    }

    private String findStringInArr(String str) {
        String s = "";
        if (str.indexOf("\"") >= 0) {
            int start = str.indexOf("\"");
            int last = str.indexOf("\"", start + 1);
            s = s + str.substring(0, start).replaceAll(",", "\u0b90");
            s = s + str.substring(start, last + 1);
            s = s + str.substring(last + 1).replaceAll(",", "\u0b90");
        } else {
            s = str.replaceAll(",", "\u0b90");
        }
        return s;
    }

    /**
     * Takes off the larger values one by one and then reads the last two. A value of 2 or more
     * sets out to 1, then a remaining 1 gives read state 0 and a remaining 0 gives read state 1.
     * For example, 3 gives out 1 and read state 0, and 66050 drops to 2 and gives out 1 and read
     * state 1.
     */
    private MessageModel checkFlags(int flags, MessageModel message) {
        if (flags >= 65536)
            flags = flags - 65536;
        if (flags >= 512)
            flags = flags - 512;
        if (flags >= 256)
            flags = flags - 256;
        if (flags >= 128)
            flags = flags - 128;
        if (flags >= 64)
            flags = flags - 64;
        if (flags >= 32)
            flags = flags - 32;
        if (flags >= 16)
            flags = flags - 16;
        if (flags >= 8)
            flags = flags - 8;
        if (flags >= 4)
            flags = flags - 4;
        if (flags >= 2) {
            flags = flags - 2;
            message.messageUI.message.setOut(1);
        } else {
            message.messageUI.message.setOut(0);
        }
        if (flags >= 1)
            message.setReadState(0);
        else message.setReadState(1);
        return message;
    }

    /**
     * Stops the a_check chain at once and makes pending getLongPoll callbacks and retries do
     * nothing. Repo calls already started keep running until onDestroy, and init can start polling
     * again.
     */
    public void onStop() {
        if (getLongPoll != null)
            getLongPoll.dispose();
        isDestroyed = true;
    }

    public void onDestroy() {
        onStop();
        // RxJava disposes anything added to a disposed CompositeDisposable at once, so repo calls
        // made after this do not run, even after another init.
        compositeDisposable.dispose();
    }

    private int getRecipientId() {
        // Parses the stored "ownerId" string on every call, with "0" as the fallback.
        return Integer.valueOf(SharedHelper.getString("ownerId", "0"));
    }
}
