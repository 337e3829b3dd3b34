/*
 * Loads and pages a conversation's message history, pins, marks read, schedules delayed sends,
 * deletes messages and turns voice messages into text, publishing results through LiveData that
 * the screen observes. Each request goes through the injected Repo on an io thread and is passed
 * to registerSubscription. Results meant for the UI switch to the main thread before setValue. A
 * history load may first publish the cached copy and then the network page, which is routed to the
 * first-page, page-up or page-down stream. VK error codes 6 and 5 lead to a delayed retry via
 * initTimer(1L); other errors go to errorMessageLiveData.
 */
package com.application.vfeed.section.messenger.messenger;

import android.content.Intent;
import android.os.Environment;

import androidx.lifecycle.MutableLiveData;

import com.application.repo.Repo;
import com.application.repo.model.uimodel.Message;
import com.application.repo.model.uimodel.messages.MessagesResult;
import com.application.vfeed.VKinit;
import com.application.vfeed.activity.LoginActivity;
import com.application.vfeed.newProject.ui.BaseViewModel;
import com.application.vfeed.section.messenger.longpoll.LongPollBroadcastModel;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.SharedHelper;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.google.gson.Gson;
import com.vk.sdk.VKAccessToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

import timber.log.Timber;

public class MessengerViewModel extends BaseViewModel {
    /**
     * Filled by the inject call in the constructor, so it is usable in any method called after
     * construction.
     */
    @Inject
    AccessToken accessTokenHelper;
    /**
     * Set by loadHistory before the request is sent, so it reflects the request in flight,
     * including retries, rather than the last successful page.
     */
    private int currentOffset;
    @Inject
    Repo repo;
    /**
     * Receives network pages requested with startId "-1".
     */
    private MutableLiveData<MessagesResult> messagesFirstLiveData = new MutableLiveData<>();
    private MutableLiveData<MessagesResult> messagesCacheLiveData = new MutableLiveData<>();
    /**
     * Besides being published, this stream's current value decides the offset shift in
     * getMessagesHistory.
     */
    private MutableLiveData<MessagesResult> messagesPaginationUpLiveData = new MutableLiveData<>();
    /**
     * Receives pages whose result reports offset -49.
     */
    private MutableLiveData<MessagesResult> messagesPaginationDownLiveData = new MutableLiveData<>();
    private MutableLiveData<Message> pinMessageLiveData = new MutableLiveData<>();
    private MutableLiveData<Throwable> errorMessageLiveData = new MutableLiveData<>();
    private MutableLiveData<String> speechToTextLiveData = new MutableLiveData<>();
    /**
     * Toggled by the screen through setLongPoolDown; loadHistory sets it back to false on an empty
     * downward page and on the non-retried error branch.
     */
    private boolean isLongPoolDown;

    private class IsDownloaded {
        boolean isDownloaded;
    }

    /**
     * Dependency injection happens here, before any other method can touch repo or
     * accessTokenHelper.
     */
    public MessengerViewModel() {
        VKinit.getAppComponent().inject(this);
    }

    public MutableLiveData<String> getSpeechToTextLiveData() {
        return speechToTextLiveData;
    }

    int getCurrentOffset() {
        return currentOffset;
    }

    boolean isLongPoolDown() {
        return isLongPoolDown;
    }

    void setLongPoolDown(boolean isLongPoolDown) {
        this.isLongPoolDown = isLongPoolDown;
    }

    /**
     * With getFromCache, the cached history for userId is published first and the network load
     * always follows, whether or not the cache read failed. Otherwise the offset is adjusted and
     * the network load starts at once.
     */
    void getMessagesHistory(Integer offset, String startId, Integer count, String sort, Integer userId, String fields, String filter, String qOrderBy, String accessToken, boolean getFromCache) {
        int c;
        if (getFromCache) {
            registerSubscription(repo
                    .getMessagesHistoryCache(userId, getRecipientId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> {
                                // The cache is published before the network request starts, so
                                // observers see cached messages first and may then see a network
                                // page.
                                messagesCacheLiveData.setValue(result);
                                loadHistory(offset, startId, count, sort, userId, fields, filter, qOrderBy, accessToken);
                            }, e -> {
                                Timber.e(e);
                                // A cache failure is only logged and does not stop the network
                                // load.
                                loadHistory(offset, startId, count, sort, userId, fields, filter, qOrderBy, accessToken);
                            }
                    ));
        } else {
            // The shift applies only when no non-empty page-up result exists yet, a start id is
            // given and offset is 0. For example, offset 0 with startId "123" gives c = -3. Any
            // other offset passes through unchanged.
            if ((messagesPaginationUpLiveData.getValue() == null || messagesPaginationUpLiveData.getValue().messageUIList.isEmpty()) && !startId.isEmpty() && offset == 0) {
                c = offset - 3;
            } else {
                c = offset;
            }
            int offsetLong = c;
            // An offset of exactly 0 is sent as 1. For example, offset 0 with an empty startId
            // gives c = 0 and sends 1, while the shifted case above still sends -3.
            if (c == 0) {
                offsetLong++;
            }
            loadHistory(offsetLong, startId, count, sort, userId, fields, filter, qOrderBy, accessToken);
        }
    }

    /**
     * Records the offset, fetches one page and routes it by outcome. Retries call this method
     * again with the same arguments, and every retry passes back through the same routing.
     */
    private void loadHistory(Integer offset, String startId, Integer count, String sort, Integer userId, String fields, String filter, String qOrderBy, String accessToken) {
        currentOffset = offset;
        registerSubscription(repo.
                getMessagesHistory(offset, startId, count, sort, userId, fields, filter, qOrderBy, accessToken, getRecipientId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            if (result.error == null) {
                                // The routing order matters: the -49 check comes before the
                                // startId test, so a downward page goes to the page-down stream
                                // even when startId is "-1".
                                if (result.getCurrentOffset() == -49) {
                                    // An empty or missing downward page clears isLongPoolDown; the
                                    // page is still published.
                                    if (result.messageUIList == null || result.messageUIList.isEmpty()) {
                                        isLongPoolDown = false;
                                    }
                                    messagesPaginationDownLiveData.setValue(result);
                                } else if (startId != null && startId.equals("-1")) {
                                    messagesFirstLiveData.setValue(result);
                                } else {
                                    messagesPaginationUpLiveData.setValue(result);
                                }
                            } else if (result.error.getErrorCode() == 6) {

                                // Code 6 reissues the identical request after initTimer(1L); if
                                // the timer fails, the error is published instead of retrying.
                                registerSubscription(initTimer(1L)
                                        .subscribe(b -> {
                                                    loadHistory(offset, startId, count, sort, userId, fields, filter, qOrderBy, accessToken);
                                                }
                                                , e -> {
                                                    setError(e);
                                                }
                                        ));
                            } else if (result.error.getErrorCode() == 5 && VKAccessToken.currentToken() != null && !VKAccessToken.currentToken().accessToken.equals(accessToken)) {
                                accessTokenHelper.addNewAccount(VKAccessToken.currentToken().accessToken, VKAccessToken.currentToken().userId);
                                registerSubscription(initTimer(1L)
                                        .observeOn(Schedulers.io())
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .subscribe(b -> {
                                                    loadHistory(offset, startId, count, sort, userId, fields, filter, qOrderBy, VKAccessToken.currentToken().accessToken);
                                                }
                                                , e -> {
                                                    // If the timer itself fails, one more delayed
                                                    // attempt is scheduled with the current token, and
                                                    // the failure is still published.
                                                    registerSubscription(initTimer(1L)
                                                            .observeOn(Schedulers.io())
                                                            .subscribeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(b -> {
                                                                        loadHistory(offset, startId, count, sort, userId, fields, filter, qOrderBy, VKAccessToken.currentToken().accessToken);
                                                                    }
                                                                    , Timber::e
                                                            ));
                                                    setError(e);
                                                }
                                        ));
                            } else if (result.error.getErrorCode() != 5 && VKAccessToken.currentToken() != null) {
                                // Any other refusal is published once, as for a pin; asking again
                                // would only be refused again.
                                isLongPoolDown = false;
                                setError(new Throwable(result.error.getErrorMsg()));
                            } else {
                                // Reached for code 5 when the SDK has no token or the same token,
                                // and for other codes when the SDK has no token; in each case the
                                // login screen is opened as a new task.
                                DisplayMetrics.getContext().startActivity(new Intent(DisplayMetrics.getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }
                        }, e -> {

                            // A failed request, as opposed to a VK error result, schedules a retry
                            // with the SDK's current token and publishes the error at once,
                            // without waiting for the retry.
                            registerSubscription(initTimer(1L)
                                    .observeOn(Schedulers.io())
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(b -> {
                                                loadHistory(offset, startId, count, sort, userId, fields, filter, qOrderBy, VKAccessToken.currentToken().accessToken);
                                            }
                                            , Timber::e
                                    ));
                            setError(e);
                        }
                )
        );
    }

    /**
     * Returns true when the VK SDK holds a token. Otherwise it opens the login screen as a side
     * effect and returns false, which ends the && chain in messagesPin before currentToken() is
     * dereferenced.
     */
    private boolean isAccessTokenChecked() {
        if (VKAccessToken.currentToken() != null) {
            return true;
        }
        DisplayMetrics.getContext().startActivity(new Intent(DisplayMetrics.getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return false;
    }

    void messagesPin(Integer messageId, Integer peerId, String accessToken) {
        registerSubscription(repo
                .messagesPin(messageId, peerId, accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Errors 6 and 5 are retried. Any other pin error is published to the error
                    // observers.
                    if (response.getError() == null) {
                        pinMessageLiveData.setValue(response.getResponse());
                    } else if (response.getError().getErrorCode() == 6) {
                        // Timer failures on this retry path are swallowed, so nothing is published
                        // or logged for them.
                        registerSubscription(initTimer(1L)
                                .subscribe(b -> {
                                            messagesPin(messageId, peerId, accessToken);
                                        }
                                        , e -> {
                                        }
                                ));
                    } else if (response.getError().getErrorCode() == 5 && isAccessTokenChecked() && !VKAccessToken.currentToken().accessToken.equals(accessToken)) {
                        accessTokenHelper.addNewAccount(VKAccessToken.currentToken().accessToken, VKAccessToken.currentToken().userId);
                        registerSubscription(initTimer(1L)
                                .subscribe(b -> {
                                            messagesPin(messageId, peerId, VKAccessToken.currentToken().accessToken);
                                        }
                                        , e -> {
                                        }
                                ));
                    } else {
                        // The published Throwable carries only the numeric code as its message,
                        // whereas loadHistory passes the VK error text.
                        setError(new Throwable(String.valueOf(response.getError().getErrorCode())));
                    }
                }, e -> {
                    setError(e);
                }));
    }

    /**
     * Logs and then publishes; LiveData.setValue must be called on the main thread.
     */
    private void setError(Throwable e) {
        Timber.e(e);
        errorMessageLiveData.setValue(e);
    }

    MutableLiveData<MessagesResult> getMessagesFirstLiveData() {
        return messagesFirstLiveData;
    }

    MutableLiveData<MessagesResult> getMessagesCacheLiveData() {
        return messagesCacheLiveData;
    }

    MutableLiveData<MessagesResult> getMessagesPaginationUpLiveData() {
        return messagesPaginationUpLiveData;
    }

    MutableLiveData<MessagesResult> getMessagesPaginationDownLiveData() {
        return messagesPaginationDownLiveData;
    }

    MutableLiveData<Throwable> getErrorMessageLiveData() {
        return errorMessageLiveData;
    }

    MutableLiveData<Message> getPinMessageLiveData() {
        return pinMessageLiveData;
    }

    /**
     * Once the repository marks the messages read, a broadcast with action LONGPOLL is sent. Its
     * extra holds the JSON of a LongPollBroadcastModel with two empty lists, the message id and
     * "0". Both subscribe and observe run on io because only a broadcast follows, not a LiveData
     * update.
     */
    void setReadMessages(Integer messageId, int currentChatId) {
        registerSubscription(repo.setReadMessages(messageId, currentChatId, getRecipientId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(b -> {
                            LongPollBroadcastModel longPollModel = new LongPollBroadcastModel(new ArrayList<>(), new ArrayList<>(), String.valueOf(messageId), null, "0");
                            Intent intent = new Intent();
                            intent.setAction("LONGPOLL");
                            intent.putExtra("longpoll_message_models", new Gson().toJson(longPollModel));
                            DisplayMetrics.getContext().sendBroadcast(intent);
                        }
                        , Timber::e
                ));
    }

    /**
     * The result is ignored; only failures are logged.
     */
    void addLastVisibleInputMessageId(Integer messageId, int currentChatId) {
        registerSubscription(repo.addLastVisibleInputMessageId(messageId, currentChatId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(b -> {
                        }
                        , Timber::e
                ));
    }

    /**
     * The Calendar is reduced to epoch milliseconds, and the repository receives messageId before
     * the time, in a different order from this method's parameters.
     */
    void setDelaySending(String text, int cuerrentChatId, int recipientId, Calendar timeInMillis, String messageId) {
        registerSubscription(repo.setDelaySending(text, cuerrentChatId, recipientId, messageId, timeInMillis.getTimeInMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(b -> {
                        }
                        , Timber::e
                ));
    }

    /**
     * Downloads the audio at uri into the external storage root under its last path segment, then
     * sends the file for recognition. When the download completes, an empty string is published
     * first; afterwards the recognised text follows, or null if recognition fails.
     */
    void setVoiceMessageToTextClickListener(int duration, String uri) {
        PRDownloaderConfig mPRDownloaderConfig = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .build();
        // PRDownloader is initialised again on each call, with its database enabled.
        PRDownloader.initialize(DisplayMetrics.getContext(), mPRDownloaderConfig);
        // A uri without "/" is ignored entirely. For example, "a/b/voice.ogg" gives the file name
        // "voice.ogg".
        int startIndex = uri.lastIndexOf("/");
        if (startIndex >= 0) {
            String extractUrl = uri.substring(startIndex + 1);
            File fileDestination = Environment.getExternalStorageDirectory();
            PRDownloader.download(uri, new File(fileDestination.getAbsolutePath()).getPath(), extractUrl).build().start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    File audioFile = new File(new File(fileDestination.getAbsolutePath()), extractUrl);
                    speechToTextLiveData.setValue("");
                    // Durations under 10 use the streaming recogniser, and 10 or more use
                    // speechToText; both publish the same way.
                    if (duration < 10) {
                        registerSubscription(repo.speechToTextStream(audioFile).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        response -> {
                                            speechToTextLiveData.setValue(response);
                                        }, e -> {
                                            speechToTextLiveData.setValue(null);
                                        }
                                ));
                    } else {
                        registerSubscription(repo.speechToText(audioFile).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        response -> {
                                            speechToTextLiveData.setValue(response);
                                        }, e -> {
                                            speechToTextLiveData.setValue(null);
                                        }
                                ));
                    }
                }

                // Download errors are dropped, so observers receive no value at all, not even the
                // empty string.
                @Override
                public void onError(com.downloader.Error error) {
                }
            });
        }
    }

    private int secondsToFrames(double seconds, int frameRateNumerator, int frameRateDenominator) {
        return (int) (((seconds * 1.0) * ((double) frameRateNumerator)) / ((double) frameRateDenominator) + 0.5d);
    }

    /**
     * Reads ownerId from shared preferences with a default of "0"; a stored value that is not
     * numeric makes Integer.valueOf throw NumberFormatException.
     */
    private int getRecipientId() {
        String ownerId = SharedHelper.getString("ownerId", "0");
        return Integer.valueOf(ownerId);
    }

    /**
     * Uses the helper's current user token rather than one passed in by the caller; only failures
     * are logged.
     */
    void deleteMessage(int messageId, int chatId) {
        registerSubscription(repo.deleteMessage(messageId, getRecipientId(), chatId, accessTokenHelper.getCurrentUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(b -> {
                        }
                        , Timber::e
                ));
    }
}
