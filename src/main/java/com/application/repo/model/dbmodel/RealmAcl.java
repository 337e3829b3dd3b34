/*
 * Stores six permission flags as one Realm object, one boolean per permission. Each string
 * constant equals the name of its matching field. Every setter returns the same instance so calls
 * can be chained. The no-argument constructor leaves every flag false.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmAcl extends RealmObject {
    /**
     * Each constant must stay equal to its field name; renaming a field alone leaves the constant
     * naming a field that no longer exists.
     */
    public static final String CAN_INVITE = "can_invite";
    public static final String CAN_CHANGE_INFO = "can_change_info";
    public static final String CAN_CHANGE_PIN = "can_change_pin";
    public static final String CAN_PROMOTE_USERS = "can_promote_users";
    public static final String CAN_SEE_INVITE_LINK = "can_see_invite_link";
    public static final String CAN_CHANGE_INVITE_LINK = "can_change_invite_link";

    /**
     * Field names use underscores and match the constants above, so keep both in step.
     */
    private boolean can_invite;
    private boolean can_change_info;
    private boolean can_change_pin;
    private boolean can_promote_users;
    private boolean can_see_invite_link;
    private boolean can_change_invite_link;

    /**
     * Realm needs a public no-argument constructor to create instances, and Java defaults every
     * flag here to false.
     */
    public RealmAcl() {
    }

    /**
     * Arguments follow field declaration order, so swapping two booleans compiles but stores the
     * wrong permissions.
     */
    public RealmAcl(boolean can_invite, boolean can_change_info, boolean can_change_pin, boolean can_promote_users, boolean can_see_invite_link, boolean can_change_invite_link) {
        this.can_invite = can_invite;
        this.can_change_info = can_change_info;
        this.can_change_pin = can_change_pin;
        this.can_promote_users = can_promote_users;
        this.can_see_invite_link = can_see_invite_link;
        this.can_change_invite_link = can_change_invite_link;
    }

    /**
     * Returns this for chaining, for example new
     * RealmAcl().setCan_invite(true).setCan_change_pin(true) sets two flags and leaves four false.
     */
    public RealmAcl setCan_invite(boolean can_invite) {
        this.can_invite = can_invite;
        return this;
    }

    public boolean getCan_invite() {
        return can_invite;
    }

    public RealmAcl setCan_change_info(boolean can_change_info) {
        this.can_change_info = can_change_info;
        return this;
    }

    public boolean getCan_change_info() {
        return can_change_info;
    }

    public RealmAcl setCan_change_pin(boolean can_change_pin) {
        this.can_change_pin = can_change_pin;
        return this;
    }

    public boolean getCan_change_pin() {
        return can_change_pin;
    }

    public RealmAcl setCan_promote_users(boolean can_promote_users) {
        this.can_promote_users = can_promote_users;
        return this;
    }

    public boolean getCan_promote_users() {
        return can_promote_users;
    }

    public RealmAcl setCan_see_invite_link(boolean can_see_invite_link) {
        this.can_see_invite_link = can_see_invite_link;
        return this;
    }

    public boolean getCan_see_invite_link() {
        return can_see_invite_link;
    }

    public RealmAcl setCan_change_invite_link(boolean can_change_invite_link) {
        this.can_change_invite_link = can_change_invite_link;
        return this;
    }

    public boolean getCan_change_invite_link() {
        return can_change_invite_link;
    }
}
