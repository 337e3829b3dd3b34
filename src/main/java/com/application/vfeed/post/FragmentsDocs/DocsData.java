package com.application.vfeed.post.FragmentsDocs;

/**
 * Shared state of the document lists: whose documents they show and whether a tap picks the
 * document as an attachment.
 */
public class DocsData {

    private static boolean attach;
    private static String ownerId;

    public static boolean isAttach() {
        return attach;
    }

    public static void setAttach(boolean attach) {
        DocsData.attach = attach;
    }

    public static String getOwnerId() {
        return ownerId;
    }

    public static void setOwnerId(String ownerId) {
        DocsData.ownerId = ownerId;
    }
}
