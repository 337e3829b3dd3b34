/*
 * A plain mutable holder with no logic: each field starts at its Java default, null for strings
 * and 0 for numbers, and changes only through its setter, so a field no setter call reached stays
 * null or 0. Values are stored as given, with no validation. Only some fields have getters.
 */
package com.application.vfeed.section.messenger.messenger.model;

/**
 * One attachment of a message as parsed from the API JSON (ParceJsonMessages) or built after an
 * upload (SendVoiceMessage): ids, titles, urls, sizes, and for voice messages the duration in
 * seconds and the waveform as JSON array text.
 */
public class AttachmentModel {
    /**
     * The type string is stored as passed; this class does not restrict its values.
     */
    private String type;
    /**
     * Number of the message holding the attachment; 0 if never set.
     */
    private int messageId;
    /**
     * Ids are kept as strings exactly as received; nothing here parses them as numbers.
     */
    private String id;
    private String ownerId;
    private String title;
    private String caption;
    private String description;
    private String docUrl;
    private String photoUrl;
    /**
     * Width and height stay 0 when no dimensions were set.
     */
    private int width;
    private int height;
    /**
     * Size is an int, so a value above Integer.MAX_VALUE cannot be held here.
     */
    private int size;
    private String ext;
    /**
     * Date is a long, unlike the int fields, so any epoch value the caller passes fits.
     */
    private long date;
    private int docType;
    private int duration;
    /**
     * Waveform text is stored as is; whoever reads it must parse the array.
     */
    private String waveform;
    private String album_id;
    private String accesKey;
    private String postId;
    /**
     * Comment and view counts default to 0 when unset, which cannot be told apart from a real
     * zero.
     */
    private int comments;
    private int views;
    private String artist;
    private String country;
    private String city;
    /**
     * Coordinates are one string; splitting them into latitude and longitude is left to the
     * reader.
     */
    private String coordinates;

    public void setType(String type) {
        this.type = type;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getWaveform() {
        return waveform;
    }

    public void setWaveform(String waveform) {
        this.waveform = waveform;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public String getAccesKey() {
        return accesKey;
    }

    public void setAccesKey(String accesKey) {
        this.accesKey = accesKey;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }
}
