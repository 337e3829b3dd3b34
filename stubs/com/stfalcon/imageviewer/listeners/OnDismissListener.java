/*
 * Stand-in for StfalconImageViewer's OnDismissListener, written from this project's callers.
 */
package com.stfalcon.imageviewer.listeners;

public interface OnDismissListener {
    void onDismiss();
}
