/*
 * Sends or edits one chat message per start intent on the IntentService worker thread.
 * onHandleIntent drains up to ten queued AttachmentModels from SendAttachesDataHelper; with none
 * it sends the intent's prepared strings directly. Otherwise uploadPhoto uploads gallery and video
 * items, sendNewMessageUploaded turns the list into attachment, reply and location strings, and
 * sendNewMessage calls Repo. The outcome goes out as an "intentSendNewMessageResult" broadcast
 * that BackgroundSendMessageReceiver decodes, and the stored pending copy is then removed from
 * ParcelSharedSentMessage. editedMessageId is reset from each intent and selects edit over send.
 */
package com.application.vfeed.section.messenger.messenger.background_send_message;

import android.app.IntentService;
import android.content.Intent;

import com.application.repo.Repo;
import com.application.repo.model.uimodel.messages.MessageUI;
import com.application.repo.model.uimodel.messages.MessagesResult;
import com.application.vfeed.VKinit;
import com.application.vfeed.post.AttachmentModel;
import com.application.vfeed.post.util.UploadAttaches;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.SharedHelper;
import com.innahema.collections.query.queriables.Queryable;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class BackgroundSendMessageService extends IntentService {

    @Inject
    Repo repo;
    @Inject
    AccessToken accessToken;

    /**
     * Id of the message being edited, read from the "edit" extra for each intent; 0 or less means
     * a new message is sent.
     */
    private int editedMessageId = 0;

    public BackgroundSendMessageService() {
        super("");
    }

    @Override
    public void onCreate() {
        // Fills repo and accessToken through the app component before any intent reaches
        // onHandleIntent.
        VKinit.getAppComponent().inject(this);
        try {
            super.onCreate();
        } catch (OutOfMemoryError e) {
            Timber.e(e);
            Intent mStartActivity = DisplayMetrics.getContext().getPackageManager().getLaunchIntentForPackage(DisplayMetrics.getContext().getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            DisplayMetrics.getContext().startActivity(mStartActivity);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if(intent == null) return;
        // Set before either branch because sendNewMessage reads it at the end of both paths.
        editedMessageId = intent.getIntExtra("edit",0);
        // Takes at most ten queued attachments and removes them from the shared queue; with more
        // than ten, the rest wait for a later intent.
        ArrayList<AttachmentModel> attachmentModels = new ArrayList<>(SendAttachesDataHelper.getAttachmentModels());
        if (attachmentModels.size() == 0) {
            // No queued attachments: the attachment, forward and location strings come prebuilt in
            // the extras.
            sendNewMessage(intent.getStringExtra("userId"),
                    intent.getStringExtra("chatId"),
                    intent.getStringExtra("text"),
                    intent.getStringExtra("attachments"),
                    intent.getStringExtra("fvdIds"),
                    intent.getStringExtra("locationResLat"),
                    intent.getStringExtra("latitude"),
                    intent.getStringExtra("locationResLong"),
                    intent.getStringExtra("longitude"),
                    intent.getIntExtra("startMessageId",0),
                    new ArrayList<>());
        } else {
            uploadPhoto(attachmentModels,
                    intent.getStringExtra("userId"),
                    intent.getStringExtra("chatId"),
                    intent.getStringExtra("text"),
                    intent.getIntExtra("startMessageId",0),
                    intent);
        }
    }

    private void uploadPhoto(ArrayList<AttachmentModel> attaches,
                             String recipientId,
                             String chatId,
                             String text,
                             int startMessageId,
                             Intent intent) {
        // An empty chatId becomes null, so sendNewMessageUploaded treats the send as one to
        // recipientId; a non-empty or null chatId passes through unchanged.
        String chatFinalId = null;
        if (chatId != null && chatId.isEmpty()) {
        } else {
            chatFinalId = chatId;
        }

        if (attaches.size() == 0) {
            sendNewMessage(recipientId,
                    chatFinalId,
                    text,
                    intent.getStringExtra("attachments"),
                    intent.getStringExtra("fvdIds"),
                    intent.getStringExtra("locationResLat"),
                    intent.getStringExtra("latitude"),
                    intent.getStringExtra("locationResLong"),
                    intent.getStringExtra("longitude"),
                    startMessageId,
                    new ArrayList<>());
        } else {
            // Each gallery entry starts an upload of the whole list, and so does each video entry
            // without an attachment id; the callbacks put uploaded models at the index of the
            // entry they match, so the list keeps its size and order.
            for (int i = 0; i < attaches.size(); i++) {
                if (attaches.get(i).getType() != null && attaches.get(i).getType().equals("gallery")) {
                    UploadAttaches uploadAttaches = new UploadAttaches();
                    uploadAttaches.uploadSync(attaches, attaches1 -> {
                        for (AttachmentModel attachmentModel : attaches1) {
                            // Matches an uploaded model to a listed photo entry with the same url
                            // and a non-null attachment id; firstOrDefault gives null when none
                            // matches, and then nothing is replaced.
                            AttachmentModel findedExistAttach = Queryable.from(attaches).filter(item -> item.getUrl() != null && item.getUrl().equals(attachmentModel.getUrl()) && item.getType() != null && item.getType().equals("photo")).firstOrDefault();
                            if (findedExistAttach != null && findedExistAttach.getAttachment() != null) {
                                int index = attaches.indexOf(findedExistAttach);
                                if (index >= 0) {
                                    // Adds the photo prefix with the stored owner id unless
                                    // already present: owner 123 and id 456 give photo123_456.
                                    if (!attachmentModel.getAttachment().contains("photo"))
                                        attachmentModel.setAttachment("photo" + SharedHelper.getString("ownerId", "") + "_" + attachmentModel.getAttachment());
                                    attaches.set(index,
                                            attachmentModel);
                                }
                            }
                        }
                    });
                } else if (attaches.get(i).getType() != null && attaches.get(i).getType().equals("video") && (attaches.get(i).getAttachment() == null || attaches.get(i).getAttachment().isEmpty()))
                    new UploadAttaches().uploadSync(attaches, attaches12 -> {
                        // Same replacement as for gallery uploads, but matched against entries of
                        // type video and prefixed with video.
                        for (AttachmentModel attachmentModel : attaches12) {
                            AttachmentModel findedExistAttach = Queryable.from(attaches).filter(item -> item.getUrl() != null && item.getUrl().equals(attachmentModel.getUrl()) && item.getType() != null && item.getType().equals("video")).firstOrDefault();
                            if (findedExistAttach != null && findedExistAttach.getAttachment() != null) {
                                int index = attaches.indexOf(findedExistAttach);
                                if (index >= 0) {
                                    if (!attachmentModel.getAttachment().contains("video"))
                                        attachmentModel.setAttachment("video" + SharedHelper.getString("ownerId", "") + "_" + attachmentModel.getAttachment());
                                    attaches.set(index,
                                            attachmentModel);
                                }
                            }
                        }
                    });
                else if (attaches.get(i) != null && attaches.get(i).getType() != null && attaches.get(i).getType().equals("video") && (attaches.get(i).getAttachment() == null || !attaches.get(i).getAttachment().isEmpty()) && !attaches.get(i).getAttachment().contains("video")) {
                    // A video that already has an attachment id without the video prefix gets the
                    // owner-prefixed form, such as video123_789.
                    attaches.get(i).setAttachment("video" + SharedHelper.getString("ownerId", "") + "_" + attaches.get(i).getAttachment());
                }
            }

            sendNewMessageUploaded(attaches,
                    recipientId,
                    chatFinalId,
                    text,
                    startMessageId);
        }
    }

    /**
     * Builds the request strings from the model list and decides between a chat and a direct send;
     * a null list counts as empty.
     */
    public void sendNewMessageUploaded(ArrayList<AttachmentModel> attachmentModels, String recipientId, String chatId, String text, int startMessageId) {
        if(attachmentModels == null)
            attachmentModels = new ArrayList<>();
        String attachments = "";
        String replyIds = "";
        String locationResLat = "";
        String latitude = "";
        String locationResLong = "";
        String longitude = "";
        for (int i = 0; i < attachmentModels.size(); i++) {
            // A model with a latitude is a location: the last such model sets the coordinates, and
            // the lat and long markers are set with it.
            if (attachmentModels.get(i).getLatitude() != null) {
                latitude = attachmentModels.get(i).getLatitude();
                longitude = attachmentModels.get(i).getLongitude();
                locationResLat = "lat";
                locationResLong = "long";
            } else {
                // Models without a reply count are attachments, joined with commas, and a comma
                // follows each one except at the list's last index. Models with a reply count
                // append their reply ids to replyIds with no separator.
                if (attachmentModels.get(i).getReplyCount() == null) {
                    attachments += attachmentModels.get(i).getAttachment();
                    if (i < attachmentModels.size() - 1)
                        attachments += ",";
                } else
                    replyIds += attachmentModels.get(i).getReplyIds();
            }
        }
        String userId = "";
        // A non-null chatId means a chat send with an empty userId; otherwise recipientId becomes
        // the user and chatId becomes empty, so recipientId 42 with chatId null gives peer 42.
        if (chatId != null) {
            userId = "";
        } else {
            userId = recipientId;
            chatId = "";
        }

        sendNewMessage(userId,
                chatId,
                text,
                attachments,
                replyIds,
                locationResLat,
                latitude,
                locationResLong,
                longitude,
                startMessageId,
                attachmentModels);
    }

    /**
     * Sends or edits through Repo synchronously, retries on error code 6, broadcasts the outcome
     * and removes the stored pending copy keyed by peer and startMessageId.
     */
    private void sendNewMessage(String userId, String chatId, String text, String attachments, String forwardIds,
                                String locationResLat, String latitude, String locationResLong, String longitude,
                                int startMessageId, ArrayList<AttachmentModel> attachmentModels) {
        // A null attachment string ends the call before any request, broadcast or cleanup.
        if (attachments == null)
            return;
        int randomInt = (int) (Math.random() * Integer.MAX_VALUE);
        // The peer comes from userId (0 when empty), and a non-empty chatId overrides it: userId
        // "" and chatId "7" give peer 7.
        int peerIdInt = userId.isEmpty() ? 0 : Integer.valueOf(userId);

        if(chatId != null && !chatId.isEmpty()) {
            peerIdInt = Integer.valueOf(chatId);
        }

        MessagesResult messagesResult;

        // editedMessageId above 0 switches to an edit of that message, passing editedMessageId
        // where a send passes the random id.
        if(editedMessageId <= 0) {
            messagesResult = repo.messagesSendSync(String.valueOf(peerIdInt),
                    text,
                    attachments,
                    forwardIds,
                    latitude,
                    longitude,
                    randomInt,
                    accessToken.getCurrentUserToken());
        } else {
            messagesResult = repo.messagesEditSync(String.valueOf(peerIdInt),
                    text,
                    attachments,
                    forwardIds,
                    latitude,
                    longitude,
                    editedMessageId,
                    accessToken.getCurrentUserToken());
        }

        // on error code 6 wait a little and send again
        if(messagesResult != null && messagesResult.error != null && messagesResult.error.getErrorCode() == 6) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The retry repeats the whole request, broadcast and cleanup and draws a new random
            // id, so this call returns without its own broadcast; retries continue while code 6
            // comes back.
            sendNewMessage(userId,
                    chatId,
                    text,
                    attachments,
                    forwardIds,
                    locationResLat,
                    latitude,
                    locationResLong,
                    longitude,
                    startMessageId,
                    attachmentModels);
            return;
        }

        MessageUI message = null;
        if(messagesResult != null && messagesResult.messageUIList != null && !messagesResult.messageUIList.isEmpty()) {
            message = messagesResult.messageUIList.get(0);

            if (message.message.getAttachments() != null) {
                for (int i = 0; i < message.message.getAttachments().size(); i++) {
                    // Copies each local url onto the server attachment at the same index as its
                    // preview url, so MessageModel.areItemTheSameWith can match the returned
                    // message to the one shown before by preview url.
                    if (attachmentModels.size() > i)
                        message.message.getAttachments().get(i).setPreviewUrl(attachmentModels.get(i).getUrl());
                }
            }
        }

        Intent changeStatusIntent = new Intent();
        changeStatusIntent.setAction("intentSendNewMessageResult");
        changeStatusIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // Only a send the server accepted carries the (empty) id, so the receiver reports a failed
        // one as an error.
        if(messagesResult != null && messagesResult.error == null)
            changeStatusIntent.putExtra("startMessageId", "");
        if(message != null)
            changeStatusIntent.putExtra("SENDED_MESSAGE", message);
        // The broadcast goes out even when sending failed; in that case it carries neither the
        // message nor the id.
        sendBroadcast(changeStatusIntent);

        // Removes the stored pending copy whose recipient equals the peer and whose sendParcelId
        // equals startMessageId; both callbacks ignore the outcome.
        new ParcelSharedSentMessage().deleteMessage(peerIdInt, startMessageId, new ParcelSharedSentMessage.Result() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
