/*
 * Callback interface that receives a single float value through onChange.
 */
package com.application.vfeed.section.messenger.messenger.util;

public interface MaxLinesWidthResult {
    void onChange(float value);
}
