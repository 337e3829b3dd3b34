/*
 * Models one attachment as a type string plus a nullable slot for each attachment kind, and Gson
 * fills each slot from the JSON key of the same name. Nothing in the class ties type to the slot
 * that is filled, so a reader has to check type or test the getters for null. The three preview
 * fields are not set by either constructor, so they stay null until their setters are called.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Attachment implements Serializable {

    /**
     * A free-form string taken from the JSON type key; it is not checked against which of the
     * slots below holds a value.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("gift")
    @Expose
    private Gift gift;
    @SerializedName("market")
    @Expose
    private Market market;
    @SerializedName("graffiti")
    @Expose
    private Graffiti graffiti;
    @SerializedName("link")
    @Expose
    private Link link;
    @SerializedName("audio")
    @Expose
    private Audio audio;
    @SerializedName("video")
    @Expose
    private Video video;
    @SerializedName("geo")
    @Expose
    private Geo geo;
    @SerializedName("photo")
    @Expose
    private Photo photo;
    @SerializedName("doc")
    @Expose
    private Doc doc;
    @SerializedName("wall")
    @Expose
    private Wall wall;
    @SerializedName("call")
    @Expose
    private Call call;
    @SerializedName("sticker")
    @Expose
    private Sticker sticker;
    @SerializedName("audio_message")
    @Expose
    private AudioMessage audioMessage;
    @SerializedName("album")
    @Expose
    private Album album;
    @SerializedName("note")
    @Expose
    private Note note;
    @SerializedName("page")
    @Expose
    private Page page;
    @SerializedName("poll")
    @Expose
    private Poll poll;
    private String previewDuration;

    /**
     * This setter is declared before its field, which Java allows, so it still writes the
     * previewUrl field below.
     */
    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    private String previewUrl;

    public String getPreviewAttachment() {
        return previewAttachment;
    }

    public void setPreviewAttachment(String previewAttachment) {
        this.previewAttachment = previewAttachment;
    }

    private String previewAttachment;


    /**
     * The parameter order differs from the field order, with audioMessage second and call last, so
     * positional calls must follow this list rather than the declarations. Any kind may be passed
     * as null, and the preview fields are left null.
     */
    public Attachment(String type,
                      AudioMessage audioMessage,
                      Note note,
                      Poll poll,
                      Page page,
                      Audio audio,
                      Market market,
                      Graffiti graffiti,
                      Gift gift,
                      Geo geo,
                      Wall wall,
                      Photo photo,
                      Album album,
                      Link link,
                      Video video,
                      Doc doc,
                      Sticker sticker,
                      Call call) {
        this.type = type;
        this.audioMessage = audioMessage;
        this.note = note;
        this.poll = poll;
        this.page = page;
        this.audio = audio;
        this.market = market;
        this.graffiti = graffiti;
        this.gift = gift;
        this.geo = geo;
        this.wall = wall;
        this.photo = photo;
        this.album = album;
        this.link = link;
        this.video = video;
        this.doc = doc;
        this.sticker = sticker;
        this.call = call;
    }

    /**
     * Gson uses this no-argument constructor to create the object before it sets fields from the
     * JSON, so every slot starts out null.
     */
    public Attachment() {

    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getPreviewDuration() {
        return previewDuration;
    }

    public void setPreviewDuration(String previewDuration) {
        this.previewDuration = previewDuration;
    }

    /**
     * Album has a getter but no setter, so its value comes only from the long constructor or from
     * Gson setting the field directly.
     */
    public Album getAlbum() {
        return album;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AudioMessage getAudioMessage() {
        return audioMessage;
    }

    public void setAudioMessage(AudioMessage audioMessage) {
        this.audioMessage = audioMessage;
    }

    public Market getMarket() {
        return market;
    }

    public void setMarket(Market market) {
        this.market = market;
    }

    public Audio getAudio() {
        return audio;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public Graffiti getGraffiti() {
        return graffiti;
    }

    public void setGraffiti(Graffiti graffiti) {
        this.graffiti = graffiti;
    }

    public Gift getGift() {
        return gift;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }

    public Geo getGeo() {
        return geo;
    }

    public void setGeo(Geo geo) {
        this.geo = geo;
    }

    public Wall getWall() {
        return wall;
    }

    public void setWall(Wall wall) {
        this.wall = wall;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public Link getLink() {
        return link;
    }

    public void setLink(Link link) {
        this.link = link;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public Doc getDoc() {
        return doc;
    }

    public void setDoc(Doc doc) {
        this.doc = doc;
    }

    public Sticker getSticker() {
        return sticker;
    }

    public void setSticker(Sticker sticker) {
        this.sticker = sticker;
    }

    public Call getCall() {
        return call;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public Note getNote() {
        return note;
    }

    public void setNote(Note note) {
        this.note = note;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public Poll getPoll() {
        return poll;
    }

    public void setPoll(Poll poll) {
        this.poll = poll;
    }
}
