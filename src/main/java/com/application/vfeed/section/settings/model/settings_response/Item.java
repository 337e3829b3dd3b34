/*
 * Gson model for one element of the settings response, mapping the JSON keys peer_id, sound and
 * disabled_until to boxed Integer fields with a getter and setter each.
 */
package com.application.vfeed.section.settings.model.settings_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    /**
     * Integer rather than int, so a key missing from the JSON leaves null instead of 0; callers
     * unboxing these values must check for null first.
     */
    @SerializedName("peer_id")
    @Expose
    private Integer peerId;
    @SerializedName("sound")
    @Expose
    private Integer sound;
    @SerializedName("disabled_until")
    @Expose
    private Integer disabledUntil;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Item() {
    }

    public Item(Integer peerId, Integer sound, Integer disabledUntil) {
        this.peerId = peerId;
        this.sound = sound;
        this.disabledUntil = disabledUntil;
    }

    public Integer getPeerId() {
        return peerId;
    }

    public void setPeerId(Integer peerId) {
        this.peerId = peerId;
    }

    public Integer getSound() {
        return sound;
    }

    public void setSound(Integer sound) {
        this.sound = sound;
    }

    public Integer getDisabledUntil() {
        return disabledUntil;
    }

    public void setDisabledUntil(Integer disabledUntil) {
        this.disabledUntil = disabledUntil;
    }

}
