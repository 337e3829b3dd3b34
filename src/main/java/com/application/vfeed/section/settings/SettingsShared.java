/*
 * Stores app settings as separate boolean and int values in one private SharedPreferences file,
 * named by Variables().PREFERENCES() and opened through DisplayMetrics.getContext(). Each public
 * getter and setter pair maps to one string key. Most calls go through the four private helpers,
 * but some getters read the file directly so they can use a different default. Booleans read
 * through get() default to true, ints default to 0, and writes use apply(), so the in-memory value
 * changes at once while the disk write runs in the background. Every method needs
 * DisplayMetrics.getContext() to return a usable context.
 */
package com.application.vfeed.section.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.Variables;

/**
 * All members are static and no state is held here; every value lives in SharedPreferences, so
 * each reader sees writes from any other caller at once.
 */
public class SettingsShared {

    /**
     * Opens the preference file again on each call; Android caches one SharedPreferences instance
     * per name, so repeated lookups are cheap. apply() reports no failure, so callers never see a
     * write error.
     */
    private static void set(String key, boolean value) {
        SharedPreferences.Editor editor = DisplayMetrics.getContext().getSharedPreferences(new Variables().PREFERENCES(), Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * An unset key reads as true, so any boolean setting read through here counts as on until the
     * user turns it off; reading a key that was stored with another type throws
     * ClassCastException.
     */
    private static boolean get(String key) {
        return DisplayMetrics.getContext().getSharedPreferences(new Variables().PREFERENCES(), Context.MODE_PRIVATE).getBoolean(key, true);
    }

    /**
     * Stores the int unchanged with no range check, so callers must pass one of the expected
     * codes, e.g. ONLINE_MODE_INVISIBLE (1) for setOnlineMode.
     */
    private static void setInt(String key, int value) {
        SharedPreferences.Editor editor = DisplayMetrics.getContext().getSharedPreferences(new Variables().PREFERENCES(), Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * An unset key reads as 0, which equals READ_WHEN_DIALOG_OPEN and ONLINE_MODE_STANDARD for the
     * two mode settings.
     */
    private static int getInt(String key) {
        return DisplayMetrics.getContext().getSharedPreferences(new Variables().PREFERENCES(), Context.MODE_PRIVATE).getInt(key, 0);
    }

    // Настройки для уведомлений
    private static final String IS_PUSH_MESSAGES_ACTIVE = "isPushMessagesActive";
    /**
     * The string values, not the constant names, are what is saved on the device; changing a
     * string makes earlier saved choices read back as the default.
     */
    private static final String IS_PUSH_CHAT_MESSAGES_ACTIVE = "isPushChatMessagesActive";
    private static final String IS_SOUND_PUSH_MESSAGES_CHAT = "isSoundPushMessagesChat";
    private static final String IS_SOUND_PUSH_MESSAGES_MSG = "isSoundPushMessagesMsg";
    private static final String IS_VIBRATE_PUSH_MESSAGES_CHAT = "isVibratePushMessagesChat";
    private static final String IS_VIBRATE_PUSH_MESSAGES_MSG = "isVibratePushMessagesMsg";
    private static final String IS_TEXT_IN_PUSH_MESSAGES = "isTextInMsgPushMessages";
    private static final String IS_TEXT_IN_PUSH_MESSAGES_CHAT = "isTextInPushMessagesChat";

    private static final String IS_APP_MESSAGES_ACTIVE = "isAppMessagesActive";
    private static final String IS_SOUND_APP_MESSAGES = "isSoundAppMessages";
    private static final String IS_VIBRATE_APP_MESSAGES = "isVibrateAppMessages";

    private static final String SHOW_LIKES = "showLikes";
    private static final String SHOW_SHARE = "showShare";
    private static final String SHOW_COMMENTS = "showComments";
    private static final String SHOW_REPLY = "showReply";
    private static final String SHOW_MENTION = "showMention";
    private static final String SHOW_NEW_WALL = "showNewWall";
    private static final String SHOW_FRIENDS_ADD = "showFriendsAdd";
    private static final String SHOW_GROUP_INVITE = "showGroupInvite";
    private static final String SHOW_PHOTO_MARK = "showPhotoMark";
    private static final String SHOW_B_DAY = "showBDay";
    private static final String SHOW_EVENTS = "showEvents";

    private static final String PUSH_LIKES = "pushLikes";
    private static final String PUSH_SHARE = "pushShare";
    private static final String PUSH_COMMENTS = "pushComments";
    private static final String PUSH_REPLY = "pushReply";
    private static final String PUSH_MENTION = "pushMention";
    private static final String PUSH_NEW_WALL = "pushNewWall";
    private static final String PUSH_FRIENDS_ADD = "pushFriendsAdd";
    private static final String PUSH_GROUP_INVITE = "pushGroupInvite";
    private static final String PUSH_PHOTO_MARK = "pushPhotoMark";
    private static final String PUSH_B_DAY = "pushBDay";
    private static final String PUSH_EVENTS = "pushEvents";


    // Настройки остальные
    private static final String BROWSER_INSIDE_APP = "browserInsideApp";
    private static final String UPLOAD_RESIZE = "uploadResize";
    private static final String GIF_AUTO_PLAY = "gifAutoPlay";
    private static final String GIF_AUTO_PLAY_WI_FI = "gifAutoPlayWiFi";
    private static final String COMMENT_GROUP_OWNER = "commentGroupOwner";

    /**
     * This key string must stay exactly as written; changing it makes every saved choice for this
     * setting read back as 0.
     */
    private static final String MARK_MESSAGES_AS_READ = "markMessagesAsReaIint";

    private static final String READ_REPLY = "read_reply";
    private static final String SHOW_WRITE_MESSAGE = "showWriteMessage";
    private static final String ONLINE_MODE = "online_mode";

    private static final String SHOW_BUTTON_CLOSE_UNREAD = "show_button_close_unread";
    private static final String SHOW_BUTTON_READ = "show_button_read";
    private static final String SAVE_UNREAD_IDS = "save_unread_ids";

    private static final String MENU_BIG_IMAGE = "menuBigImage";
    private static final String MENU_CUSTOM_BACKGROUND = "menuCustomBackground";
    private static final String MESSENGER_CUSTOM_BACKGROUND = "messengerCustomBackground";

    /**
     * Int codes stored through setMarkMessagesAsRead; getMarkMessagesAsRead returns 0 when unset,
     * which equals READ_WHEN_DIALOG_OPEN.
     */
    public static final int READ_WHEN_DIALOG_OPEN = 0;
    public static final int READ_WHEN_DIALOG_CLOSE = 1;
    public static final int NOT_READ = 2;

    /**
     * Numeric order here is standard, invisible, always; getOnlineMode returns 0 when unset, which
     * equals ONLINE_MODE_STANDARD.
     */
    public static final int ONLINE_MODE_STANDARD = 0;
    public static final int ONLINE_MODE_INVISIBLE = 1;
    public static final int ONLINE_MODE_ALWAYS = 2;

    /**
     * Goes through get(), so push messages count as active on a fresh install.
     */
    public static boolean isPushMessagesActive() {
        return get(IS_PUSH_MESSAGES_ACTIVE);
    }

    public static void setIsPushMessagesActive(boolean isActive) {
        set(IS_PUSH_MESSAGES_ACTIVE, isActive);
    }

    public static boolean isPushChatMessagesActive() {
        return get(IS_PUSH_CHAT_MESSAGES_ACTIVE);
    }

    public static void setIsPushChatMessagesActive(boolean isActive) {
        set(IS_PUSH_CHAT_MESSAGES_ACTIVE, isActive);
    }

    public static boolean isSoundPushMessagesChat() {
        return get(IS_SOUND_PUSH_MESSAGES_CHAT);
    }

    public static void setIsSoundPushMessagesChat(boolean isActive) {
        set(IS_SOUND_PUSH_MESSAGES_CHAT, isActive);
    }

    public static boolean isSoundPushMessagesMsg() {
        return get(IS_SOUND_PUSH_MESSAGES_MSG);
    }

    public static void setIsSoundPushMessagesMsg(boolean isActive) {
        set(IS_SOUND_PUSH_MESSAGES_MSG, isActive);
    }

    /**
     * Direct read with default true, which gives the same result as
     * get(IS_VIBRATE_PUSH_MESSAGES_CHAT).
     */
    public static boolean isVibratePushMessagesChat() {
        return DisplayMetrics.getContext().getSharedPreferences(new Variables().PREFERENCES(), Context.MODE_PRIVATE).getBoolean(IS_VIBRATE_PUSH_MESSAGES_CHAT, true);
    }

    public static void setIsVibratePushMessagesChat(boolean isActive) {
        set(IS_VIBRATE_PUSH_MESSAGES_CHAT, isActive);
    }

    /**
     * Same as the chat variant: default true, identical to going through get().
     */
    public static boolean isVibratePushMessagesMsg() {
        return DisplayMetrics.getContext().getSharedPreferences(new Variables().PREFERENCES(), Context.MODE_PRIVATE).getBoolean(IS_VIBRATE_PUSH_MESSAGES_MSG, true);
    }

    public static void setIsVibratePushMessagesMsg(boolean isActive) {
        set(IS_VIBRATE_PUSH_MESSAGES_MSG, isActive);
    }

    public static boolean isTextInMsgPushMessages() {
        return get(IS_TEXT_IN_PUSH_MESSAGES);
    }

    public static void setisTextInMsgPushMessages(boolean isActive) {
        set(IS_TEXT_IN_PUSH_MESSAGES, isActive);
    }

    public static boolean isTextInChatPushMessages() {
        return get(IS_TEXT_IN_PUSH_MESSAGES_CHAT);
    }

    public static void setIsTextInChatPushMessages(boolean isActive) {
        set(IS_TEXT_IN_PUSH_MESSAGES_CHAT, isActive);
    }

    public static boolean isAppMessagesActive() {
        return get(IS_APP_MESSAGES_ACTIVE);
    }

    public static void setIsAppMessagesActive(boolean isActive) {
        set(IS_APP_MESSAGES_ACTIVE, isActive);
    }

    public static boolean isSoundAppMessages() {
        return get(IS_SOUND_APP_MESSAGES);
    }

    public static void setIsSoundAppMessages(boolean isActive) {
        set(IS_SOUND_APP_MESSAGES, isActive);
    }

    /**
     * Unlike the other message flags this one reads false when unset, so vibration for app
     * messages starts off; it cannot use get(), which would default to true.
     */
    public static boolean isVibrateAppMessages() {
        return DisplayMetrics.getContext().getSharedPreferences(new Variables().PREFERENCES(), Context.MODE_PRIVATE).getBoolean(IS_VIBRATE_APP_MESSAGES, false);
    }

    public static void setIsVibrateAppMessages(boolean isActive) {
        set(IS_VIBRATE_APP_MESSAGES, isActive);
    }

    /**
     * Every SHOW_* flag goes through get(), so all of them read true until a setter stores false.
     */
    public static boolean isShowLikes() {
        return get(SHOW_LIKES);
    }

    public static void setShowLikes(boolean isActive) {
        set(SHOW_LIKES, isActive);
    }

    public static boolean isShowShare() {
        return get(SHOW_SHARE);
    }

    public static void setShowShare(boolean isActive) {
        set(SHOW_SHARE, isActive);
    }

    public static boolean isShowComments() {
        return get(SHOW_COMMENTS);
    }

    public static void setShowComments(boolean isActive) {
        set(SHOW_COMMENTS, isActive);
    }

    public static boolean isShowReply() {
        return get(SHOW_REPLY);
    }

    public static void setShowReply(boolean isActive) {
        set(SHOW_REPLY, isActive);
    }

    public static boolean isShowMention() {
        return get(SHOW_MENTION);
    }

    public static void setShowMention(boolean isActive) {
        set(SHOW_MENTION, isActive);
    }

    public static boolean isShowNewWall() {
        return get(SHOW_NEW_WALL);
    }

    public static void setShowNewWall(boolean isActive) {
        set(SHOW_NEW_WALL, isActive);
    }

    public static boolean isShowFriendsAdd() {
        return get(SHOW_FRIENDS_ADD);
    }

    public static void setShowFriendsAdd(boolean isActive) {
        set(SHOW_FRIENDS_ADD, isActive);
    }

    public static boolean isShowGroupInvite() {
        return get(SHOW_GROUP_INVITE);
    }

    public static void setShowGroupInvite(boolean isActive) {
        set(SHOW_GROUP_INVITE, isActive);
    }

    public static boolean isShowPhotoMark() {
        return get(SHOW_PHOTO_MARK);
    }

    public static void setShowPhotoMark(boolean isActive) {
        set(SHOW_PHOTO_MARK, isActive);
    }

    public static boolean isShowBDay() {
        return get(SHOW_B_DAY);
    }

    public static void setShowBDay(boolean isActive) {
        set(SHOW_B_DAY, isActive);
    }

    public static boolean isShowEvents() {
        return get(SHOW_EVENTS);
    }

    public static void setShowEvents(boolean isActive) {
        set(SHOW_EVENTS, isActive);
    }

    /**
     * Returns the stored int code, or 0 when unset, through getInt; every PUSH_* getter below
     * works the same way.
     */
    public static int isPushLikes() {
        return getInt(PUSH_LIKES);
    }

    /**
     * Any int is stored as given; the PUSH_* setters do not validate the value.
     */
    public static void setPushLikes(int isActive) {
        setInt(PUSH_LIKES, isActive);
    }

    public static int isPushShare() {
        return getInt(PUSH_SHARE);
    }

    public static void setPushShare(int isActive) {
        setInt(PUSH_SHARE, isActive);
    }

    public static int isPushComments() {
        return getInt(PUSH_COMMENTS);
    }

    public static void setPushComments(int isActive) {
        setInt(PUSH_COMMENTS, isActive);
    }

    public static int isPushReply() {
        return getInt(PUSH_REPLY);
    }

    public static void setPushReply(int isActive) {
        setInt(PUSH_REPLY, isActive);
    }

    public static int isPushMention() {
        return getInt(PUSH_MENTION);
    }

    public static void setPushMention(int isActive) {
        setInt(PUSH_MENTION, isActive);
    }

    public static int isPushNewWall() {
        return getInt(PUSH_NEW_WALL);
    }

    public static void setPushNewWall(int isActive) {
        setInt(PUSH_NEW_WALL, isActive);
    }

    public static int isPushFriendsAdd() {
        return getInt(PUSH_FRIENDS_ADD);
    }

    public static void setPushFriendsAdd(int isActive) {
        setInt(PUSH_FRIENDS_ADD, isActive);
    }

    public static int isPushGroupInvite() {
        return getInt(PUSH_GROUP_INVITE);
    }

    public static void setPushGroupInvite(int isActive) {
        setInt(PUSH_GROUP_INVITE, isActive);
    }

    public static int isPushPhotoMark() {
        return getInt(PUSH_PHOTO_MARK);
    }

    public static void setPushPhotoMark(int isActive) {
        setInt(PUSH_PHOTO_MARK, isActive);
    }

    public static int isPushBDay() {
        return getInt(PUSH_B_DAY);
    }

    public static void setPushBDay(int isActive) {
        setInt(PUSH_B_DAY, isActive);
    }

    public static int isPushEvents() {
        return getInt(PUSH_EVENTS);
    }

    public static void setPushEvents(int isActive) {
        setInt(PUSH_EVENTS, isActive);
    }

    /**
     * Reads true when unset, so the in-app browser setting starts on.
     */
    public static boolean isBrowserInsideApp() {
        return get(BROWSER_INSIDE_APP);
    }

    public static void setBrowserInsideApp(boolean isActive) {
        set(BROWSER_INSIDE_APP, isActive);
    }

    /**
     * Reads false when unset, so upload resizing starts off; a direct read is used because get()
     * would default to true.
     */
    public static boolean isUploadResize() {
        return DisplayMetrics.getContext().getSharedPreferences(new Variables().PREFERENCES(), Context.MODE_PRIVATE).getBoolean(UPLOAD_RESIZE, false);
    }

    public static void setUploadResize(boolean isActive) {
        set(UPLOAD_RESIZE, isActive);
    }

    /**
     * Defaults to true through get(), while the Wi-Fi variant below defaults to false, so on a
     * fresh install the two flags disagree.
     */
    public static boolean isGifAutoPlay() {
        return get(GIF_AUTO_PLAY);
    }

    public static void setGifAutoPlay(boolean isActive) {
        set(GIF_AUTO_PLAY, isActive);
    }

    /**
     * Direct read with default false, so this flag stays off until setGifAutoPlayWiFi(true) is
     * called.
     */
    public static boolean isGifAutoPlayWiFi() {
        return DisplayMetrics.getContext().getSharedPreferences(new Variables().PREFERENCES(), Context.MODE_PRIVATE).getBoolean(GIF_AUTO_PLAY_WI_FI, false);
    }

    public static void setGifAutoPlayWiFi(boolean isActive) {
        set(GIF_AUTO_PLAY_WI_FI, isActive);
    }

    /**
     * Reads true when unset through get().
     */
    public static boolean isCommentGroupOwner() {
        return get(COMMENT_GROUP_OWNER);
    }

    public static void setCommentGroupOwner(boolean isActive) {
        set(COMMENT_GROUP_OWNER, isActive);
    }

    /**
     * Direct read with default 0, the same result getInt(MARK_MESSAGES_AS_READ) would give.
     */
    public static int getMarkMessagesAsRead() {
        return DisplayMetrics.getContext().getSharedPreferences(new Variables().PREFERENCES(), Context.MODE_PRIVATE).getInt(MARK_MESSAGES_AS_READ, 0);
    }

    /**
     * Expects one of READ_WHEN_DIALOG_OPEN, READ_WHEN_DIALOG_CLOSE or NOT_READ; any other int is
     * stored as given.
     */
    public static void setMarkMessagesAsRead(int isActive) {
        setInt(MARK_MESSAGES_AS_READ, isActive);
    }

    /**
     * Reads true when unset through get().
     */
    public static boolean isReadReply() {
        return get(READ_REPLY);
    }

    public static void setReadReply(boolean isActive) {
        set(READ_REPLY, isActive);
    }

    /**
     * Reads true when unset through get().
     */
    public static boolean isShowWriteMessage() {
        return get(SHOW_WRITE_MESSAGE);
    }

    public static void setShowWriteMessage(boolean isActive) {
        set(SHOW_WRITE_MESSAGE, isActive);
    }

    /**
     * Direct read with default 0, so an unset mode equals ONLINE_MODE_STANDARD.
     */
    public static int getOnlineMode() {
        return DisplayMetrics.getContext().getSharedPreferences(new Variables().PREFERENCES(), Context.MODE_PRIVATE).getInt(ONLINE_MODE, 0);
    }

    /**
     * Expects one of the ONLINE_MODE_* codes; any int is stored unchanged.
     */
    public static void setOnlineMode(int isActive) {
        setInt(ONLINE_MODE, isActive);
    }

    /**
     * Both button flags here read true when unset through get().
     */
    public static boolean isShowButtonCloseUnread() {
        return get(SHOW_BUTTON_CLOSE_UNREAD);
    }

    public static void setShowButtonCloseUnread(boolean isActive) {
        set(SHOW_BUTTON_CLOSE_UNREAD, isActive);
    }

    public static boolean isShowButtonRead() {
        return get(SHOW_BUTTON_READ);
    }

    public static void setShowButtonRead(boolean isActive) {
        set(SHOW_BUTTON_READ, isActive);
    }

    /**
     * Reads true when unset, so this stays on unless setSaveUnreadIds(false) has been called.
     */
    public static boolean isSaveUnreadIds() {
        return get(SAVE_UNREAD_IDS);
    }

    public static void setSaveUnreadIds(boolean isActive) {
        set(SAVE_UNREAD_IDS, isActive);
    }

    /**
     * Goes through get() and reads true when unset, unlike the two background flags below.
     */
    public static boolean isMenuBigImage() {
        return get(MENU_BIG_IMAGE);
    }

    public static void setMenuBigImage(boolean isActive) {
        set(MENU_BIG_IMAGE, isActive);
    }

    /**
     * Reads false when unset, so the custom menu background starts off; a direct read is used
     * because get() defaults to true.
     */
    public static boolean isMenuCustomBackground() {
        return DisplayMetrics.getContext().getSharedPreferences(new Variables().PREFERENCES(), Context.MODE_PRIVATE).getBoolean(MENU_CUSTOM_BACKGROUND, false);
    }

    public static void setMenuCustomBackground(boolean isActive) {
        set(MENU_CUSTOM_BACKGROUND, isActive);
    }

    /**
     * Direct read with default false, the same as isMenuCustomBackground.
     */
    public static boolean isMessengerCustomBackground() {
        return DisplayMetrics.getContext().getSharedPreferences(new Variables().PREFERENCES(), Context.MODE_PRIVATE).getBoolean(MESSENGER_CUSTOM_BACKGROUND, false);
    }

    public static void setMessengerCustomBackground(boolean isActive) {
        set(MESSENGER_CUSTOM_BACKGROUND, isActive);
    }


}
