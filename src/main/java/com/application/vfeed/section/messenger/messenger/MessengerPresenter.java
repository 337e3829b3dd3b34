/*
 * Runs the chat screen's data side, using the activity as its view. History pages come in through
 * the view model's LiveData and are shown or appended. Incoming messages and status events arrive
 * through long-poll and background-send broadcast receivers. Outgoing text, attachments and
 * forwards are shown at once as pending bubbles and handed to a background service, or queued for
 * later when offline. Other actions are direct VK SDK requests. attachView must run first, because
 * it creates the view model and the receivers. Every async callback checks the view field, which
 * detachView sets to null, and startMessageId is the shared anchor for paging.
 */
package com.application.vfeed.section.messenger.messenger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.application.repo.Repo;
import com.application.repo.model.uimodel.Attachment;
import com.application.repo.model.uimodel.AudioMessage;
import com.application.repo.model.uimodel.Conversation;
import com.application.repo.model.uimodel.Message;
import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.messages.MessageUI;
import com.application.repo.model.uimodel.messages.MessagesResult;
import com.application.vfeed.R;
import com.application.vfeed.VKinit;
import com.application.vfeed.newProject.ui.messenger.dialog.DelayedSendingService;
import com.application.vfeed.post.AttachmentModel;
import com.application.vfeed.section.messenger.chat_settings.ChatSettingsActivity;
import com.application.vfeed.section.messenger.dialog_settings.DialogSettingsActivity;
import com.application.vfeed.section.messenger.dialogsList.FvdFlag;
import com.application.vfeed.section.messenger.longpoll.LongPollBroadcastReceiver;
import com.application.vfeed.section.messenger.messenger.adapter.MessageModel;
import com.application.vfeed.section.messenger.messenger.background_send_message.BackgroundSendMessageReceiver;
import com.application.vfeed.section.messenger.messenger.background_send_message.BackgroundSendMessageResult;
import com.application.vfeed.section.messenger.messenger.background_send_message.BackgroundSendMessageService;
import com.application.vfeed.section.messenger.messenger.background_send_message.ParcelSharedSentMessage;
import com.application.vfeed.section.messenger.messenger.background_send_message.SendAttachesDataHelper;
import com.application.vfeed.section.messenger.messenger.background_send_message.SentMessageModel;
import com.application.vfeed.section.messenger.messenger.util.SendVoiceMessage;
import com.application.vfeed.section.messenger.messenger.util.VoiceLayouts;
import com.application.vfeed.section.settings.SettingsShared;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.OnlineCheck;
import com.application.vfeed.utils.SharedHelper;
import com.google.gson.Gson;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

/**
 * Keeps no screen state of its own beyond a few ids and flags. Message lists live in the
 * activity's adapter, and paging and cache state live in MessengerViewModel.
 */
public class MessengerPresenter {
    /**
     * Filled by the app component in the constructor, so it is available before attachView is
     * called.
     */
    @Inject
    AccessToken accessToken;
    @Inject
    Repo repo;
    /**
     * Non-null only between attachView and detachView. Each async callback tests it before it
     * touches the UI, so late responses after close are ignored.
     */
    MessengerActivity view;
    private BackgroundSendMessageReceiver backgroundSendMessageReceiver;
    private LongPollBroadcastReceiver longPollBroadcastReceiver;
    /**
     * Anchor message id, kept as a string, for the next history request. "-1" means no anchor:
     * getHistory then neither shifts the offset nor pages from the adapter's last message.
     * setHistoryResult sets it to the last id of each non-cached page.
     */
    private String startMessageId;
    /**
     * When set, detachView skips marking messages as read and records only the last visible
     * incoming id.
     */
    private boolean notMarkAsReadWhenClose;
    /**
     * Result code that forwardItems returns to the calling activity along with the selected
     * message ids.
     */
    private final int FWD_MESSAGE = 991;
    private MessengerViewModel viewModel;
    /**
     * Conversation id; a value above 2000000000 is treated as a group chat throughout, and
     * anything else as a one-to-one dialog.
     */
    private Integer peerId;

    /**
     * Injection has to happen here, because accessToken is read by getHistory and the other
     * request methods.
     */
    MessengerPresenter() {
        VKinit.getAppComponent().inject(this);
    }

    String getStartMessageId() {
        return startMessageId;
    }

    /**
     * Binds the activity, prepares the view model and receivers, clears this peer's system
     * notification and starts long-poll handling. It may run again for the same presenter: the
     * receivers are created only once, but their callbacks are rebound to the current view each
     * time.
     */
    void attachView(MessengerActivity view, Integer peerId, String startMessageId) {
        Timber.d("attachView %s", startMessageId);
        this.view = view;
        this.peerId = peerId;
        // A start id the presenter already holds wins over the one passed in. This keeps the
        // anchor that earlier page loads advanced across a later attach.
        if (this.startMessageId == null) this.startMessageId = startMessageId;
        // Must come before any history call, since getHistory returns early while viewModel is
        // null.
        initViewModel(view);
        if (backgroundSendMessageReceiver == null) {
            backgroundSendMessageReceiver = new BackgroundSendMessageReceiver();
            IntentFilter intentFilter = new IntentFilter("intentSendNewMessageResult");
            intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
            try {
                this.view.registerReceiver(backgroundSendMessageReceiver, intentFilter);
            } catch (Exception e) {
                // If the send-result receiver cannot be registered, the screen is closed rather
                // than left running without send feedback.
                if (view != null) view.finish();
            }
        }

        // Each callback checks view first, because the broadcast can arrive after detachView.
        backgroundSendMessageReceiver.getResult(new BackgroundSendMessageResult() {
            @Override
            public void onResult(String resultCode) {
                if (view == null) return;
                // A finished background send resets the anchor and reloads the newest page from
                // offset 0. That way the server's copy of the sent message replaces the pending
                // bubble.
                MessengerPresenter.this.startMessageId = "-1";
                getHistory(0);
            }

            @Override
            public void onResultMessage(MessageUI messageUI) {
                if (view == null) return;
                // A single confirmed message is wrapped in a one-item list so it goes through the
                // same peer filter as long-poll messages.
                MessageModel messageModel = new MessageModel(messageUI);
                ArrayList<MessageModel> messageModels = new ArrayList<>();
                messageModels.add(messageModel);
                addLongPollMessage(messageModels);
            }

            @Override
            public void onError() {
                if (view != null) view.lastMessagesError();
            }
        });

        if (peerId != null) {
            try {
                NotificationManager notificationManager =
                        (NotificationManager) view.getSystemService(Activity.NOTIFICATION_SERVICE);
                // Uses peerId as the notification id, so only a notification posted under this
                // conversation's id is removed.
                notificationManager.cancel(peerId);
            } catch (NumberFormatException e) {
                Timber.e(e);
            }
        }
        startLongpollListener();
    }

    void setStartMessageId(String startMessageId) {
        this.startMessageId = startMessageId;
    }

    /**
     * Order matters here: both unregister helpers skip their work once view is null, so they must
     * run before view is cleared. Messages queued while offline stay queued for the next history load.
     */
    void detachView(int currentId, ArrayList<MessageModel> messageModels, int firstOffset) {
        unRegisterSendMessageReceiver();
        unRegisterLongpollReceiver();
        backgroundSendMessageReceiver = null;
        view = null;
        stopLongPollListener();
        // isMarkAsRead returns 2 when the dialog is set not to mark messages as read. In that
        // case, or when notMarkAsReadWhenClose is set, the else branch only stores the last seen
        // incoming id.
        if (isMarkAsRead(peerId) != 2 && !notMarkAsReadWhenClose) {
            // Only when the caller passes -1 is the id worked out from the list, which requires
            // firstOffset to be a valid index or negative.
            if (currentId == -1 && messageModels != null && !messageModels.isEmpty() && messageModels.size() > firstOffset) {
                // Starting at firstOffset, it searches toward index 0 for the nearest incoming
                // message (out == 0). For example, with firstOffset 3, index 2 outgoing and index
                // 1 incoming with id 500, currentId becomes 500. If no incoming message is found,
                // the id at index 3 stays.
                int i = firstOffset < 0 ? 0 : firstOffset;
                currentId = messageModels.get(i).messageUI.message.getId();
                if (i > 0) {
                    for (int c = (i - 1); c >= 0; c--) {
                        Message message = messageModels.get(c).messageUI.message;
                        if (message.getOut() == 0) {
                            currentId = message.getId();
                            break;
                        }
                    }
                } else {
                    // With the first visible position at index 0, the id becomes 0, which makes
                    // markAsRead mark the whole conversation by peer_id.
                    currentId = 0;
                }
            }
            // Server and local state are updated together with the same id; a negative id makes
            // markAsRead do nothing.
            markAsRead(currentId);
            viewModel.setReadMessages(peerId, currentId);
        } else {
            // An id below 1 is replaced by the first incoming message in list order.
            if (currentId < 1) {
                for (MessageModel messageModel : messageModels) {
                    if (messageModel.messageUI.message.getOut() == 0) {
                        currentId = messageModel.messageUI.message.getId();
                        break;
                    }
                }
            }
            viewModel.addLastVisibleInputMessageId(peerId, currentId);
        }
    }

    /**
     * Delegates to the view model, so it and the long-poll flag accessors below need attachView to
     * have run.
     */
    int getCurrentOffset() {
        return viewModel.getCurrentOffset();
    }

    boolean isLongPoolDown() {
        return viewModel.isLongPoolDown();
    }

    void setLongPoolDown(boolean longPoolDown) {
        this.viewModel.setLongPoolDown(longPoolDown);
    }

    /**
     * Does nothing once view is null, which is why detachView calls it before clearing view.
     */
    private void unRegisterSendMessageReceiver() {
        if (backgroundSendMessageReceiver != null && view != null) {
            try {
                view.unregisterReceiver(backgroundSendMessageReceiver);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    private void unRegisterLongpollReceiver() {
        if (longPollBroadcastReceiver != null && view != null) {
            try {
                view.unregisterReceiver(longPollBroadcastReceiver);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Makes the next getHistory load the newest page with no anchor and no paging from the
     * adapter.
     */
    void clearStartMessageId() {
        startMessageId = "-1";
    }

    void loadMessages() {
        getHistory(0);
    }

    /**
     * A positive pos marks that message id as read, 0 marks the whole conversation through
     * peer_id, and a negative pos sends nothing.
     */
    void markAsRead(final int pos) {
        if (pos > 0) {
            try {
                VKRequest vkRequest = new VKRequest("messages.markAsRead",
                        VKParameters.from("message_ids", pos));
                vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
                    @Override
                    public void onError(VKError error) {
                        super.onError(error);
                        // Errors whose text contains "code: 6" are retried with the same argument
                        // after 500 ms; other errors are only passed to the base listener.
                        if (error.toString().contains("code: 6")) {
                            new Handler().postDelayed(() -> markAsRead(pos), 500);
                        }
                    }
                });
            } catch (Exception e) {
                Timber.e(e);
            }
        } else if (pos == 0) {
            try {
                VKRequest vkRequest = new VKRequest("messages.markAsRead",
                        VKParameters.from("peer_id", peerId));
                vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
                    @Override
                    public void onError(VKError error) {
                        super.onError(error);
                        if (error.toString().contains("code: 6")) {
                            new Handler().postDelayed(() -> markAsRead(pos), 500);
                        }
                    }
                });
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    void setNotMarkAsReadWhenClose(boolean notMarkAsRead) {
        notMarkAsReadWhenClose = notMarkAsRead;
    }

    /**
     * Builds one history request from offset and startMessageId. A negative offset asks for older
     * messages and also gives the count. Results come back asynchronously through the LiveData
     * observers registered in initViewModel.
     */
    void getHistory(int offset) {
        Timber.d("getHistory startMessageId %s %s %s", startMessageId, view != null && !view.isFinishing() && viewModel != null, viewModel);
        // Null or empty is normalised to the "-1" sentinel, so the equals checks below never see
        // null.
        if (startMessageId == null || startMessageId.isEmpty()) startMessageId = "-1";
        // With an anchor set, a non-zero offset is moved one step toward zero. For example,
        // loadMessages(false) passes -50 with anchor "123", which becomes offset -49 and count 49.
        // Without an anchor it stays -50 and count 50.
        if (!startMessageId.equals("-1") && offset != 0) {
            offset++;
        }
        // A negative offset doubles as the page size, and any other offset asks for 50 messages.
        int count = offset < 0 ? offset * -1 : 50;

        // Evaluated before the view check. It flags the first load when the adapter is empty and
        // there is no anchor, and the view model receives it as its last argument.
        boolean first = view == null || view.getAdapter() == null || startMessageId == null || (view.getAdapter().getItemCount() == 0 && startMessageId.equals("-1"));
        // Skips the request when the screen is gone or closing, or when attachView has not yet
        // created the view model.
        if (view == null || view.isFinishing() || viewModel == null) return;
        // A pagination request anchors on the id of the last message in the adapter instead of
        // startMessageId and asks from offset 1, right after it. This needs offset >= 0, a non-empty
        // adapter and a start id other than "-1".
        boolean isPagination = offset >= 0 && !view.getAdapter().getMessages().isEmpty() && !startMessageId.equals("-1");
        viewModel.getMessagesHistory(isPagination ? 1 : offset, isPagination ? String.valueOf(view.getAdapter().getMessages().get(view.getAdapter().getMessages().size() - 1).messageUI.message.getId()) : startMessageId, count, "", peerId, "", "online,photo_100,last_seen,online_mobile", "", accessToken.getCurrentUserToken(), first);
    }

    /**
     * Runs once per presenter. The four history LiveData streams map onto setHistoryResult flags:
     * cache (full list, cached), first (full list), paging up (append, end true) and paging down
     * (append, end false).
     */
    private void initViewModel(AppCompatActivity appCompatActivity) {
        if (viewModel == null) {
            try {
                viewModel = ViewModelProviders.of(appCompatActivity).get(MessengerViewModel.class);
                // The cached page passes isCached true, so it does not move startMessageId or
                // replay queued sends; the server page that follows does both.
                viewModel.getMessagesCacheLiveData().observe(appCompatActivity,
                        messagesResult -> setHistoryResult(messagesResult, false, true, true));
                viewModel.getMessagesFirstLiveData().observe(appCompatActivity,
                        messagesResult -> setHistoryResult(messagesResult, false, true, false));
                viewModel.getMessagesPaginationUpLiveData().observe(appCompatActivity,
                        messagesResult -> setHistoryResult(messagesResult, true, true, false));
                viewModel.getMessagesPaginationDownLiveData().observe(appCompatActivity,
                        messagesResult -> setHistoryResult(messagesResult, true, false, false));
                // Errors only flag the view; the anchor is left as it was.
                viewModel.getErrorMessageLiveData().observe(appCompatActivity, s -> {
                    if (view != null) view.setLoadResultError();
                });
                // The pin result from pinMessage reaches the screen through this observer.
                viewModel.getPinMessageLiveData().observe(appCompatActivity,
                        message -> view.setPinnedMessage(message));
                viewModel.getSpeechToTextLiveData().observe(appCompatActivity,
                        text -> {
                            if (view != null) view.showFromVoiceTextString(text);
                        });
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Common sink for every history page. It updates the chat header from the first item's
     * conversation, converts items to adapter models, prepares voice layouts, then replaces or
     * appends the list. When the page is not cached, it also replays queued sends.
     */
    private void setHistoryResult(MessagesResult items, boolean isPagination, boolean isEnd, boolean isCached) {
        // An empty or missing page is reported as a load error, and startMessageId keeps its old
        // value.
        if (items.messageUIList == null || items.messageUIList.isEmpty()) {
            if (view != null) view.setLoadResultError();
            return;
        }
        // The last item's id becomes the anchor for the next getHistory call.
        if (!isCached)
            startMessageId = String.valueOf(items.messageUIList.get(items.messageUIList.size() - 1).message.getId());
        if (view != null) {
            Message pinnedMessage = null;
            if (items.messageUIList.get(0).conversation != null &&
                    items.messageUIList.get(0).conversation.getChatSettings() != null &&
                    items.messageUIList.get(0).conversation.getChatSettings().getPinnedMessage() != null) {
                pinnedMessage = items.messageUIList.get(0).conversation.getChatSettings().getPinnedMessage();
            }
            // Chat state, can-write flag and pinned message are read only from the first item's
            // conversation, and each is null-guarded.
            String state = items.messageUIList.get(0).conversation != null &&
                    items.messageUIList.get(0).conversation.getChatSettings() != null ?
                    items.messageUIList.get(0).conversation.getChatSettings().getState() : null;
            view.setChatState(state);
            if (items.messageUIList.get(0).conversation != null &&
                    items.messageUIList.get(0).conversation.getCanWrite() != null) {
                view.setCanWrite(items.messageUIList.get(0).conversation.getCanWrite().getAllowed());
            }

            ArrayList<MessageModel> messageModels = new ArrayList<>();
            for (int c = 0; c < items.messageUIList.size(); c++) {
                messageModels.add(new MessageModel(items.messageUIList.get(c)));
            }
            Message finalPinnedMessage = pinnedMessage;
            // Voice layout preparation is asynchronous, so the view is checked again inside the
            // callback.
            new VoiceLayouts().voiceViews(messageModels, list -> {
                if (view == null) return;
                // If preparation yields no list, the unprocessed models are shown instead.
                ArrayList<MessageModel> messageModels1 = list == null ? messageModels : list;
                // Non-paged results replace the adapter content, and paged ones are appended with
                // isEnd telling the view which side they belong to.
                if (!isPagination) {
                    view.showMessages(messageModels1, finalPinnedMessage);
                } else {
                    view.addMessages(messageModels1, finalPinnedMessage, isEnd);
                }
                // Once the server's history is on screen (the cached page is followed by it),
                // locally queued sent messages for this peer are replayed, starting at index 0.
                if (!isCached) new ParcelSharedSentMessage().getMessages(peerId, new ParcelSharedSentMessage.ResultList() {
                    @Override
                    public void onSuccess(ArrayList<SentMessageModel> sentMessageModels) {
                        if (view == null) return;
                        send(sentMessageModels, 0);
                    }

                    @Override
                    public void onError(String s) {

                    }
                });
                // Rebinds the long-poll callback after each page, because startLongpollListener
                // only attaches it while view is set.
                startLongpollListener();
            });
        }
    }

    /**
     * Shows the queued message at position as a pending bubble and starts the background send
     * service for it. Out-of-range positions and a detached view do nothing, and only this one
     * index is handled per call.
     */
    final void send(ArrayList<SentMessageModel> sentMessageModels, int position) {
        if (position < sentMessageModels.size() && position >= 0 && view != null) {
            ArrayList<MessageModel> messageModels = new ArrayList<>(1);
            messageModels.add(sentMessageModels.get(position).getMessageModel());
            view.addLongPollMessages(messageModels);
            // The attachments go to the service through SendAttachesDataHelper's static holder,
            // not through the intent, whose attachments extra is left empty. The helper must be
            // set before startService.
            SendAttachesDataHelper.setAttachmentModels(new ArrayList<>(sentMessageModels.get(position).getAttachmentModel()));

            // chatId is filled only when the stored conversation has chat settings; otherwise it
            // is null and only userId identifies the recipient.
            String chatId = sentMessageModels.get(position).getMessageModel().messageUI.conversation.getChatSettings() != null
                    ? String.valueOf(sentMessageModels.get(position).getMessageModel().messageUI.message.getPeerId()) : null;
            DisplayMetrics.getContext().startService(new Intent(DisplayMetrics.getContext(), BackgroundSendMessageService.class)
                    .putExtra("userId", String.valueOf(sentMessageModels.get(position).getRecipient()))
                    .putExtra("chatId", chatId)
                    .putExtra("text", sentMessageModels.get(position).getMessageModel().messageUI.message.getText())
                    .putExtra("attachments", "")
                    .putExtra("startMessageId", sentMessageModels.get(position).getMessageModel().getSendParcelId()));
        }
    }

    /**
     * Clears both receiver callbacks before dropping the reference. It does not unregister, which
     * is why detachView calls unRegisterLongpollReceiver first.
     */
    private void stopLongPollListener() {
        if (longPollBroadcastReceiver != null) {
            longPollBroadcastReceiver.getMessagesResult(null);
            longPollBroadcastReceiver.getConversationResult(null);
            longPollBroadcastReceiver = null;
        }
    }

    /**
     * Creates and registers the long-poll receiver only once. It installs a new messages callback
     * on each call while a view is attached, so calling it repeatedly is harmless.
     */
    void startLongpollListener() {
        // Registration uses view, so the first call has to happen while a view is attached.
        if (longPollBroadcastReceiver == null) {
            longPollBroadcastReceiver = new LongPollBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter("LONGPOLL");
            intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
            try {
                view.registerReceiver(longPollBroadcastReceiver, intentFilter);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        // Without a view the receiver stays registered but keeps its previous callback.
        if (view != null) {
            longPollBroadcastReceiver.getMessagesResult((messages, longPollActivities, pushUid) -> {
                // A broadcast after detach tears the listener down from inside its own callback.
                if (view == null) {
                    stopLongPollListener();
                    return;
                }
                // A null message list makes the screen reload the current page through
                // getHistory(0).
                if (messages == null) {
                    loadMessages();
                    return;
                }
                boolean isSticker = messages != null
                        && !messages.isEmpty()
                        && messages.get(0).messageUI != null
                        && messages.get(0).messageUI.message != null
                        && messages.get(0).messageUI.message.getAttachments() != null
                        && !messages.get(0).messageUI.message.getAttachments().isEmpty()
                        && messages.get(0).messageUI.message.getAttachments().get(0).getSticker() != null;
                // New messages are added only if the first one is a sticker, or the adapter's item
                // at index 0 has id pushUid or a negative id, or pushUid itself is negative. Any
                // other batch is not inserted.
                if (isSticker || (!view.getAdapter().getMessages().isEmpty() &&
                        (view.getAdapter().getMessages().get(0).messageUI.message.getId() == pushUid ||
                                view.getAdapter().getMessages().get(0).messageUI.message.getId() < 0)) ||
                        pushUid < 0) {
                    new VoiceLayouts().voiceViews(messages, messageModels ->
                            addLongPollMessage(messageModels));
                }

                // Each activity code is handled independently. Codes not listed here are ignored.
                for (int i = 0; i < longPollActivities.size(); i++) {
                    switch (longPollActivities.get(i).getCode()) {
                        // Code 2 resets the anchor, reloads the newest page and shows everything
                        // as read. Codes 6 and 7 only toggle the read indicator.
                        case 2:
                            startMessageId = "-1";
                            loadMessages();
                            view.setReadAllMessages(true);
                            break;
                        case 6:
                            view.setReadAllMessages(true);
                            break;
                        case 7:
                            view.setReadAllMessages(false);
                            break;
                        case 8:
                            // Codes 8, 9 and 61 set online status 0, 1 and 2 respectively, and
                            // only when the event's id equals this peer.
                            if (peerId == longPollActivities.get(i).getId())
                                view.setUserOnlineStatus(0, longPollActivities.get(i).getDate(), longPollActivities.get(i).getId());
                            break;
                        case 9:
                            if (peerId == longPollActivities.get(i).getId())
                                view.setUserOnlineStatus(1, longPollActivities.get(i).getDate(), longPollActivities.get(i).getId());
                            break;
                        case 61:
                            if (peerId == longPollActivities.get(i).getId())
                                view.setUserOnlineStatus(2, 0, longPollActivities.get(i).getId());
                            break;
                        case 62:
                            // chat peer ids are offset by 2000000000
                            if (peerId == Integer.valueOf(longPollActivities.get(i).getChatId()) + 2000000000)
                                view.setUserOnlineStatus(3, 0, longPollActivities.get(i).getId());
                            break;
                    }
                }
            });
        }
    }

    /**
     * Adds only messages that belong to this conversation; nothing happens when none remain.
     */
    private void addLongPollMessage(ArrayList<MessageModel> messageModels) {
        if (view == null) {
            return;
        }
        ArrayList<MessageModel> peerMessageModels = getPeerMessageModels(messageModels);
        if (peerMessageModels.size() > 0) {
            view.addLongPollMessages(peerMessageModels);
        }
    }

    /**
     * Filters the caller's list in place and returns that same list. The index moves on only when
     * an item is kept, so a removal does not skip its neighbour. For example, peerId 5 and ids [5,
     * 7, 7, 5] leave [5, 5].
     */
    private ArrayList<MessageModel> getPeerMessageModels(ArrayList<MessageModel> messageModels) {
        int i = 0;
        while (messageModels.size() > i) {
            if (messageModels.get(i).messageUI.message.getPeerId() != peerId) {
                messageModels.remove(i);
            } else {
                i++;
            }
        }
        return messageModels;
    }

    /**
     * down true reloads from offset 0, which becomes a page after the adapter's last message when
     * an anchor exists. down false asks for older messages with offset -50; see getHistory for the
     * exact numbers.
     */
    void loadMessages(boolean down) {
        getHistory(!down ? -50 : 0);
    }

    /**
     * Shows an outgoing message with preview attachments at once, then starts the background send
     * service. Attachment data goes through SendAttachesDataHelper, not the intent.
     */
    void loadAndSend(String text, ArrayList<AttachmentModel> attachmentModels) {
        MessageUI messageUI = new MessageUI(new Conversation(), new Message(), new HashMap<>());
        MessageModel messageModel = new MessageModel(messageUI);
        messageModel.messageUI.message.setText(text);
        messageModel.messageUI.message.setOut(1);
        messageModel.setReadState(0);
        messageModel.setSendingMsg(true);
        if (attachmentModels.size() > 0)
            messageModel.setSendingAttach(true);
        ArrayList<MessageModel> messageModels = new ArrayList<>(1);
        messageModels.add(messageModel);
        ArrayList<AttachmentModel> attachmentModelArrayList = new ArrayList<>(attachmentModels);
        if (view != null) {
            SentMessageModel sentMessageModel = new SentMessageModel();
            String userId;
            String chatId;
            // Chat peers send their full peer id as chatId and an empty userId; dialogs do the
            // reverse.
            if (this.peerId > 2000000000) {
                userId = "";
                chatId = peerId.toString();
                sentMessageModel.setRecipient(peerId);
            } else {
                userId = peerId.toString();
                chatId = "";
                sentMessageModel.setRecipient(peerId);
            }
            sentMessageModel.setAttachmentModel(attachmentModels);
            sentMessageModel.setMessageModel(messageModel);
            if (view != null) {
                // The pending bubble and the service request use the same send parcel id, 999999.
                messageModels.get(0).setSendParcelId(999999);
                messageModels.get(0).messageUI.message.setDate(Integer.valueOf(String.valueOf(System.currentTimeMillis() / 1000L)));
                List<Attachment> attachments = new ArrayList<>();
                for (AttachmentModel attachmentModel : attachmentModels) {
                    Attachment attachment = new Attachment();
                    // Each attachment becomes a local preview: a non-null duration marks a video
                    // preview and anything else a photo.
                    attachment.setType("preview");
                    attachment.setPreviewDuration(attachmentModel.getDuration());
                    attachment.setPreviewAttachment(attachmentModel.getDuration() != null ? "video" : "photo");
                    attachment.setPreviewUrl(attachmentModel.getUrl());
                    if (attachmentModel.getPhoto() != null) attachment.setPhoto(attachmentModel.getPhoto());
                    attachments.add(attachment);
                }
                messageModels.get(0).messageUI.message.setAttachments(attachments);
                view.addLongPollMessages(messageModels);
            }
            // A copy of the list is stored, so later changes to the caller's list do not reach the
            // service.
            SendAttachesDataHelper.setAttachmentModels(attachmentModelArrayList);
            DisplayMetrics.getContext().startService(new Intent(DisplayMetrics.getContext(), BackgroundSendMessageService.class)
                    .putExtra("userId", userId)
                    .putExtra("chatId", chatId)
                    .putExtra("text", text)
                    .putExtra("startMessageId", 999999));
        }
    }

    /**
     * Sends the sticker directly through the API; success changes nothing locally.
     */
    void sendSticker(int stickerId) {
        VKRequest vkRequest = new VKRequest("messages.send",
                VKParameters.from("peer_id", peerId,
                        "sticker_id", stickerId));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
            }

            @Override
            public void onError(VKError error) {
                if (view == null) return;
                // Retries after 500 ms on "code: 6", but only while a view is attached.
                if (error.toString().contains("code: 6")) {
                    new Handler().postDelayed(() -> sendSticker(stickerId), 500);
                }
                super.onError(error);
            }
        });
    }

    /**
     * Sends or edits a message through BackgroundSendMessageService, or queues it as failed when
     * offline. backgroundSend decides whether a local pending bubble is built, and edit is passed
     * to the service as is; -1 marks a new message.
     */
    void sendNewMessage(String newMessage, ArrayList<AttachmentModel> attachmentModels, boolean backgroundSend, int edit) {
        SentMessageModel sentMessageModel = new SentMessageModel();
        String userId;
        String chatId;
        if (attachmentModels == null) attachmentModels = new ArrayList<>();
        ArrayList<MessageModel> messageModels = new ArrayList<>(1);
        // The pending model is built only for background sends; it is also the one stored when the
        // send fails offline.
        if (backgroundSend) {
            MessageUI messageUI = new MessageUI(new Conversation(), new Message(), new HashMap<>());
            MessageModel messageModel = new MessageModel(messageUI);
            messageModel.messageUI.message.setText(newMessage);
            messageModel.messageUI.message.setOut(1);
            messageModel.messageUI.message.setDate(Integer.valueOf(String.valueOf(System.currentTimeMillis() / 1000L)));
            messageModel.setReadState(0);
            messageModel.setSendingMsg(true);
            if (attachmentModels.size() > 0)
                messageModel.setSendingAttach(true);
            messageModels.add(messageModel);
            sentMessageModel.setMessageModel(messageModel);
            sentMessageModel.setAttachmentModel(attachmentModels);
        }
        String attachment = "";
        String replyIds = "";
        String locByLongitude = "";
        String locResLongitude = "";
        String longitude = "";
        String latitude = "";

        // The attachments are split into three groups: location, forwarded ids and attachment
        // strings. For example, a photo "photo1_2", a forward with ids "10,11" and a doc "doc3_4"
        // give attachment "photo1_2,doc3_4" and fvdIds "10,11".
        for (int i = 0; i < attachmentModels.size(); i++) {
            // A model with a latitude counts as the location. Later location items overwrite
            // earlier ones, and the two marker strings are set for the service.
            if (attachmentModels.get(i).getLatitude() != null) {
                latitude = attachmentModels.get(i).getLatitude();
                longitude = attachmentModels.get(i).getLongitude();
                locResLongitude = "long";
                locByLongitude = "lat";
            } else {
                // Models that have a reply count, or no attachment string, are treated as
                // forwards, and their ids are appended without a separator.
                if (attachmentModels.get(i).getReplyCount() != null || attachmentModels.get(i).getAttachment() == null || attachmentModels.get(i).getAttachment().isEmpty()) {
                    replyIds += attachmentModels.get(i).getReplyIds();
                } else {
                    // A comma follows each attachment string unless it sits at the last index of
                    // the whole list.
                    attachment += attachmentModels.get(i).getAttachment();
                    if (i != attachmentModels.size() - 1) {
                        attachment += ",";
                    }
                }
            }
        }
        // Same recipient split as loadAndSend, with the full peer id passed as chatId.
        if (peerId > 2000000000) {
            chatId = peerId.toString();
            userId = "";
            sentMessageModel.setRecipient(peerId);
        } else {
            chatId = "";
            userId = peerId.toString();
            sentMessageModel.setRecipient(peerId);
        }

        // Connectivity decides between sending now and storing the message for a later retry.
        if (OnlineCheck.isOnline()) {
            // Edits never add a new bubble, because the edited message is already on screen.
            if (view != null && backgroundSend && edit == -1) {
                messageModels.get(0).setSendParcelId(999999);
                view.addLongPollMessages(messageModels);
            }
            // The service is started from the DisplayMetrics context rather than the activity;
            // without that context nothing is sent.
            if (DisplayMetrics.getContext() == null) return;
            try {
                DisplayMetrics.getContext().startService(new Intent(DisplayMetrics.getContext(), BackgroundSendMessageService.class)
                        .putExtra("startMessageId", 999999)
                        .putExtra("userId", userId)
                        .putExtra("chatId", chatId)
                        .putExtra("text", newMessage)
                        .putExtra("attachments", attachment)
                        .putExtra("fvdIds", replyIds)
                        .putExtra("locationResLat", locByLongitude)
                        .putExtra("latitude", latitude)
                        .putExtra("locationResLong", locResLongitude)
                        .putExtra("longitude", longitude)
                        .putExtra("edit", edit));
            } catch (Exception e) {
                Timber.e(e);
            }
        } else {
            // Offline sends are flagged as errors and stored in ParcelSharedSentMessage.
            // setHistoryResult later replays that store through send.
            view.lastMessagesError();
            sentMessageModel.setStatusError(true);
            new ParcelSharedSentMessage().addMessage(sentMessageModel, new ParcelSharedSentMessage.ResultId() {
                @Override
                public void onSuccess(int id) {
                    // After storage succeeds, the error status is set again by peer and send
                    // parcel id.
                    new ParcelSharedSentMessage().changeErrorStatus(peerId, sentMessageModel.getMessageModel().getSendParcelId(), true);
                }

                @Override
                public void onError(String s) {
                }
            });
        }
    }

    /**
     * Uploads the recorded voice message. playTemp true hands the result to uploadVoiceResult for
     * playback instead of sending it.
     */
    void uploadVoiceMessage(boolean playTemp, UploadVoiceResult uploadVoiceResult) {
        new SendVoiceMessage(new SendVoiceMessage.SendResult() {
            @Override
            public void onSuccess(com.application.vfeed.section.messenger.messenger.model.AttachmentModel attachmentModel) {
                if (view != null) {
                    // A negative duration is treated as an unusable recording: the progress dialog
                    // is closed and nothing is sent.
                    if (attachmentModel.getDuration() >= 0) {
                        if (!playTemp) {
                            sendVoiceMessageToUser(attachmentModel);
                            if (view != null) view.clearInput();
                        } else {
                            uploadVoiceResult.onPlay(attachmentModel);
                        }
                    } else {
                        view.hideProgressDialog();
                    }
                }
            }

            @Override
            public void onError() {
                // A failed upload closes the progress dialog and reports null to the caller.
                if (view != null) {
                    view.hideProgressDialog();
                    uploadVoiceResult.onPlay(null);
                }
            }
        });
    }

    /**
     * Fetches the sender's name and photo and adds them to the adapter. Only positive sender ids
     * are requested.
     */
    void getUserInfo(MessageModel messageModel) {
        if (messageModel.messageUI.message.getFromId() > 0) {
            VKRequest vkRequest = new VKRequest("users.get",
                    VKParameters.from("user_ids", messageModel.messageUI.message.getFromId(), "fields", "photo_100"));
            vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
                @Override
                public void onComplete(VKResponse response) {
                    try {
                        // Only the first element of the response array is parsed into a Profile,
                        // with Gson.
                        JSONArray jsonArray = response.json.getJSONArray("response");
                        if (view != null) {
                            if (jsonArray.length() > 0) {
                                Gson gson = new Gson();
                                Profile profile = gson.fromJson(jsonArray.getJSONObject(0).toString(), Profile.class);
                                view.addUserToAdapter(messageModel, profile);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(VKError error) {
                    super.onError(error);
                    // Retries after 1 s on "code: 6" while the screen is still open.
                    if (view != null && !view.isFinishing() && error.toString().contains("code: 6")) {
                        new Handler().postDelayed(() -> getUserInfo(messageModel), 1000);
                    }
                }
            });
        }
    }

    /**
     * The view model stores the delayed message with the owner id and token, then
     * DelayedSendingService is started from the activity.
     */
    void setDelaySending(String text, Calendar calendar) {
        viewModel.setDelaySending(text, peerId, getOwnerId(), calendar, accessToken.getCurrentUserToken());
        DelayedSendingService.create(view);
    }

    /**
     * Reads the saved owner id; a missing or non-numeric value gives 0.
     */
    private int getOwnerId() {
        try {
            return Integer.valueOf(SharedHelper.getString("ownerId", "0"));
        } catch (Exception e) {
            Timber.e(e);
            return 0;
        }
    }

    /**
     * Sends an already uploaded voice document through messages.send. Both success and a final
     * error reload the newest messages.
     */
    void sendVoiceMessageToUser(com.application.vfeed.section.messenger.messenger.model.AttachmentModel attachmentModel) {
        if (view == null) return;
        String userId;
        String chatId;
        // This API call uses the short chat id: peerId 2000000005 gives chat_id "5" and an empty
        // user_id.
        if (peerId > 2000000000) {
            chatId = String.valueOf(peerId - 2000000000);
            userId = "";
        } else {
            userId = peerId.toString();
            chatId = "";
        }
        // The attachment reference joins owner id and document id, so owner 12 and id 34 give
        // "doc12_34".
        String attach = "doc" + attachmentModel.getOwnerId() + "_" + attachmentModel.getId();
        VKRequest vkRequest = new VKRequest("messages.send", VKParameters.from("user_id", userId,
                "chat_id", chatId,
                "attachment", attach));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                if (view != null) {
                    view.hideProgressDialog();
                    loadMessages(true);
                }
            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                if (view == null || view.isFinishing()) return;
                // "code: 6" is retried after 1 s. Any other error is shown as a toast with the raw
                // error text, and the progress dialog is closed.
                if (error.toString().contains("code: 6")) {
                    new Handler().postDelayed(() -> sendVoiceMessageToUser(attachmentModel), 1000);
                } else {
                    Toast.makeText(view.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
                    view.hideProgressDialog();
                    loadMessages(true);
                }
            }
        });
    }

    /**
     * Adds a local placeholder bubble for the recording just made. Nothing is sent to the server
     * here.
     */
    void sendEmptyVoiceMessage() {

        // The recording is read from a fixed file, 1.3gp, at the root of external storage.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        String mp3 = new File(file, "/1.3gp").getPath();
        int duration = getFileDuration(mp3);

        AudioMessage audioMessage = new AudioMessage();
        audioMessage.setDuration(duration);
        audioMessage.setWaveform(new ArrayList<>());
        audioMessage.setAudioFile(true);

        Attachment attachment = new Attachment();
        attachment.setAudioMessage(audioMessage);
        attachment.setType("local_audio_message");
        List<Attachment> attachments = new ArrayList<>();
        attachments.add(attachment);

        Message message = new Message();
        message.setDate(Integer.valueOf(String.valueOf(System.currentTimeMillis() / 1000L)));
        message.setOut(1);
        message.setAttachments(attachments);

        Conversation conversation = new Conversation();
        MessageUI messageUI = new MessageUI(conversation, message, new HashMap<>());
        MessageModel messageModel = new MessageModel(messageUI);

        // The placeholder is marked as sending and has an empty waveform, with its duration taken
        // from the file.
        messageModel.setSendingMsg(true);

        ArrayList<MessageModel> messageModels = new ArrayList<>();
        messageModels.add(messageModel);

        if (view != null)
            view.addLongPollMessages(messageModels);
    }

    /**
     * Returns the media duration in whole seconds, or 0 when the file cannot be read or carries no
     * duration.
     */
    private int getFileDuration(String filePath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(filePath);
            String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Whole seconds of the recording. For example, 95000 ms gives 95.
            int millSecond = Integer.valueOf(String.valueOf(Long.parseLong(durationStr) / 1000));
            return millSecond;
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        // Reached only after an exception; release has already run in the finally block.
        return 0;
    }

    /**
     * Removes the messages from local storage first, then asks the server to delete them.
     * deleteForEverybody is passed as delete_for_all.
     */
    void removeItems(ArrayList<MessageModel> messages, int deleteForEverybody) {
        // Local deletion does not wait for the server, so the items are gone from the store even
        // if the request fails.
        for (MessageModel messageModel : messages) {
            viewModel.deleteMessage(peerId, messageModel.messageUI.message.getId());
        }
        String messageIds = "";
        int size = messages.size();
        // When more than one message is selected, a comma follows every id; a single id gets no
        // comma.
        for (int i = 0; i < size; i++) {
            messageIds += messages.get(i).messageUI.message.getId();
            if (messages.size() > 1) {
                messageIds += ",";
            }
        }
        VKRequest vkRequest = new VKRequest("messages.delete", VKParameters.from("message_ids", messageIds, "delete_for_all", deleteForEverybody));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                // On "code: 924" the deletion is repeated with delete_for_all set to 0.
                if (error.toString().contains("code: 924")) {
                    removeItems(messages, 0);
                }
                // On "code: 6" the same call is repeated after 1 s while the screen is still open.
                if (view != null && !view.isFinishing() && error.toString().contains("code: 6")) {
                    new Handler().postDelayed(() -> removeItems(messages, deleteForEverybody), 1000);
                }
            }
        });
    }

    /**
     * Returns the selected ids to the calling activity as a forward attachment, then closes this
     * screen.
     */
    public void forwardItems(ArrayList<MessageModel> messages) {
        String messageIds = "";
        int size = messages.size();
        for (int i = 0; i < size; i++) {
            messageIds += messages.get(i).messageUI.message.getId();
            if (messages.size() > 1) {
                messageIds += ",";
            }
        }
        // The ids and their count travel in a Serializable AttachmentModel inside the result
        // bundle.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        AttachmentModel attachmentModel = new AttachmentModel();
        attachmentModel.setReplyIds(messageIds);
        attachmentModel.setReplyCount(String.valueOf(size));
        bundle.putSerializable("attachmentModel", attachmentModel);
        intent.putExtras(bundle);
        // The global forward flag is set even if the view is already gone and no result is
        // delivered.
        FvdFlag.setIsFvd(true);
        if (view == null) return;
        // Uses FWD_MESSAGE as the result code, followed by finish, so the caller receives the
        // forward.
        view.setResult(FWD_MESSAGE, intent);
        view.finish();
    }

    /**
     * Marks the selected messages as important with the same id list format as removeItems, and
     * shows a toast on success.
     */
    public void favoriteItems(ArrayList<MessageModel> messages) {
        String messageIds = "";
        int size = messages.size();
        for (int i = 0; i < size; i++) {
            messageIds += messages.get(i).messageUI.message.getId();
            if (messages.size() > 1) {
                messageIds += ",";
            }
        }

        VKRequest vkRequest = new VKRequest("messages.markAsImportant", VKParameters.from("message_ids", messageIds, "important", "1"));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                if (view != null) {
                    view.showToast("Добавлено в избранное");
                }
            }
        });
    }

    /**
     * Copies the selected messages to the clipboard as plain text with an empty label.
     */
    public void copyItems(ArrayList<MessageModel> messages) {
        if (view != null) {
            String text = "";
            // With several messages, each one whose sender is in profilesHashMap becomes "First
            // Last:" plus a newline and its text, with a blank line between entries. Messages
            // without a profile are left out.
            for (int i = 0; i < messages.size(); i++) {
                Profile profile = messages.get(i).messageUI.profilesHashMap.get(messages.get(i).messageUI.message.getFromId());
                if (profile != null) {
                    text += profile.getFirstName() + " " + profile.getLastName() + ":\n" + messages.get(i).messageUI.message.getText();
                    if (i < messages.size() - 1) text += "\n\n";
                }
            }
            // A single message overrides this with its bare text and no name.
            if (messages.size() == 1) {
                text = messages.get(0).messageUI.message.getText();
            }
            ClipboardManager clipboard = (ClipboardManager) view.getSystemService(Activity.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("", text);
            clipboard.setPrimaryClip(clip);
            if (view != null) view.showToast("Скопировано");
        }
    }

    /**
     * Opens chat settings with the short chat id for group chats; otherwise it opens dialog
     * settings with the user id as a string.
     */
    public void clickSettings() {
        Intent intent = new Intent(view, ChatSettingsActivity.class);
        if (peerId > 2000000000) {
            intent.putExtra("chatId", peerId - 2000000000);
        } else {
            intent = new Intent(view, DialogSettingsActivity.class);
            intent.putExtra("userId", String.valueOf(peerId));
        }
        view.startActivity(intent);
    }

    /**
     * Offers four mute lengths in seconds: one hour, one day, one week, and -1 for the forever
     * option. Each choice closes the dialog and then calls setDontDisturb.
     */
    public void dialogSetDontDisturbTime(boolean off, Integer peerId) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(view, R.style.DialogTheme);
        View dialogView = view.getLayoutInflater().inflate(R.layout.chat_setting_dialog_set_time, null);
        dialogBuilder.setView(dialogView);

        TextView oneHour = dialogView.findViewById(R.id.one_hour);
        TextView oneDay = dialogView.findViewById(R.id.one_day);
        TextView oneWeek = dialogView.findViewById(R.id.one_week);
        TextView forever = dialogView.findViewById(R.id.forever);
        AlertDialog alertDialog = dialogBuilder.create();

        // Each handler cancels the dialog before it starts the request.
        oneHour.setOnClickListener(v -> {
            alertDialog.cancel();
            setDontDisturb(off, peerId, 3600);
        });
        oneDay.setOnClickListener(v -> {
            alertDialog.cancel();
            setDontDisturb(off, peerId, 86400);
        });
        oneWeek.setOnClickListener(v -> {
            alertDialog.cancel();
            setDontDisturb(off, peerId, 604800);
        });
        forever.setOnClickListener(v -> {
            alertDialog.cancel();
            setDontDisturb(off, peerId, -1);
        });
        alertDialog.show();
    }

    /**
     * A time of 0 is sent to turn notifications back on for this peer.
     */
    public void dialogShowNotifications(boolean off, Integer peerId) {
        setDontDisturb(off, peerId, 0);
    }

    /**
     * Asks for confirmation and then deletes the whole conversation on the server with
     * messages.deleteDialog.
     */
    public void clearHistory() {
        LayoutInflater inflater = LayoutInflater.from(view);
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.alert_dialog_view, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(view);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        AlertDialog alertDialog = dialogBuilder.create();

        ((TextView) dialogView.findViewById(R.id.title_alert)).setText("Вы уверены?");
        CheckBox delete_for_all_checkbox = dialogView.findViewById(R.id.delete_for_all_checkbox);
        View button_ok = dialogView.findViewById(R.id.button_ok_alert);
        View button_cancel = dialogView.findViewById(R.id.button_cancel_alert);
        // The shared alert layout is reused; the repost and extra buttons are hidden so only yes
        // and no remain.
        dialogView.findViewById(R.id.button_repost_in_wall).setVisibility(View.GONE);
        dialogView.findViewById(R.id.button_repost_in_message).setVisibility(View.GONE);
        dialogView.findViewById(R.id.button_repost).setVisibility(View.GONE);
        dialogView.findViewById(R.id.button_4).setVisibility(View.GONE);
        dialogView.findViewById(R.id.button_5).setVisibility(View.GONE);

        button_cancel.setVisibility(View.VISIBLE);
        button_ok.setVisibility(View.VISIBLE);

        ((TextView) button_ok).setText("Да");
        ((TextView) button_cancel).setText("Нет");

        // The dialog closes right away, and the toast appears only once the server confirms.
        button_ok.setOnClickListener((View view1) -> {
            VKRequest vkRequest = new VKRequest("messages.deleteDialog", VKParameters.from("peer_id", peerId));
            vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
                @Override
                public void onComplete(VKResponse response) {
                    if (view != null)
                        view.showToast("История очищена");
                }
            });
            alertDialog.cancel();
        });
        button_cancel.setOnClickListener(v -> alertDialog.cancel());
        alertDialog.show();
    }

    /**
     * Sets silence mode for this device using the Android ANDROID_ID as device_id. On success it
     * refreshes the notification menu item.
     */
    private void setDontDisturb(boolean off, Integer peerId, int time) {
        VKRequest vkRequest = new VKRequest("account.setSilenceMode",
                VKParameters.from("peer_id", peerId,
                        "time", time,
                        "device_id", Settings.Secure.getString(DisplayMetrics.getContext().getContentResolver(), Settings.Secure.ANDROID_ID)));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                if (view == null) return;
                if (view.getMenu() == null) return;
                view.showToast("Изменено");
                // The menu is rebuilt from the current notification state, and only if the view is
                // still attached.
                view.checkNotificationOn(false, (menuId, on) -> {
                    if (view != null)
                        view.createMenu(view.getMenu(), menuId, on, false);
                });
            }
        });
    }

    /**
     * Sends the typing indicator for this peer; the response is ignored.
     */
    public void sendFlagTypeMessage() {
        VKRequest vkRequest = new VKRequest("messages.setActivity", VKParameters.from("peer_id", peerId, "type", "typing"));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
            }
        });
    }

    /**
     * The view model performs the pin, and the result reaches the screen through the pin LiveData
     * observed in initViewModel.
     */
    public void pinMessage(int messageId) {
        viewModel.messagesPin(peerId, messageId, accessToken.getCurrentUserToken());
    }

    /**
     * Unpins through a direct request; no local state or UI is changed here.
     */
    public void unpinMessage() {
        VKRequest vkRequest = new VKRequest("messages.unpin", VKParameters.from("peer_id", peerId));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
            }
        });
    }

    /**
     * groupId arrives negative and is flipped for the API, so -123 is sent as 123. On success the
     * menu is refreshed.
     */
    public void blockMessagesFromGroup(int groupId) {
        VKRequest vkRequest = new VKRequest("messages.denyMessagesFromGroup", VKParameters.from("group_id", groupId * -1));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                if (view != null) view.updateMenu(false);
            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                Timber.e(error.toString());
            }
        });
    }

    /**
     * Starts speech-to-text in the view model; the text comes back through the speech LiveData
     * observer in initViewModel.
     */
    void setVoiceMessageToTextClickListener(int messageId, String audioMessageId) {
        viewModel.setVoiceMessageToTextClickListener(messageId, audioMessageId);
    }

    public void unblockMessagesFromGroup(int groupId) {
        VKRequest vkRequest = new VKRequest("messages.allowMessagesFromGroup", VKParameters.from("group_id", groupId * -1));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                if (view != null) view.updateMenu(false);
            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                Timber.e(error.toString());
            }
        });
    }

    /**
     * Returns 0 or 2 from the per-dialog switches when custom settings are enabled for this peer.
     * Otherwise it returns the global setting. detachView treats 2 as "do not mark as read".
     */
    private int isMarkAsRead(Integer peerId) {
        // The per-dialog read switch defaults to true, so enabling custom settings alone gives 0.
        if (SharedHelper.getBoolean("dialogSettingsCustomSwitch" + peerId, false)) {
            if (SharedHelper.getBoolean("dialogReadMessageCustomSwitch" + peerId, true)) {
                return 0;
            } else {
                return 2;
            }
        }
        return SettingsShared.getMarkMessagesAsRead();
    }

    /**
     * Receives the uploaded voice attachment for playback, or null when the upload failed.
     */
    public interface UploadVoiceResult {
        void onPlay(com.application.vfeed.section.messenger.messenger.model.AttachmentModel attachmentModel);
    }
}
