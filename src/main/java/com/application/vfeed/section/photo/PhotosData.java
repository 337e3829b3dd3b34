package com.application.vfeed.section.photo;

/**
 * Shared state of the photo tabs: 1 when the viewer administers the community whose photos are
 * shown, 0 otherwise.
 */
public class PhotosData {

    private static int groupAdmin;

    public static int getGroupAdmin() {
        return groupAdmin;
    }

    public static void setGroupAdmin(int groupAdmin) {
        PhotosData.groupAdmin = groupAdmin;
    }
}
