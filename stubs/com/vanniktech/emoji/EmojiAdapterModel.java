/*
 * Stand-in for the emoji library's EmojiAdapterModel (absent from the served
 * com.vanniktech:emoji 0.6.0), written from this project's callers (EmojiFullListAdapter): one row
 * of the flat emoji list, either a section title or an emoji.
 */
package com.vanniktech.emoji;

import com.vanniktech.emoji.emoji.Emoji;

public class EmojiAdapterModel {

    private final String title;
    private final Emoji emoji;

    public EmojiAdapterModel(String title) {
        this.title = title;
        this.emoji = null;
    }

    public EmojiAdapterModel(Emoji emoji) {
        this.title = null;
        this.emoji = emoji;
    }

    /** The section title, or null for an emoji row. */
    public String getTitle() {
        return title;
    }

    public Emoji getEmoji() {
        return emoji;
    }
}
