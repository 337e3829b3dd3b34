/*
 * Static state shared by the communities screens: a search flag and two listener slots, one for
 * the communities list and one for events. Each slot holds at most one listener, and
 * setCommunitiesTypeChange or setEventsTypeChange forwards a type to it, doing nothing when the
 * slot is empty.
 */
package com.application.vfeed.section.communities;

public class GroupsData {
    public interface CommunitiesTypeChangeListener {
        void onChange(int type);
    }

    /**
     * Each setter overwrites the previous listener; passing null empties the slot, as the events
     * screen does on destroy.
     */
    private static CommunitiesTypeChangeListener communitiesTypeChangeListener;
    private static CommunitiesTypeChangeListener eventsTypeChangeListener;
    /**
     * Written by the fragments and read through isSearch.
     */
    private static boolean search;

    public static boolean isSearch() {
        return search;
    }

    public static void setSearch(boolean search) {
        GroupsData.search = search;
    }

    public static void setCommunitiesTypeChange(int type) {
        if (communitiesTypeChangeListener != null) {
            communitiesTypeChangeListener.onChange(type);
        }
    }

    public static void setCommunitiesTypeChangeListener(CommunitiesTypeChangeListener communitiesTypeChangeListener) {
        GroupsData.communitiesTypeChangeListener = communitiesTypeChangeListener;
    }

    public static void setEventsTypeChange(int type) {
        if (eventsTypeChangeListener != null) {
            eventsTypeChangeListener.onChange(type);
        }
    }

    public static void setEventsTypeChangeListener(CommunitiesTypeChangeListener eventsTypeChangeListener) {
        GroupsData.eventsTypeChangeListener = eventsTypeChangeListener;
    }
}
