package com.application.vfeed.section.messenger.dialogsList;

/**
 * Process-wide flag: true while selected messages are being forwarded (MessengerPresenter sets it
 * before handing them back), false again once a dialog screen resumes.
 */
public class FvdFlag {
    private static boolean isFvd;

    public static void setIsFvd(boolean isFvd) {
        FvdFlag.isFvd = isFvd;
    }
}
