/*
 * Holds six permission flags for a chat, which Gson reads from and writes to JSON under snake_case
 * keys into primitive booleans. An instance comes either from Gson, which calls the no-argument
 * constructor and then fills the fields, or from the six-argument constructor, and setters can
 * change any flag afterwards. Because it is Serializable, Java serialization of an object that
 * holds an Acl, such as ChatSettings, also writes these flags.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Acl implements Serializable {

    /**
     * Every flag is a primitive boolean, so a key missing from the JSON leaves it false rather
     * than null, and a reader cannot tell a missing key from an explicit false.
     */
    @SerializedName("can_invite")
    @Expose
    private boolean canInvite;
    @SerializedName("can_change_info")
    @Expose
    private boolean canChangeInfo;
    @SerializedName("can_change_pin")
    @Expose
    private boolean canChangePin;
    @SerializedName("can_promote_users")
    @Expose
    private boolean canPromoteUsers;
    @SerializedName("can_see_invite_link")
    @Expose
    private boolean canSeeInviteLink;
    @SerializedName("can_change_invite_link")
    @Expose
    private boolean canChangeInviteLink;

    public Acl() {
    }

    /**
     * All six arguments are positional booleans, so swapping two still compiles; the order here
     * matches the field order above, and callers must follow it exactly.
     */
    public Acl(boolean canInvite,
               boolean canChangeInfo,
               boolean canChangePin,
               boolean canPromoteUsers,
               boolean canSeeInviteLink,
               boolean canChangeInviteLink) {
        this.canInvite = canInvite;
        this.canChangeInfo = canChangeInfo;
        this.canChangePin = canChangePin;
        this.canPromoteUsers = canPromoteUsers;
        this.canSeeInviteLink = canSeeInviteLink;
        this.canChangeInviteLink = canChangeInviteLink;
    }

    /**
     * The accessors use a get prefix rather than is, so any code that looks them up by name must
     * use these names as written.
     */
    public boolean getCanInvite() {
        return canInvite;
    }

    public void setCanInvite(boolean canInvite) {
        this.canInvite = canInvite;
    }

    public boolean getCanChangeInfo() {
        return canChangeInfo;
    }

    public void setCanChangeInfo(boolean canChangeInfo) {
        this.canChangeInfo = canChangeInfo;
    }

    public boolean getCanChangePin() {
        return canChangePin;
    }

    public void setCanChangePin(boolean canChangePin) {
        this.canChangePin = canChangePin;
    }

    public boolean getCanPromoteUsers() {
        return canPromoteUsers;
    }

    public void setCanPromoteUsers(boolean canPromoteUsers) {
        this.canPromoteUsers = canPromoteUsers;
    }

    public boolean getCanSeeInviteLink() {
        return canSeeInviteLink;
    }

    public void setCanSeeInviteLink(boolean canSeeInviteLink) {
        this.canSeeInviteLink = canSeeInviteLink;
    }

    public boolean getCanChangeInviteLink() {
        return canChangeInviteLink;
    }

    public void setCanChangeInviteLink(boolean canChangeInviteLink) {
        this.canChangeInviteLink = canChangeInviteLink;
    }

}
