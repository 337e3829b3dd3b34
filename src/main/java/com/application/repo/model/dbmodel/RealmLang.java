/*
 * Realm-persisted wrapper around a single string value, with VALUE holding that field's name for
 * queries. The setter returns this for chaining.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmLang extends RealmObject {

    public static final String VALUE = "value";

    private String value;

    public RealmLang() {
    }

    public RealmLang(String value) {
        this.value = value;
    }

    public RealmLang setValue(String value) {
        this.value = value;
        return this;
    }

    public String getValue() {
        return value;
    }
}
