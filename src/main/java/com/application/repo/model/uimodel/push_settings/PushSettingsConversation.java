/*
 * Holds one conversation's push settings as Gson reads them: peer id, sound and disabled_until.
 * All three are plain ints that default to 0 when their key is missing.
 */
package com.application.repo.model.uimodel.push_settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushSettingsConversation {
    @SerializedName("peer_id")
    @Expose
    private int peer_id;
    @SerializedName("sound")
    @Expose
    private int sound;
    /**
     * Read as a 32-bit int, so a JSON number above 2147483647 fails to parse instead of wrapping
     * around.
     */
    @SerializedName("disabled_until")
    @Expose
    private int disabledUntil;

    public PushSettingsConversation() {
    }

    public PushSettingsConversation(int peer_id, int sound, int disabledUntil) {
        super();
        this.peer_id = peer_id;
        this.sound = sound;
        this.disabledUntil = disabledUntil;
    }

    public int getSound() {
        return sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    public int getDisabledUntil() {
        return disabledUntil;
    }

    public void setDisabledUntil(int disabledUntil) {
        this.disabledUntil = disabledUntil;
    }

    public int getPeer_id() {
        return peer_id;
    }

    public void setPeer_id(int peer_id) {
        this.peer_id = peer_id;
    }

}
