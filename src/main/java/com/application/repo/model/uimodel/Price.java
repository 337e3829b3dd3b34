/*
 * Holds a price as an amount string, a nested Currency and a text string, filled by Gson or by the
 * three-argument constructor, with no later changes.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Price implements Serializable {

    /**
     * amount is a String, so Gson keeps a numeric JSON value here as text rather than a number,
     * and any arithmetic needs an explicit parse.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("currency")
    @Expose
    private Currency currency;
    @SerializedName("text")
    @Expose
    private String text;

    public Price() {
    }

    public Price(String amount, Currency currency, String text) {
        this.amount = amount;
        this.currency = currency;
        this.text = text;
    }

    public String getAmount() {
        return amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getText() {
        return text;
    }
}
