package com.application.vfeed.section.video;

/**
 * Shared state of the video tabs: whose videos they show. "" means the signed-in user.
 */
public class VideoData {

    private static String ownerId;

    public static String getOwnerId() {
        return ownerId;
    }

    public static void setOwnerId(String ownerId) {
        VideoData.ownerId = ownerId;
    }
}
