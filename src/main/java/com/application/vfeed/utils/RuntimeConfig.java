/*
 * Holds process-wide feed state in public static fields, with setters that only assign. The
 * strings start empty and the ints at 0.
 */
package com.application.vfeed.utils;

import java.util.ArrayList;

public class RuntimeConfig {

    public static String REQUEST = "";
    public static String NEXT_FROM = "";
    public static String SOURCE_IDS = "";
    public static int ACTION_BAR_POSITION;
    /**
     * TITLES and IDS stay null until their setters are called.
     */
    public static ArrayList<String> TITLES;
    public static ArrayList<String> IDS;
    public static int FEED_POSITION;

    public static void setNextFrom(String nextFrom) {
        NEXT_FROM = nextFrom;
    }

    public static void setSourceIds(String sourceIds) {
        SOURCE_IDS = sourceIds;
    }

    public static void setActionBarPosition(int actionBarPosition) {
        ACTION_BAR_POSITION = actionBarPosition;
    }

    public static void setREQUEST(String REQUEST) {
        RuntimeConfig.REQUEST = REQUEST;
    }

    public static void setFeedPosition(int feedPosition) {
        RuntimeConfig.FEED_POSITION = feedPosition;
    }

    public static void setTITLES(ArrayList<String> TITLES) {
        RuntimeConfig.TITLES = TITLES;
    }

    public static void setIDS(ArrayList<String> IDS) {
        RuntimeConfig.IDS = IDS;
    }


}
