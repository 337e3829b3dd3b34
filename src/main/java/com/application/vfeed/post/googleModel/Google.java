/*
 * Gson fills these classes from the geocode reply: the top-level results array becomes a list of
 * Result, each with its formatted address and its list of type strings.
 */
package com.application.vfeed.post.googleModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the maps geocode lookup as Gson reads it. Only the fields LocationAddActivity reads.
 */
public class Google {

    @SerializedName("results")
    @Expose
    private List<Result> results = null;

    public List<Result> getResults() {
        return results;
    }

    public static class Result {

        @SerializedName("formatted_address")
        @Expose
        private String formattedAddress;

        @SerializedName("types")
        @Expose
        private List<String> types = null;

        public String getFormattedAddress() {
            return formattedAddress;
        }

        public List<String> getTypes() {
            return types;
        }
    }
}
