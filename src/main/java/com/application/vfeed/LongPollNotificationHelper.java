/*
 * Shows message notifications from the long-poll stream, filtered by the user's per-conversation
 * push settings. `onCreate` first stops any running poll and subscription, then loads the settings
 * on the IO scheduler and starts polling on the main thread. Polling starts whether or not that
 * load succeeds. Each incoming message is dropped if it is outgoing, belongs to the open dialog,
 * is muted, has no peer, or comes from the stored owner id; otherwise it goes to
 * `NotificationHelper`. `onDestroy` stops polling and disposes the settings subscription.
 */
package com.application.vfeed;

import com.application.repo.Repo;
import com.application.repo.model.uimodel.push_settings.PushSettingsConversation;
import com.application.vfeed.firebase.NotificationHelper;
import com.application.vfeed.section.messenger.longpoll.LongPollHelper;
import com.application.vfeed.section.messenger.messenger.MessengerActivity;
import com.application.vfeed.section.messenger.messenger.adapter.MessageModel;
import com.application.vfeed.section.messenger.messenger.util.MessengerDialogOpenId;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.SharedHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class LongPollNotificationHelper {
    private LongPollHelper longPollHelper;
    private CompositeDisposable compositeDisposable;
    @Inject
    Repo repo;
    private List<PushSettingsConversation> pushSettingsConversations;

    /**
     * The injected `repo` field is filled here, so the app component must already exist when this
     * constructor runs.
     */
    public LongPollNotificationHelper() {
        VKinit.getAppComponent().inject(this);
    }

    /**
     * Lazily creates one `LongPollHelper` and reuses it across later `onCreate` calls.
     */
    private void create() {
        if (longPollHelper == null) {
            longPollHelper = new LongPollHelper();
        }
    }

    public void onCreate() {
        create();
        // Stops the previous poll and disposes the earlier settings load, so calling `onCreate`
        // twice leaves only one listener.
        onDestroy();
        compositeDisposable = new CompositeDisposable();
        try {
            // `init` runs on success, on an error from the stream, and if building the chain
            // throws. On the error paths `pushSettingsConversations` keeps its earlier value,
            // `null` on first start, which means nothing is treated as muted.
            compositeDisposable.add(repo.getPushSettingsConversation()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(pushSettingsConversations -> {
                        this.pushSettingsConversations = pushSettingsConversations;
                        init();
                    }, error -> {
                        Timber.e(error);
                        init();
                    }));
        } catch (Exception e) {
            Timber.e(e);
            init();
        }


    }

    private void init() {
        // The callback gets a batch of messages, possibly `null`, which is ignored; `params` is
        // not used.
        longPollHelper.init((messages, params) -> {
            if (messages != null) {

                for (MessageModel message : messages) {
                    // An outgoing message, or one for the dialog currently open, is skipped; the rest
                    // of the batch is still handled.
                    if (message.messageUI.message.getOut() == 1)
                        continue;
                    if (MessengerDialogOpenId.getId() != null && message.messageUI.conversation != null && message.messageUI.conversation.getPeer() != null) {
                        if (MessengerDialogOpenId.getId().equals(message.messageUI.conversation.getPeer().getId()))
                            continue;
                    }
                    // A message with no conversation or peer gets a `null` id and so never
                    // triggers a notification.
                    Integer userId = message.messageUI.conversation != null && message.messageUI.conversation.getPeer() != null
                            ? message.messageUI.conversation.getPeer().getId() : null;
                    boolean pushIsDisabled = false;
                    if (pushSettingsConversations != null) {
                        // Only the first settings entry whose peer id equals the message's peer id
                        // decides the mute state.
                        for (PushSettingsConversation conversation : pushSettingsConversations) {
                            // `getPeer_id()` and `getPeerId()` are compared with `==`, so this is
                            // a value comparison only if both return primitives.
                            if (conversation.getPeer_id() == message.messageUI.message.getPeerId()) {
                                // Muted for good (-1) or until a server time still ahead.
                                pushIsDisabled = conversation.getDisabledUntil() == -1
                                        || conversation.getDisabledUntil() > System.currentTimeMillis() / 1000 + DisplayMetrics.getTimeCorrect();
                                break;
                            }

                        }
                    }
                    // Skips messages whose peer id equals the saved `ownerId` string; when no
                    // `ownerId` is saved, the default is an empty string, which never equals an
                    // id.
                    if (!pushIsDisabled && userId != null && !userId.toString().equals(SharedHelper.getString("ownerId", "")))
                        new NotificationHelper(DisplayMetrics.getContext(), "msg", R.drawable.message_push).getUserData("users.get", "user_ids", userId.toString(), message.messageUI.message.getText(), MessengerActivity.class);

                }
            }

        });
    }

    /**
     * Each null check lets this run before the first `onCreate`; `onCreate` calls it before
     * anything has been created.
     */
    public void onDestroy() {
        if (longPollHelper != null)
            longPollHelper.onStop();
        if (compositeDisposable != null)
            compositeDisposable.dispose();
    }
}
