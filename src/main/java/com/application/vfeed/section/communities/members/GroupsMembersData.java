package com.application.vfeed.section.communities.members;

/**
 * Shared state of the members tabs: the community whose members they list and the pager's
 * listener that shows or hides the tabs while a search is open.
 */
public class GroupsMembersData {

    private static String id;
    private static TabLayoutVisibilityListener tabLayoutVisibilityListener;

    public interface TabLayoutVisibilityListener {
        void onChange(int visibility);
    }

    public static String getId() {
        return id;
    }

    public static void setId(String id) {
        GroupsMembersData.id = id;
    }

    public static TabLayoutVisibilityListener getTabLayoutVisibilityListener() {
        return tabLayoutVisibilityListener;
    }

    public static void setTabLayoutVisibilityListener(TabLayoutVisibilityListener tabLayoutVisibilityListener) {
        GroupsMembersData.tabLayoutVisibilityListener = tabLayoutVisibilityListener;
    }
}
