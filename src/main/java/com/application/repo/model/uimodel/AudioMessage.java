/*
 * Gson model of a voice message whose ids, duration, waveform samples, two download links and
 * access key come from JSON. Duration and waveform also have setters, so an instance can be
 * completed after it is created.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * audioFile is not read from JSON: it marks a voice message recorded on this device.
 */
public class AudioMessage implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("owner_id")
    @Expose
    private int ownerId;
    @SerializedName("duration")
    @Expose
    private int duration;
    /**
     * The list is stored and returned by reference, so a change made through getWaveform, or to a
     * list passed to setWaveform, shows up in this object. It is null when the JSON has no
     * waveform key.
     */
    @SerializedName("waveform")
    @Expose
    private List<Integer> waveform;
    @SerializedName("link_ogg")
    @Expose
    private String linkOgg;
    @SerializedName("link_mp3")
    @Expose
    private String linkMp3;
    @SerializedName("access_key")
    @Expose
    private String accessKey;
    /**
     * Starts false with both constructors, and only setAudioFile changes it.
     */
    private boolean audioFile;

    /**
     * Gson builds instances through this constructor and fills the exposed fields by reflection.
     */
    public AudioMessage() {
    }

    public AudioMessage(int id,
                        int ownerId,
                        int duration,
                        List<Integer> waveform,
                        String linkOgg,
                        String linkMp3,
                        String accessKey) {
        this.id = id;
        this.ownerId = ownerId;
        this.duration = duration;
        this.waveform = waveform;
        this.linkOgg = linkOgg;
        this.linkMp3 = linkMp3;
        this.accessKey = accessKey;
    }

    public int getId() {
        return id;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<Integer> getWaveform() {
        return waveform;
    }

    public void setWaveform(List<Integer> waveform) {
        this.waveform = waveform;
    }

    public String getLinkOgg() {
        return linkOgg;
    }

    public String getLinkMp3() {
        return linkMp3;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAudioFile(boolean audioFile) {
        this.audioFile = audioFile;
    }

}
