/*
 * Holds a list of NewsFeedUI items, an optional Error and the next_from string. All three are
 * public, final and set only in the constructor.
 */
package com.application.repo.model.uimodel.newsfeed;

import com.application.repo.model.uimodel.Error;

import java.util.List;

public class NewsFeedResult {
    public final List<NewsFeedUI> newsFeedUIList;
    public final Error error;
    public final String next_from;
    public NewsFeedResult(List<NewsFeedUI> newsFeedUIList, Error error, String next_from) {
        this.newsFeedUIList = newsFeedUIList;
        this.error = error;
        this.next_from = next_from;
    }
}
