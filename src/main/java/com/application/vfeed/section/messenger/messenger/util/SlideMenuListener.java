/*
 * Declares open and close callbacks that an implementing class supplies.
 */
package com.application.vfeed.section.messenger.messenger.util;

public interface SlideMenuListener {
    void open();
    void close();
}
