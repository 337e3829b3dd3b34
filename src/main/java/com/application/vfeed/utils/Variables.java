/*
 * Gathers shared constants: string keys and integer codes referenced elsewhere by name, plus
 * PREFERENCES(), which builds a name at call time. Every field is static final, so all values are
 * fixed. Each string value differs from every other, and each integer code differs from every
 * other, so no two can be confused when compared.
 */
package com.application.vfeed.utils;

public class Variables {
    /**
     * Code that reads one of these keys matches the string value, not the constant name, so the
     * value must stay identical wherever the same key is written and read.
     */
    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String ACCESS_KEY = "accessKey";
    public static final String DEVICE_INFO = "deviceInfo";
    public static final String USER_LAST_NAME = "userLastName";
    public static final String USER_FIRST_NAME = "userFirstName";
    public static final String USER_SEX = "userSex";
    public static final String IMAGE_URL = "imageUrl";
    public static final String USER = "user";
    public static final String BOT_INIT = "botInit";
    public static final String POST_ID = "postId";
    public static final String OWNER_ID = "ownerId";
    public static final String OWNER_PHOTO = "ownerPhoto";
    /**
     * These two use snake_case values while their neighbours use camelCase; use the constant
     * rather than retyping the string.
     */
    public static final String OWNER_SEX = "owner_sex";
    public static final String OWNER_AGE = "owner_age";
    public static final String ERROR = "error";
    public static final String START_MESSAGE_ID = "startMessageId";
    public static final String CHAT_ID = "chatId";
    public static final String SINGLE_PHOTO = "singlePhoto";
    public static final String ATTACHMENTS = "attachments";
    public static final String ACTION_TEXT_SEND = "actionTextSend";
    public static final String SIMPLE_MESSAGE = "simpleMessage";
    public static final String INTENT_SEND_NEW_MESSAGE_RESULT = "intentSendNewMessageResult";
    /**
     * NEW_TS and NEW_PTS differ by one letter in both name and value, so swapping them would still
     * compile.
     */
    public static final String NEW_TS = "new_ts";
    public static final String NEW_PTS = "new_pts";
    public static final String LOGIN = "login";
    public static final String SUGGESTS = "suggests";
    public static final String SUBSCRIPTIONS = "subscriptions";
    public static final String ADD_TRACK_TO_PLAYLIST = "add_track_to_playlist";
    public static final String GROUP_TYPE = "groupType";
    public static final String EDIT_USER_PHOTO = "EDIT_USER_PHOTO";
    public static final String USER_ID = "userId";
    public static final String CROP_PHOTO = "cropPhoto";
    public static final String CROP_PHOTO_Y = "cropPhotoY";
    public static final String PIN = "pin";
    public static final String URL = "url";
    public static final String FINGERPRINT = "fingerprint";
    /**
     * LATITUDE and LONGITUDE are separate keys from LOCATION_RES_LAT and LOCATION_RES_LONG further
     * down; their values differ.
     */
    public static final String LATITUDE =  "latitude";
    public static final String LONGITUDE =  "longitude";
    public static final String LOCATION_TITLE = "location_title";
    public static final String CHANGE_ACCOUNT_FRAGMENT = "change_account_fragment";

    /**
     * None of these integer codes shares a value with another, including UPLOAD_VIEWER_RESULT and
     * ATTACH_GALLERY_RESULT further down, so one switch can tell them all apart.
     */
    public static final int PLACE_RESULT = 1;
    public static final int RESULT_LOCATION = 1112;
    public static final int PIN_CODE_RESULT = 8181;
    public static final int POLL_RESULT = 87;
    public static final int NEW_POST_RESULT = 999;
    public static final int RESULT_ATTACH_FRIENDS = 1223;
    public static final int NOTIFICATION_REPLY = 1010;
    public static final int NEW_USER_PAGE_RESULT = 838;


    public static final String SENDED_MESSAGE = "SENDED_MESSAGE";

    public static final String NOT_FIRST_START_MESSENGER = "not_firs_start_messenger";
    /**
     * The value, messengerImageBackground, is the key here, not the constant's name; it also
     * differs from MENU_IMAGE_BACKGROUND's value.
     */
    public static final String MESSENGER_CUSTOM_BACKGROUND = "messengerImageBackground";
    public static final String ALBUM_ID = "album_id";
    public static final String ALBUM_NAME = "album_name";
    public static final String LOCATION_ID = "location_id";
    public static final String IS_CHAT = "isChat";
    public static final String FLAG_KEEP_SCREEN_ON = "FLAG_KEEP_SCREEN_ON";
    public static final String HASH_TAG = "hash_tag";

    public static final String LOCATION_RES_LAT = "locationResLat";
    public static final String LOCATION_RES_LONG = "locationResLong";
    public static final String LAST_CONVERSATION_MESSAGE_ID = "last_conversation_message_id";

    /**
     * FRAGMENT is the base key; FRAGMENT_FRIENDS and FRAGMENT_PHOTOS_ALL break the fragment_
     * pattern with "Friends" and "Photos_all", so a test on that prefix would miss them.
     */
    public static final String FRAGMENT = "fragment";
    public static final String FRAGMENT_DIALOG = "fragment_dialog";
    public static final String FRAGMENT_MESSAGE = "fragment_message";
    public static final String FRAGMENT_MUSIC = "fragment_music";
    public static final String FRAGMENT_SETTINGS = "fragment_settings";
    public static final String FRAGMENT_NEWSFEED = "fragment_newsfeed";
    public static final String FRAGMENT_FRIENDS = "Friends";
    public static final String FRAGMENT_VIDEO = "fragmentVideo";
    public static final String FRAGMENT_DOCS = "fragment_docs";
    public static final String FRAGMENT_GROUPS = "fragment_groups";
    public static final String FRAGMENT_FAVORITES = "fragment_favorites";
    public static final String FRAGMENT_PHOTOS_ALL = "Photos_all";
    public static final String FRAGMENT_REPLY = "fragment_reply";

    /**
     * TRACK_ID and TRACK_IDS also differ only by a trailing s in their values.
     */
    public static final String TRACK_ID = "track_id";
    public static final String TRACK_IDS =  "track_ids";
    public static final String PLAYLIST_ID = "playlist_id";


    public static final String EDIT = "edit";

    public static final String UPLOAD = "upload";
    public static final String UPLOAD_VIEWER_IMAGES = "upload_viewer_images";
    /**
     * An integer code placed among the string keys; it is distinct from the other integer codes.
     */
    public static final int UPLOAD_VIEWER_RESULT = 222;

    public static final String VIDEO_ID = "videoId";

    /**
     * The three dialog switch keys share the CustomSwitch suffix and differ in their middle words;
     * the read-messages value uses the singular Message.
     */
    public static final String DIALOG_NOTE_ABOUT_TYPING_CUSTOM_SWITCH = "dialogNoteAboutTypingCustomSwitch";
    public static final String DIALOG_SETTINGS_CUSTOM_SWITCH = "dialogSettingsCustomSwitch";
    public static final String DIALOG_READ_MESSAGES_CUSTOM_SWITCH = "dialogReadMessageCustomSwitch";

    public static final String FEED_CARD = "feedCard";
    public static final String TEXT = "text";
    public static final String TYPE = "type";
    public static final String D = "d";
    public static final String POLL = "poll";

    public static final String MUTUAL = "mutual";
    public static final String GROUP_ADMIN = "groupAdmin";
    public static final String GROUP_ID = "groupId";

    public static final String SCREEN_NAME = "screen_name";
    public static final String SHORT_NAME = "shortName";

    public static final int ATTACH_GALLERY_RESULT = 111;
    public static final String GIF_WIDTH = "gif_width";
    public static final String GIF_HEIGHT = "gif_height";
    public static final String HIDED_CHANGE_NAME_ID = "hided_change_name_id";

    public static final String TEXT_SIZE_SETTINGS = "text_size_settings";

    public static final String FVD_IDS = "fvdIds";

    /**
     * Not static, so it needs an instance. Each call joins the prefix with the result of
     * SharedHelper.getString(OWNER_ID, "") at that moment, so the name follows that lookup; a
     * result of 42 would give "PreferencesVFeed42".
     */
    public String PREFERENCES(){return  "PreferencesVFeed" + SharedHelper.getString(OWNER_ID, "");}

    /**
     * LONGPOLL and LONGPOLL_MENU_COUNT use upper-case values equal to their names, while
     * LONGPOLL_MESSAGE_MODELS uses a lower-case one.
     */
    public static final String LONGPOLL = "LONGPOLL";
    public static final String LONGPOLL_MESSAGE_MODELS = "longpoll_message_models";


    /**
     * Each value equals its constant's name and all six differ, so equals() against them matches
     * exactly one.
     */
    public static final String VIDEO_QUALITY = "VIDEO_QUALITY";
    public static final String VIDEO_QUALITY_1080 = "VIDEO_QUALITY_1080";
    public static final String VIDEO_QUALITY_720 = "VIDEO_QUALITY_720";
    public static final String VIDEO_QUALITY_480 = "VIDEO_QUALITY_480";
    public static final String VIDEO_QUALITY_360 = "VIDEO_QUALITY_360";
    public static final String VIDEO_QUALITY_240 = "VIDEO_QUALITY_240";

    /**
     * The value is abbreviated to locDisable, so a search for the constant's name will not find
     * the raw string.
     */
    public static final String LOCATION_DISABLE = "locDisable";

    public static final String MENU_IMAGE_BACKGROUND = "menuImageBackground";
    public static final String LONGPOLL_MENU_COUNT = "LONGPOLL_MENU_COUNT";
}
