/*
 * Holds static tab counters for the communities pager and reports every change to one registered
 * count listener, which always receives all three counts together. setCountEvents can also fire
 * the update-events listener before it stores the new value. Only one listener of each kind is
 * kept, and setting another replaces the previous one.
 */
package com.application.vfeed.section.communities;

public class GroupsPagerData {
    private static CountChangeListener countChangeListener;
    private static UpdateEventsListener updateEventsListener;
    private static int countAll;
    private static int countInvites;
    private static int countEvents;

    public interface UpdateEventsListener{
        void onUpdate();
    }

    public interface CountChangeListener{
        void onChange(int countAll, int countEvents, int countInvites);
    }

    public static void setCountChangeListener(CountChangeListener countChangeListener) {
        GroupsPagerData.countChangeListener = countChangeListener;
    }

    public static void setUpdateEventsListener(UpdateEventsListener updateEventsListener) {
        GroupsPagerData.updateEventsListener = updateEventsListener;
    }

    public static void setCountAll(int countAll) {
        GroupsPagerData.countAll = countAll;
        if(countChangeListener != null){
            countChangeListener.onChange(countAll, countEvents, countInvites);
        }
    }

    public static void setCountInvites(int countInvites) {
        GroupsPagerData.countInvites = countInvites;
        if(countChangeListener != null){
            countChangeListener.onChange(countAll, countEvents, countInvites);
        }
    }

    public static void setCountEvents(int countEvents) {
        // The comparison runs before the store below, so onUpdate fires only when the count really
        // changes. For example, starting from 0, setting 3 twice fires it once, and setting 0
        // first never fires it.
        if(GroupsPagerData.countEvents != countEvents){
            if(updateEventsListener!= null){
                updateEventsListener.onUpdate();
            }
        }
        GroupsPagerData.countEvents = countEvents;
        if(countChangeListener != null){
            countChangeListener.onChange(countAll, countEvents, countInvites);
        }
    }

}
