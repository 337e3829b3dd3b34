/*
 * Static holders filled by ActivityLikeList from its extras; they stay until the next like list
 * overwrites them, and are null when an extra was missing.
 */
package com.application.vfeed.section.likelist;

/**
 * The item whose likes and shares the like-list tabs show.
 */
public class LikesData {

    /**
     * Stored exactly as passed, with no check.
     */
    private static String type;
    private static String ownerId;
    private static String itemId;

    public static String getType() {
        return type;
    }

    public static void setType(String type) {
        LikesData.type = type;
    }

    public static String getOwnerId() {
        return ownerId;
    }

    public static void setOwnerId(String ownerId) {
        LikesData.ownerId = ownerId;
    }

    public static String getItemId() {
        return itemId;
    }

    public static void setItemId(String itemId) {
        LikesData.itemId = itemId;
    }
}
