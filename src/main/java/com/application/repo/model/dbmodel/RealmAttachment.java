/*
 * Holds one attachment in Realm as a type string plus seventeen nullable links, one per kind of
 * content. Nothing here ties type to which link is set, or limits how many links are set. Some
 * setters return this and others return void, so a chain must end at a void setter such as
 * setRealmPage or setRealmCall. Reading code should check getType and treat the other getters as
 * possibly null.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmAttachment extends RealmObject {
    /**
     * Free-form kind label with no constants defined here; every link stays null unless it is set.
     */
    private String type;
    private RealmNote realmNote;
    private RealmPoll realmPoll;
    private RealmPage realmPage;
    private RealmAudioMessage realmAudio_message;
    private RealmAudio realmAudio;
    private RealmMarket realmMarket;
    private RealmGraffiti realmGraffiti;
    private RealmGift realmGift;
    private RealmGeo realmGeo;
    private RealmVideo realmVideo;
    /**
     * Named wall rather than realmWall, so its accessors are getWall and setWall.
     */
    private RealmWall wall;
    private RealmPhoto realmPhoto;
    private RealmDoc realmDoc;
    private RealmLink realmLink;
    private RealmSticker realmSticker;
    private RealmCall realmCall;
    /**
     * Has a getter but no setter, so an album can only be attached through the full constructor.
     */
    private RealmAlbum realmAlbum;

    /**
     * Realm requires this constructor; type and every link start null.
     */
    public RealmAttachment() {
    }

    /**
     * Parameters follow field declaration order, so pass null for each kind that is absent. For
     * example, a photo attachment passes its RealmPhoto thirteenth, after type, note, poll, page,
     * audio message, audio, market, graffiti, gift, geo, video and wall, and null in every other
     * link.
     */
    public RealmAttachment(String type, RealmNote realmNote, RealmPoll realmPoll, RealmPage realmPage, RealmAudioMessage realmAudio_message, RealmAudio realmAudio, RealmMarket realmMarket, RealmGraffiti realmGraffiti, RealmGift realmGift, RealmGeo realmGeo, RealmVideo realmVideo, RealmWall wall, RealmPhoto realmPhoto, RealmDoc realmDoc, RealmLink realmLink, RealmSticker realmSticker, RealmCall realmCall, RealmAlbum realmAlbum) {
        this.type = type;
        this.realmNote = realmNote;
        this.realmPoll = realmPoll;
        this.realmPage = realmPage;
        this.realmAudio_message = realmAudio_message;
        this.realmAudio = realmAudio;
        this.realmMarket = realmMarket;
        this.realmGraffiti = realmGraffiti;
        this.realmGift = realmGift;
        this.realmGeo = realmGeo;
        this.realmVideo = realmVideo;
        this.wall = wall;
        this.realmPhoto = realmPhoto;
        this.realmDoc = realmDoc;
        this.realmLink = realmLink;
        this.realmSticker = realmSticker;
        this.realmCall = realmCall;
        this.realmAlbum = realmAlbum;
    }

    public RealmAlbum getRealmAlbum() {
        return realmAlbum;
    }

    public RealmPage getRealmPage() {
        return realmPage;
    }

    /**
     * Returns void, unlike setType, so it cannot sit in the middle of a chain.
     */
    public void setRealmPage(RealmPage realmPage) {
        this.realmPage = realmPage;
    }

    public RealmPoll getRealmPoll() {
        return realmPoll;
    }

    public void setRealmPoll(RealmPoll realmPoll) {
        this.realmPoll = realmPoll;
    }

    public RealmNote getRealmNote() {
        return realmNote;
    }

    public void setRealmNote(RealmNote realmNote) {
        this.realmNote = realmNote;
    }

    public RealmGeo getRealmGeo() {
        return realmGeo;
    }

    public void setRealmGeo(RealmGeo realmGeo) {
        this.realmGeo = realmGeo;
    }

    public RealmGift getRealmGift() {
        return realmGift;
    }

    public void setRealmGift(RealmGift realmGift) {
        this.realmGift = realmGift;
    }

    public RealmMarket getRealmMarket() {
        return realmMarket;
    }

    public void setRealmMarket(RealmMarket realmMarket) {
        this.realmMarket = realmMarket;
    }

    public RealmAudio getRealmAudio() {
        return realmAudio;
    }

    public void setRealmAudio(RealmAudio realmAudio) {
        this.realmAudio = realmAudio;
    }

    public RealmSticker getRealmSticker() {
        return realmSticker;
    }

    public void setRealmSticker(RealmSticker realmSticker) {
        this.realmSticker = realmSticker;
    }

    /**
     * Returns this, so new RealmAttachment().setType(t).setRealmPhoto(p) builds a record in one
     * expression.
     */
    public RealmAttachment setType(String type) {
        this.type = type;
        return this;
    }

    public String getType() {
        return type;
    }

    /**
     * The field and accessors keep the underscore in realmAudio_message, so look them up by that
     * exact name.
     */
    public RealmAttachment setRealmAudio_message(RealmAudioMessage realmAudio_message) {
        this.realmAudio_message = realmAudio_message;
        return this;
    }

    public RealmAudioMessage getRealmAudio_message() {
        return realmAudio_message;
    }

    public RealmAttachment setRealmGraffiti(RealmGraffiti realmGraffiti) {
        this.realmGraffiti = realmGraffiti;
        return this;
    }

    public RealmGraffiti getRealmGraffiti() {
        return realmGraffiti;
    }

    public RealmAttachment setRealmVideo(RealmVideo realmVideo) {
        this.realmVideo = realmVideo;
        return this;
    }

    public RealmVideo getRealmVideo() {
        return realmVideo;
    }

    /**
     * Returns this like setType; it fills the link stored under the name wall.
     */
    public RealmAttachment setWall(RealmWall wall) {
        this.wall = wall;
        return this;
    }

    public RealmWall getWall() {
        return wall;
    }

    public RealmAttachment setRealmPhoto(RealmPhoto realmPhoto) {
        this.realmPhoto = realmPhoto;
        return this;
    }

    public RealmPhoto getRealmPhoto() {
        return realmPhoto;
    }

    public RealmAttachment setRealmDoc(RealmDoc realmDoc) {
        this.realmDoc = realmDoc;
        return this;
    }

    public RealmDoc getRealmDoc() {
        return realmDoc;
    }

    public RealmAttachment setRealmLink(RealmLink realmLink) {
        this.realmLink = realmLink;
        return this;
    }

    public RealmLink getRealmLink() {
        return realmLink;
    }

    /**
     * Returns null unless a call was passed to the full constructor or set through setRealmCall.
     */
    public RealmCall getRealmCall() {
        return realmCall;
    }

    /**
     * Void return, so this setter must be the last call in any chain.
     */
    public void setRealmCall(RealmCall realmCall) {
        this.realmCall = realmCall;
    }
}
