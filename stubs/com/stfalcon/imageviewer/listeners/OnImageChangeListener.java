/*
 * Stand-in for StfalconImageViewer's OnImageChangeListener, written from this project's callers.
 */
package com.stfalcon.imageviewer.listeners;

public interface OnImageChangeListener {
    void onImageChange(int position);
}
