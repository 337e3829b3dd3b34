/*
 * Envelope whose response key holds a JSON array, read into a list of Profile, next to an optional
 * Error. Api.getLikesImages returns it.
 */
package com.application.repo.model.uimodel.users;

import com.application.repo.model.uimodel.Error;
import com.application.repo.model.uimodel.Profile;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Вспомогательная модель для списка профилей пользователей.
 *
 */
public class UsersResponse {

    @Expose
    @SerializedName("response")
    private List<Profile> profiles;
    @Expose
    @SerializedName("error")
    private Error error;

    /**
     * This is the only constructor, and it takes arguments. Gson still builds instances by
     * allocating the object without a constructor and then setting the fields directly.
     */
    public UsersResponse(List<Profile> profiles, Error error) {
        this.profiles = profiles;
        this.error = error;
    }

    public List<Profile> getProfiles() {
        return profiles;
    }

    public void setProfiles(List<Profile> profiles) {
        this.profiles = profiles;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

}
