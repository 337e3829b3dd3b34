package com.vanniktech.emoji.listeners;

/**
 * Sticker click listener.
 */

public interface OnStickerClickListener {
    /**
     * Receives the sticker id, which the adapter has already saved as recent.
     */
    void onStickerClick(int id);
}
