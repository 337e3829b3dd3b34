/*
 * Holds one audio track's metadata as a Realm-persisted record: identifiers, artist and title
 * text, numeric duration, date and classification codes, a url, a track code and two flags. Values
 * enter through the all-fields constructor or through individual setters, and are read back
 * through the matching getters. Nothing is validated or derived, so each field holds exactly what
 * the caller last passed in.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmAudio extends RealmObject {

    private boolean isHq;
    private boolean isExplicit;
    private int id;
    private int ownerId;
    private String artist;
    private String title;
    private int duration;
    private int date;
    private String url;
    private String trackCode;
    private int lyricsId;
    private int genreId;
    private int contentRestricted;

    /**
     * Realm needs a public no-argument constructor to create instances when reading records; until
     * they are set, fields keep Java defaults of 0, false and null.
     */
    public RealmAudio() {

    }

    /**
     * Arguments are assigned by position in an order that differs from the field declarations:
     * isHq comes after url, and isExplicit after trackCode. The last three parameters are all int,
     * so swapping lyricsId, genreId and contentRestricted still compiles but stores the wrong
     * values.
     */
    public RealmAudio(int id, int ownerId, String artist, String title, int duration, int date, String url, boolean isHq, String trackCode, boolean isExplicit, int lyricsId, int genreId, int contentRestricted) {
        this.id = id;
        this.ownerId = ownerId;
        this.artist = artist;
        this.title = title;
        this.duration = duration;
        this.date = date;
        this.url = url;
        this.isHq = isHq;
        this.trackCode = trackCode;
        this.isExplicit = isExplicit;
        this.lyricsId = lyricsId;
        this.genreId = genreId;
        this.contentRestricted = contentRestricted;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isHq() {
        return isHq;
    }

    public void setHq(boolean hq) {
        isHq = hq;
    }

    public String getTrackCode() {
        return trackCode;
    }

    public void setTrackCode(String trackCode) {
        this.trackCode = trackCode;
    }

    /**
     * Both boolean accessors keep the is prefix on the getter only, so the setters are setHq and
     * setExplicit rather than setIsHq and setIsExplicit.
     */
    public boolean isExplicit() {
        return isExplicit;
    }

    public void setExplicit(boolean explicit) {
        isExplicit = explicit;
    }

    public int getLyricsId() {
        return lyricsId;
    }

    public void setLyricsId(int lyricsId) {
        this.lyricsId = lyricsId;
    }

    public int getGenreId() {
        return genreId;
    }

    public void setGenreId(int genreId) {
        this.genreId = genreId;
    }

    public int getContentRestricted() {
        return contentRestricted;
    }

    public void setContentRestricted(int contentRestricted) {
        this.contentRestricted = contentRestricted;
    }
}
