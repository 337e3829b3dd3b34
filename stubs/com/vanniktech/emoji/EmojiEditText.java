/*
 * Stand-in for the emoji library's modified copy (sticker page): its EmojiEditText, written from
 * this project's callers (the layouts activity_messenger, activity_post, share_controller_frqgment;
 * MessengerActivity, FragmentUsers; EditTextPaste extends it). It has the fully qualified name of
 * the served com.vanniktech:emoji 0.6.0 class: the stubs are compiled over the unpacked library
 * classes, so this class replaces the library's in the build output. Like the library's, it shows
 * the emoji in its text as the installed provider's images; it also implements
 * EmojiEditTextInterface for EmojiPopup.
 */
package com.vanniktech.emoji;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.vanniktech.emoji.emoji.Emoji;

public class EmojiEditText extends AppCompatEditText implements EmojiEditTextInterface {

    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Emoji images are as tall as a line of the current text size.
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        EmojiManager.getInstance().replaceWithImages(getContext(), getText(), lineHeight, lineHeight);
    }

    @Override
    public void input(Emoji emoji) {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        String unicode = emoji.getUnicode();
        if (start < 0) {
            append(unicode);
        } else {
            getText().replace(Math.min(start, end), Math.max(start, end), unicode, 0, unicode.length());
        }
    }

    @Override
    public void backspace() {
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }
}
