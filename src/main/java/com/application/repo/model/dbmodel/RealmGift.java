/*
 * Realm-persisted record of an int id and three strings, thumb256, thumb96 and thumb48. It has no
 * field-name constants, and its setters return void rather than this, so values are set one
 * statement at a time.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmGift extends RealmObject {

    private int id;
    private String thumb256;
    private String thumb96;
    private String thumb48;

    public RealmGift() {
    }

    /**
     * Takes the thumb strings from the highest number to the lowest, matching field order; all
     * four arguments are stored without checks.
     */
    public RealmGift(int id, String thumb256, String thumb96, String thumb48) {
        this.id = id;
        this.thumb256 = thumb256;
        this.thumb96 = thumb96;
        this.thumb48 = thumb48;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getThumb256() {
        return thumb256;
    }

    public void setThumb256(String thumb256) {
        this.thumb256 = thumb256;
    }

    public String getThumb96() {
        return thumb96;
    }

    public void setThumb96(String thumb96) {
        this.thumb96 = thumb96;
    }

    public String getThumb48() {
        return thumb48;
    }

    public void setThumb48(String thumb48) {
        this.thumb48 = thumb48;
    }
}
