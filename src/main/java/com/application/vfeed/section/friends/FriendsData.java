package com.application.vfeed.section.friends;

import com.application.vfeed.model.User;

import java.util.ArrayList;

/**
 * Shared state of the friends tabs: whose friends they show (null = the signed-in user), whether
 * the screen is a friend picker (requests hidden), the online friends FragmentFriends publishes and
 * the listeners the online tab and the pager register.
 */
public class FriendsData {

    private static boolean hideRequests;
    private static String ownerId;
    private static ArrayList<User> usersOnline;
    private static UsersOnlineListener usersOnlineListener;
    private static TitleChageListener titleChageListener;

    public interface UsersOnlineListener {
        void update(ArrayList<User> users);
    }

    public interface TitleChageListener {
        void change(int count, int online, int requests, int mutual, int outRequests);
    }

    public static boolean isHideRequests() {
        return hideRequests;
    }

    public static void setHideRequests(boolean hideRequests) {
        FriendsData.hideRequests = hideRequests;
    }

    public static String getOwnerId() {
        return ownerId;
    }

    public static void setOwnerId(String ownerId) {
        FriendsData.ownerId = ownerId;
    }

    public static ArrayList<User> getUsersOnline() {
        return usersOnline;
    }

    public static void setUsersOnline(ArrayList<User> usersOnline) {
        FriendsData.usersOnline = usersOnline;
    }

    public static UsersOnlineListener getUsersOnlineListener() {
        return usersOnlineListener;
    }

    public static void setUsersOnlineListener(UsersOnlineListener usersOnlineListener) {
        FriendsData.usersOnlineListener = usersOnlineListener;
    }

    public static TitleChageListener getTitleChageListener() {
        return titleChageListener;
    }

    public static void setTitleChageListener(TitleChageListener titleChageListener) {
        FriendsData.titleChageListener = titleChageListener;
    }
}
