/*
 * Holds a price as a Realm-persisted record: an amount kept as a string, a linked RealmCurrency
 * object and a display text, set through the constructor or plain void setters.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmPrice extends RealmObject {
    private String amount;
    private RealmCurrency currency;
    private String text;

    /**
     * No-argument constructor that Realm uses to create instances when it reads stored records.
     */
    public RealmPrice() {
    }

    public RealmPrice(String amount, RealmCurrency currency, String text) {
        this.amount = amount;
        this.currency = currency;
        this.text = text;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public RealmCurrency getCurrency() {
        return currency;
    }

    public void setCurrency(RealmCurrency currency) {
        this.currency = currency;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
