/*
 * Holds notification settings mapped by Gson: an int disabled_until value and the disabled_forever
 * and no_sound flags, each left at its Java default when its key is missing.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushSettings implements Serializable {

    /**
     * A primitive int, so a missing disabled_until key reads as 0; no unit or time base is defined
     * here.
     */
    @SerializedName("disabled_until")
    @Expose
    private int disabledUntil;

    public int getDisabledUntil() {
        return disabledUntil;
    }

    public void setDisabledUntil(int disabledUntil) {
        this.disabledUntil = disabledUntil;
    }

    @SerializedName("disabled_forever")
    @Expose
    private boolean disabledForever;

    @SerializedName("no_sound")
    @Expose
    private boolean noSound;

    public PushSettings() {

    }

    /**
     * The parameter order is noSound, disabledUntil, disabledForever, which differs from the field
     * order, so positional callers must follow this list.
     */
    public PushSettings(boolean noSound,
                        int disabledUntil,
                        boolean disabledForever) {
        this.noSound = noSound;
        this.disabledUntil = disabledUntil;
        this.disabledForever = disabledForever;
    }

    public boolean getNoSound() {
        return noSound;
    }

    public void setNoSound(boolean noSound) {
        this.noSound = noSound;
    }

    public boolean getDisabledForever() {
        return disabledForever;
    }

    public void setDisabledForever(boolean disabledForever) {
        this.disabledForever = disabledForever;
    }
}
