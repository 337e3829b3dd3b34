/*
 * Holds one action record in Realm: a type string, a member id and text, each with a setter that
 * returns this for chaining.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmAction extends RealmObject {
    /**
     * Each constant equals the name of the field it labels.
     */
    public static final String TYPE = "type";
    public static final String MEMBER_ID = "member_id";
    public static final String TEXT = "text";

    private String type;
    private int member_id;
    private String text;

    public RealmAction() {
    }

    /**
     * Parameter order is type, text, member_id, not field order; swapping the two strings still
     * compiles.
     */
    public RealmAction(String type, String text, int member_id) {
        this.type = type;
        this.text = text;
        this.member_id = member_id;
    }

    public RealmAction setType(String type) {
        this.type = type;
        return this;
    }

    public String getType() {
        return type;
    }

    public RealmAction setMember_id(int member_id) {
        this.member_id = member_id;
        return this;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getText() {
        return text;
    }

    public RealmAction setText(String text) {
        this.text = text;
        return this;
    }
}
