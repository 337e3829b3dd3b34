/*
 * Holds one chat message as Gson parses it: sender and peer ids, text, attachments, forwarded
 * messages, an optional action and geo point, and a list of voice bar heights that the app fills
 * itself. Forwarded messages are Message objects too, so a message can nest others to whatever
 * depth the JSON gives. date, out, peer id, text and attachments have setters, so the app can
 * adjust a message after parsing; the other fields are fixed once set.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * voiceSizes is not read from JSON: the messenger fills it with the bar heights of voice
 * attachments. It starts empty, so it can be filled on any message.
 */
public class Message implements Serializable {

    @SerializedName("date")
    @Expose
    private int date;
    @SerializedName("from_id")
    @Expose
    private int fromId;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("out")
    @Expose
    private int out;
    @SerializedName("peer_id")
    @Expose
    private int peerId;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("conversation_message_id")
    @Expose
    private int conversationMessageId;
    /**
     * Parsed recursively with this same class. It stays null rather than empty when the JSON has
     * no fwd_messages key, so code that iterates it must check for null first.
     */
    @SerializedName("fwd_messages")
    @Expose
    private List<Message> fwdMessages;
    @SerializedName("important")
    @Expose
    private boolean important;
    @SerializedName("random_id")
    @Expose
    private int randomId;
    /**
     * Also null rather than empty when absent. setAttachments replaces the list reference outright
     * instead of adding to it.
     */
    @SerializedName("attachments")
    @Expose
    private List<Attachment> attachments;
    @SerializedName("is_hidden")
    @Expose
    private boolean isHidden;
    @SerializedName("update_time")
    @Expose
    private int updateTime;
    @SerializedName("action")
    @Expose
    private Action action;
    /**
     * Gson builds a Message with the no-argument constructor, so this empty list already exists
     * after parsing. It is not transient, so Java serialization keeps whatever heights were added.
     */
    private ArrayList<ArrayList<Integer>> voiceSizes = new ArrayList<>();
    @SerializedName("geo")
    @Expose
    private Geo geo;

    public Message() {
    }

    /**
     * The voiceSizes argument replaces the empty default, so passing null makes getVoiceSizes
     * return null. The parameter sits before geo, matching the field order.
     */
    public Message(int date,
                   int fromId,
                   int id,
                   int out,
                   int peerId,
                   String text,
                   int conversationMessageId,
                   List<Message> fwdMessages,
                   boolean important,
                   int randomId,
                   List<Attachment> attachments,
                   boolean isHidden,
                   int updateTime,
                   Action action,
                   ArrayList<ArrayList<Integer>> voiceSizes,
                   Geo geo) {
        this.date = date;
        this.fromId = fromId;
        this.id = id;
        this.out = out;
        this.peerId = peerId;
        this.text = text;
        this.conversationMessageId = conversationMessageId;
        this.fwdMessages = fwdMessages;
        this.important = important;
        this.randomId = randomId;
        this.attachments = attachments;
        this.isHidden = isHidden;
        this.updateTime = updateTime;
        this.action = action;
        this.voiceSizes = voiceSizes;
        this.geo = geo;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getFromId() {
        return fromId;
    }

    public int getId() {
        return id;
    }

    public int getOut() {
        return out;
    }

    public void setOut(int out) {
        this.out = out;
    }

    public int getPeerId() {
        return peerId;
    }

    public void setPeerId(int peerId) {
        this.peerId = peerId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getConversationMessageId() {
        return conversationMessageId;
    }

    public List<Message> getFwdMessages() {
        return fwdMessages;
    }

    public boolean getImportant() {
        return important;
    }

    public int getRandomId() {
        return randomId;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public boolean getHidden() {
        return isHidden;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public Action getAction() {
        return action;
    }

    /**
     * Returns the live list, so elements added through it are stored on this message.
     */
    public ArrayList<ArrayList<Integer>> getVoiceSizes() {
        return voiceSizes;
    }

    public Geo getGeo() {
        return geo;
    }

}
