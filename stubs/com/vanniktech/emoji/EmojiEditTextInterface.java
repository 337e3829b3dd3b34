/*
 * Stand-in for the emoji library's modified copy (sticker page): its EmojiEditTextInterface (absent
 * from the served com.vanniktech:emoji 0.6.0), written from this project's callers (PostActivity,
 * CommentAnswersActivity, MessengerActivity, FragmentGroups cast their input views to it and hand
 * them to EmojiPopup.Builder.build). Implemented by the input field view (EmojiEditText); the popup
 * writes the picked emoji into it and deletes from it.
 */
package com.vanniktech.emoji;

import com.vanniktech.emoji.emoji.Emoji;

public interface EmojiEditTextInterface {

    /** Puts the emoji at the cursor, replacing the selected text. */
    void input(Emoji emoji);

    /** Deletes the character (or emoji) before the cursor, as the keyboard's delete key does. */
    void backspace();
}
