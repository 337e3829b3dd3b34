/*
 * Gson model of an audio track that maps thirteen JSON keys to read-only fields: ids, artist and
 * title, duration, date, stream url, the quality and explicit flags, track code, lyrics and genre
 * ids, and content restriction. Instances come from Gson through the no-argument constructor or
 * from the full constructor, whose parameters follow field order.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Audio implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("owner_id")
    @Expose
    private int ownerId;
    @SerializedName("artist")
    @Expose
    private String artist;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("duration")
    @Expose
    private int duration;
    @SerializedName("date")
    @Expose
    private int date;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * The JSON key is_hq maps to the field hq, which is read through getIsHq. The field can be
     * renamed without any JSON change because SerializedName fixes the key.
     */
    @SerializedName("is_hq")
    @Expose
    private boolean hq;
    @SerializedName("track_code")
    @Expose
    private String trackCode;
    @SerializedName("is_explicit")
    @Expose
    private boolean explicit;
    /**
     * lyricsId and genreId stay 0 when the JSON omits them, so 0 cannot be told apart from a
     * missing value.
     */
    @SerializedName("lyrics_id")
    @Expose
    private int lyricsId;
    @SerializedName("genre_id")
    @Expose
    private int genreId;
    /**
     * contentRestricted is kept as a raw int from JSON, and no meaning is attached to its values
     * here.
     */
    @SerializedName("content_restricted")
    @Expose
    private int contentRestricted;

    /**
     * Gson builds instances through this constructor and then fills the fields by reflection.
     */
    public Audio() {
    }

    public Audio(int id,
                 int ownerId,
                 String artist,
                 String title,
                 int duration,
                 int date,
                 String url,
                 boolean hq,
                 String trackCode,
                 boolean explicit,
                 int lyricsId,
                 int genreId,
                 int contentRestricted) {
        this.id = id;
        this.ownerId = ownerId;
        this.artist = artist;
        this.title = title;
        this.duration = duration;
        this.date = date;
        this.url = url;
        this.hq = hq;
        this.trackCode = trackCode;
        this.explicit = explicit;
        this.lyricsId = lyricsId;
        this.genreId = genreId;
        this.contentRestricted = contentRestricted;
    }

    public int getId() {
        return id;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public String getArtist() {
        return artist;
    }

    public String getTitle() {
        return title;
    }

    public int getDuration() {
        return duration;
    }

    public int getDate() {
        return date;
    }

    public String getUrl() {
        return url;
    }

    public boolean getIsHq() {
        return hq;
    }

    public String getTrackCode() {
        return trackCode;
    }

    public boolean getIsExplicit() {
        return explicit;
    }

    public int getLyricsId() {
        return lyricsId;
    }

    public int getGenreId() {
        return genreId;
    }

    public int getContentRestricted() {
        return contentRestricted;
    }

}
