/*
 * Gson model that maps 34 JSON keys, each holding an array, to List<String> fields, with a plain
 * getter and setter per field and a positional constructor for building one by hand. Gson fills
 * the fields through the no-argument constructor, matching each snake_case key named in
 * @SerializedName to its camelCase field, and keys the JSON lacks leave their field null. No
 * method validates, copies or merges lists, so the lists are shared with whoever reads or sets
 * them.
 */
package com.application.vfeed.section.settings.model.settings_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Settings {

    @SerializedName("msg")
    @Expose
    private List<String> msg = null;
    @SerializedName("chat")
    @Expose
    private List<String> chat = null;
    @SerializedName("friend")
    @Expose
    private List<String> friend = null;
    /**
     * friend_found shows the naming pattern used throughout: underscores in the key become
     * camelCase in the field, and the key string, not the field name, is what must match the
     * payload.
     */
    @SerializedName("friend_found")
    @Expose
    private List<String> friendFound = null;
    @SerializedName("friend_accepted")
    @Expose
    private List<String> friendAccepted = null;
    @SerializedName("reply")
    @Expose
    private List<String> reply = null;
    @SerializedName("comment")
    @Expose
    private List<String> comment = null;
    @SerializedName("mention")
    @Expose
    private List<String> mention = null;
    @SerializedName("like")
    @Expose
    private List<String> like = null;
    @SerializedName("repost")
    @Expose
    private List<String> repost = null;
    /**
     * The = null initialisers match Java's default for reference fields; since Gson runs the
     * no-argument constructor first, a key missing from the JSON keeps this null rather than an
     * empty list.
     */
    @SerializedName("wall_post")
    @Expose
    private List<String> wallPost = null;
    @SerializedName("wall_publish")
    @Expose
    private List<String> wallPublish = null;
    @SerializedName("group_invite")
    @Expose
    private List<String> groupInvite = null;
    @SerializedName("group_accepted")
    @Expose
    private List<String> groupAccepted = null;
    @SerializedName("event_soon")
    @Expose
    private List<String> eventSoon = null;
    @SerializedName("tag_photo")
    @Expose
    private List<String> tagPhoto = null;
    @SerializedName("app_request")
    @Expose
    private List<String> appRequest = null;
    @SerializedName("sdk_open")
    @Expose
    private List<String> sdkOpen = null;
    @SerializedName("new_post")
    @Expose
    private List<String> newPost = null;
    @SerializedName("birthday")
    @Expose
    private List<String> birthday = null;
    @SerializedName("money")
    @Expose
    private List<String> money = null;
    @SerializedName("live")
    @Expose
    private List<String> live = null;
    @SerializedName("gift")
    @Expose
    private List<String> gift = null;
    @SerializedName("story_reply")
    @Expose
    private List<String> storyReply = null;
    @SerializedName("interest_post")
    @Expose
    private List<String> interestPost = null;
    /**
     * A JSON null for a key also leaves the field null, so null here cannot tell a missing key
     * from an explicit null.
     */
    @SerializedName("call")
    @Expose
    private List<String> call = null;
    @SerializedName("associated_events")
    @Expose
    private List<String> associatedEvents = null;
    @SerializedName("private_group_post")
    @Expose
    private List<String> privateGroupPost = null;
    @SerializedName("chat_mention")
    @Expose
    private List<String> chatMention = null;
    @SerializedName("vk_apps_open_url")
    @Expose
    private List<String> vkAppsOpenUrl = null;
    @SerializedName("content_achievements")
    @Expose
    private List<String> contentAchievements = null;
    @SerializedName("podcasts")
    @Expose
    private List<String> podcasts = null;
    @SerializedName("comment_commented")
    @Expose
    private List<String> commentCommented = null;
    /**
     * Keys in the payload with no matching annotated field are ignored by Gson; adding one here
     * also means extending the long constructor and adding accessors if callers need them.
     */
    @SerializedName("missed_call")
    @Expose
    private List<String> missedCall = null;

    /**
     * No args constructor for use in serialization
     */
    public Settings() {
    }

    /**
     * Arguments are assigned in the same order as the fields are declared; because all 34 share
     * the type List<String>, swapping two arguments compiles without error and silently stores
     * each list under the wrong field, so callers must follow this exact order.
     */
    public Settings(List<String> msg, List<String> chat, List<String> friend, List<String> friendFound, List<String> friendAccepted, List<String> reply, List<String> comment, List<String> mention, List<String> like, List<String> repost, List<String> wallPost, List<String> wallPublish, List<String> groupInvite, List<String> groupAccepted, List<String> eventSoon, List<String> tagPhoto, List<String> appRequest, List<String> sdkOpen, List<String> newPost, List<String> birthday, List<String> money, List<String> live, List<String> gift, List<String> storyReply, List<String> interestPost, List<String> call, List<String> associatedEvents, List<String> privateGroupPost, List<String> chatMention, List<String> vkAppsOpenUrl, List<String> contentAchievements, List<String> podcasts, List<String> commentCommented, List<String> missedCall) {
        // Each list is stored by reference, so later changes the caller makes to a passed list
        // show through the getters.
        this.msg = msg;
        this.chat = chat;
        this.friend = friend;
        this.friendFound = friendFound;
        this.friendAccepted = friendAccepted;
        this.reply = reply;
        this.comment = comment;
        this.mention = mention;
        this.like = like;
        this.repost = repost;
        this.wallPost = wallPost;
        this.wallPublish = wallPublish;
        this.groupInvite = groupInvite;
        this.groupAccepted = groupAccepted;
        this.eventSoon = eventSoon;
        this.tagPhoto = tagPhoto;
        this.appRequest = appRequest;
        this.sdkOpen = sdkOpen;
        this.newPost = newPost;
        this.birthday = birthday;
        this.money = money;
        this.live = live;
        this.gift = gift;
        this.storyReply = storyReply;
        this.interestPost = interestPost;
        this.call = call;
        this.associatedEvents = associatedEvents;
        this.privateGroupPost = privateGroupPost;
        this.chatMention = chatMention;
        this.vkAppsOpenUrl = vkAppsOpenUrl;
        this.contentAchievements = contentAchievements;
        this.podcasts = podcasts;
        this.commentCommented = commentCommented;
        this.missedCall = missedCall;
    }

    /**
     * Getters return the stored list itself, or null when the key was absent, so callers should
     * null-check before iterating and know that mutating the result changes this object.
     */
    public List<String> getMsg() {
        return msg;
    }

    /**
     * Setters accept null and replace the reference without copying; Gson does not call them,
     * since it writes the fields directly.
     */
    public void setMsg(List<String> msg) {
        this.msg = msg;
    }

    public List<String> getChat() {
        return chat;
    }

    public void setChat(List<String> chat) {
        this.chat = chat;
    }

    public List<String> getFriend() {
        return friend;
    }

    public void setFriend(List<String> friend) {
        this.friend = friend;
    }

    public List<String> getFriendFound() {
        return friendFound;
    }

    public void setFriendFound(List<String> friendFound) {
        this.friendFound = friendFound;
    }

    public List<String> getFriendAccepted() {
        return friendAccepted;
    }

    public void setFriendAccepted(List<String> friendAccepted) {
        this.friendAccepted = friendAccepted;
    }

    public List<String> getReply() {
        return reply;
    }

    public void setReply(List<String> reply) {
        this.reply = reply;
    }

    public List<String> getComment() {
        return comment;
    }

    public void setComment(List<String> comment) {
        this.comment = comment;
    }

    /**
     * When the key is present, Gson builds the list from the JSON array in order, so element order
     * matches the payload.
     */
    public List<String> getMention() {
        return mention;
    }

    public void setMention(List<String> mention) {
        this.mention = mention;
    }

    public List<String> getLike() {
        return like;
    }

    public void setLike(List<String> like) {
        this.like = like;
    }

    public List<String> getRepost() {
        return repost;
    }

    public void setRepost(List<String> repost) {
        this.repost = repost;
    }

    public List<String> getWallPost() {
        return wallPost;
    }

    public void setWallPost(List<String> wallPost) {
        this.wallPost = wallPost;
    }

    public List<String> getWallPublish() {
        return wallPublish;
    }

    public void setWallPublish(List<String> wallPublish) {
        this.wallPublish = wallPublish;
    }

    /**
     * An empty JSON array yields an empty, non-null list, which differs from the null left by a
     * missing key.
     */
    public List<String> getGroupInvite() {
        return groupInvite;
    }

    public void setGroupInvite(List<String> groupInvite) {
        this.groupInvite = groupInvite;
    }

    public List<String> getGroupAccepted() {
        return groupAccepted;
    }

    public void setGroupAccepted(List<String> groupAccepted) {
        this.groupAccepted = groupAccepted;
    }

    public List<String> getEventSoon() {
        return eventSoon;
    }

    public void setEventSoon(List<String> eventSoon) {
        this.eventSoon = eventSoon;
    }

    public List<String> getTagPhoto() {
        return tagPhoto;
    }

    public void setTagPhoto(List<String> tagPhoto) {
        this.tagPhoto = tagPhoto;
    }

    public List<String> getAppRequest() {
        return appRequest;
    }

    public void setAppRequest(List<String> appRequest) {
        this.appRequest = appRequest;
    }

    public List<String> getSdkOpen() {
        return sdkOpen;
    }

    public void setSdkOpen(List<String> sdkOpen) {
        this.sdkOpen = sdkOpen;
    }

    /**
     * Reading a list does not consume or reset it; repeated getter calls return the same instance
     * until a setter replaces it.
     */
    public List<String> getNewPost() {
        return newPost;
    }

    public void setNewPost(List<String> newPost) {
        this.newPost = newPost;
    }

    public List<String> getBirthday() {
        return birthday;
    }

    public void setBirthday(List<String> birthday) {
        this.birthday = birthday;
    }

    public List<String> getMoney() {
        return money;
    }

    public void setMoney(List<String> money) {
        this.money = money;
    }

    public List<String> getLive() {
        return live;
    }

    public void setLive(List<String> live) {
        this.live = live;
    }

    /**
     * Gson produces an ArrayList for these List<String> fields, which accepts adds, so a list read
     * from here can be grown in place.
     */
    public List<String> getGift() {
        return gift;
    }

    public void setGift(List<String> gift) {
        this.gift = gift;
    }

    public List<String> getStoryReply() {
        return storyReply;
    }

    public void setStoryReply(List<String> storyReply) {
        this.storyReply = storyReply;
    }

    public List<String> getInterestPost() {
        return interestPost;
    }

    public void setInterestPost(List<String> interestPost) {
        this.interestPost = interestPost;
    }

    public List<String> getCall() {
        return call;
    }

    public void setCall(List<String> call) {
        this.call = call;
    }

    public List<String> getAssociatedEvents() {
        return associatedEvents;
    }

    public void setAssociatedEvents(List<String> associatedEvents) {
        this.associatedEvents = associatedEvents;
    }

    public List<String> getPrivateGroupPost() {
        return privateGroupPost;
    }

    public void setPrivateGroupPost(List<String> privateGroupPost) {
        this.privateGroupPost = privateGroupPost;
    }

    public List<String> getChatMention() {
        return chatMention;
    }

    public void setChatMention(List<String> chatMention) {
        this.chatMention = chatMention;
    }

    /**
     * vk_apps_open_url is the key Gson matches for this field; the getter name follows the
     * camelCase field, not the key.
     */
    public List<String> getVkAppsOpenUrl() {
        return vkAppsOpenUrl;
    }

    public void setVkAppsOpenUrl(List<String> vkAppsOpenUrl) {
        this.vkAppsOpenUrl = vkAppsOpenUrl;
    }

    public List<String> getContentAchievements() {
        return contentAchievements;
    }

    public void setContentAchievements(List<String> contentAchievements) {
        this.contentAchievements = contentAchievements;
    }

    public List<String> getPodcasts() {
        return podcasts;
    }

    public void setPodcasts(List<String> podcasts) {
        this.podcasts = podcasts;
    }

    public List<String> getCommentCommented() {
        return commentCommented;
    }

    public void setCommentCommented(List<String> commentCommented) {
        this.commentCommented = commentCommented;
    }

    /**
     * missedCall is the last declared field and the last constructor parameter, so extending the
     * model means appending in both places to keep positional calls aligned.
     */
    public List<String> getMissedCall() {
        return missedCall;
    }

    /**
     * Like every setter here, this returns nothing, so calls cannot be chained.
     */
    public void setMissedCall(List<String> missedCall) {
        this.missedCall = missedCall;
    }

}
