/*
 * Mutable bean for one messenger message as displayed and resent: text, sender and peer ids as
 * strings, a timestamp, read and outgoing markers as strings, attachments, nested messages of the
 * same type, and chat action fields. A second group of fields tracks local send state: whether the
 * message is sending, has failed or carries attachments, the post attachments kept for a resend,
 * and a parcel id. Accessors only store and return references, and no field is validated.
 */
package com.application.vfeed.section.messenger.messenger.model;

import java.util.ArrayList;

public class GlobalMessageModel {
    private int id;
    private String body;
    private String userID;
    private String fromID;
    /**
     * Stored as a raw long; this class applies no unit or conversion.
     */
    private long date;
    /**
     * Kept as a string rather than a boolean, so callers compare text values; the same holds for
     * out below.
     */
    private String readState;
    private String out;
    /**
     * Unqualified, so under Java's rules this resolves to the AttachmentModel in this package, a
     * different type from the post AttachmentModel used for attachmentModelsReSend.
     */
    private ArrayList<AttachmentModel> attachmentModels;
    /**
     * Nested messages of this same type, so a message can carry other messages; null until set.
     */
    private ArrayList<GlobalMessageModel> fvdMessage;
    private boolean messageDateDown;
    /**
     * The only collection created at construction, so getVoiceSizes returns an empty list rather
     * than null unless setVoiceSizes replaces it.
     */
    private ArrayList<ArrayList<Integer>> voiceSizes = new ArrayList<>();
    private String userName;
    private String userPhoto;
    private String chatId;
    private String action;
    private String actionText;

    private boolean longClicked;

    //при отправке сообщения
    private boolean sendingMsg;

    /**
     * This class does not enforce any combination of sendingMsg, sendingError and sendingAttach;
     * each flag is set on its own.
     */
    private boolean sendingError;

    private boolean sendingAttach;

    /**
     * Fully qualified because the short AttachmentModel name in this file already means this
     * package's type.
     */
    private ArrayList<com.application.vfeed.post.AttachmentModel> attachmentModelsReSend;

    /**
     * Starts at 0 until a width is stored.
     */
    private float maxLinesWidth;

    /**
     * Defaults to 0 until a parcel id is assigned.
     */
    private int sendParcelId;

    public int getSendParcelId() {
        return sendParcelId;
    }

    public void setSendParcelId(int sendParcelId) {
        this.sendParcelId = sendParcelId;
    }

    public float getMaxLinesWidth() {
        return maxLinesWidth;
    }

    public void setMaxLinesWidth(float maxLinesWidth) {
        this.maxLinesWidth = maxLinesWidth;
    }

    public ArrayList<com.application.vfeed.post.AttachmentModel> getAttachmentModelsReSend() {
        return attachmentModelsReSend;
    }

    public void setAttachmentModelsReSend(ArrayList<com.application.vfeed.post.AttachmentModel> attachmentModelsReSend) {
        this.attachmentModelsReSend = attachmentModelsReSend;
    }

    public boolean isSendingMsg() {
        return sendingMsg;
    }

    public void setSendingMsg(boolean sendingMsg) {
        this.sendingMsg = sendingMsg;
    }

    public boolean isSendingError() {
        return sendingError;
    }

    public void setSendingError(boolean sendingError) {
        this.sendingError = sendingError;
    }

    public boolean isSendingAttach() {
        return sendingAttach;
    }

    public void setSendingAttach(boolean sendingAttach) {
        this.sendingAttach = sendingAttach;
    }

    public boolean isLongClicked() {
        return longClicked;
    }

    public void setLongClicked(boolean longClicked) {
        this.longClicked = longClicked;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public ArrayList<ArrayList<Integer>> getVoiceSizes() {
        return voiceSizes;
    }

    /**
     * Replaces the list reference; passing null makes getVoiceSizes return null.
     */
    public void setVoiceSizes(ArrayList<ArrayList<Integer>> voiceSizes) {
        this.voiceSizes = voiceSizes;
    }

    public boolean isMessageDateDown() {
        return messageDateDown;
    }

    public void setMessageDateDown(boolean messageDateDown) {
        this.messageDateDown = messageDateDown;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this model.
     */
    public ArrayList<GlobalMessageModel> getFvdMessage() {
        return fvdMessage;
    }

    public void setFvdMessage(ArrayList<GlobalMessageModel> fvdMessage) {
        this.fvdMessage = fvdMessage;
    }

    public ArrayList<AttachmentModel> getAttachmentModels() {
        return attachmentModels;
    }

    public void setAttachmentModels(ArrayList<AttachmentModel> attachmentModels) {
        this.attachmentModels = attachmentModels;
    }


    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getBody() {
        return body;
    }
    public void setBody(String body) {
        this.body = body;
    }
    public String getUserID() {
        return userID;
    }
    public void setUserID(String userID) {
        this.userID = userID;
    }
    public String getFromID() {
        return fromID;
    }
    public void setFromID(String fromID) {
        this.fromID = fromID;
    }
    public long getDate() {
        return date;
    }
    public void setDate(long date) {
        this.date = date;
    }
    public String getReadState() {
        return readState;
    }
    public void setReadState(String readState) {
        this.readState = readState;
    }
    public String getOut() {
        return out;
    }
    public void setOut(String out) {
        this.out = out;
    }
}
