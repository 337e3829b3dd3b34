/*
 * Stores one process-wide Integer id statically; getId returns null until setId runs.
 */
package com.application.vfeed.section.messenger.messenger.util;

public class MessengerDialogOpenId {
    private static Integer id;

    public static Integer getId() {
        return id;
    }

    public static void setId(Integer id) {
        MessengerDialogOpenId.id = id;
    }
}
