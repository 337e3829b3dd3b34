/*
 * Lets callers react to pastes: the normal menu action runs first, so the pasted text is already
 * in the field when every registered listener is called, in the order added, for both paste and
 * paste-as-plain-text.
 */
package com.application.vfeed.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.vanniktech.emoji.EmojiEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * An emoji text field that tells its paste listeners after text was pasted into it.
 */
public class EditTextPaste extends EmojiEditText {

    public interface OnPasteListener {
        void onPaste();
    }

    /**
     * Listeners cannot be removed, and one added twice is called twice per paste.
     */
    private final List<OnPasteListener> pasteListeners = new ArrayList<>();

    public EditTextPaste(Context context) {
        super(context);
    }

    public EditTextPaste(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPasteListener(OnPasteListener listener) {
        pasteListeners.add(listener);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean consumed = super.onTextContextMenuItem(id);
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            for (OnPasteListener listener : pasteListeners) {
                listener.onPaste();
            }
        }
        return consumed;
    }
}
