/*
 * Keeps a most-recent-first list of sticker ids in the app's private shared preferences, stored as
 * one JSON string under a single key. addSticker reads the current list through
 * getRecentStickersList, moves or inserts the id at the front and writes the whole list back, so
 * an id never appears twice.
 */
package com.vanniktech.emoji;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

public class RecentStickersStorage {
    private static final String PREFERENCE_NAME = "RecentStickerPrefs";
    private static final String RECENT_STICKERS_LIST = "RecentStickersList";

    /**
     * Example: stored [7, 3, 9] and addSticker(3) finds 3 at index 1, removes it, then inserts it
     * first, giving [3, 7, 9]; apply() writes the result asynchronously.
     */
    static void addSticker(final Context context, final int stickerId) {
        List<Integer> ids = RecentStickersStorage.getRecentStickersList(context);
        int index = ids.indexOf(stickerId);
        if (index >= 0) {
            // index is an int, so this removes by position, while indexOf above boxed stickerId
            // and searched by value.
            ids.remove(index);
        }
        ids.add(0, stickerId);
        RecentStickersStorage.getPreferences(context)
                .edit()
                .putString(RECENT_STICKERS_LIST, new Gson().toJson(new IdList(ids)))
                .apply();
    }


    static List<Integer> getRecentStickersList(final Context context) {
        final String serialized = RecentStickersStorage.getPreferences(context).getString(RECENT_STICKERS_LIST, "");
        // An empty string means nothing has been saved yet.
        if (serialized.isEmpty()) {
            return new ArrayList<>();
        }
        final IdList stickersList = new Gson().fromJson(serialized, IdList.class);
        // JSON without an "ids" field leaves ids null, so an empty list is returned instead.
        return stickersList.ids != null ? stickersList.ids : new ArrayList<>();
    }

    private static SharedPreferences getPreferences(final Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Wraps the list so the stored JSON is an object with an "ids" field.
     */
    private static class IdList {
        final List<Integer> ids;

        IdList(@Nonnull final List<Integer> ids) {
            this.ids = ids;
        }
    }
}
