/*
 * Holds the text read from the JSON key _text in a public final field, with no getter.
 */
package com.application.repo.model.uimodel.wit;

import com.google.gson.annotations.SerializedName;

public class Speech {

    @SerializedName("_text")
    public final String text;

    public Speech(String text) {
        this.text = text;
    }

}
