/*
 * Describes a chat's settings as Gson maps them from JSON: title, member count, state, photo,
 * active member ids, an Acl of permission flags and a pinned Message. Objects come from the
 * no-argument constructor through Gson or from the ten-argument constructor, and plain getters and
 * setters then read and change fields with no validation or copying. Because it is Serializable,
 * Java serialization of an instance also writes the nested Photo, Acl, Message and list objects it
 * refers to.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChatSettings implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("members_count")
    @Expose
    private int membersCount;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("photo")
    @Expose
    private Photo photo;
    /**
     * The explicit null is the same as the default. A payload without active_ids leaves the list
     * null rather than empty, so readers must check for null.
     */
    @SerializedName("active_ids")
    @Expose
    private List<Integer> activeIds = null;
    @SerializedName("acl")
    @Expose
    private Acl acl;
    /**
     * This one field backs two getter/setter pairs, getIsGroupChannel/setIsGroupChannel and
     * getGroupChannel/setGroupChannel, so writing through either pair changes what both return.
     */
    @SerializedName("is_group_channel")
    @Expose
    private boolean isGroupChannel;
    @SerializedName("owner_id")
    @Expose
    private int ownerId;
    @SerializedName("pinned_message")
    @Expose
    private Message pinnedMessage;

    public List<String> getChatPhotoList() {
        return chatPhotoList;
    }

    public void setChatPhotoList(List<String> chatPhotoList) {
        this.chatPhotoList = chatPhotoList;
    }

    /**
     * Unlike the snake_case keys above, this JSON key is the camelCase field name itself.
     */
    @SerializedName("chatPhotoList")
    @Expose
    private List<String> chatPhotoList;

    public ChatSettings() {
    }

    /**
     * Takes ten positional arguments in field order and stores the lists as given, not copied, so
     * later changes the caller makes to those lists show through this object.
     */
    public ChatSettings(String title,
                        int membersCount,
                        String state,
                        Photo photo,
                        List<Integer> activeIds,
                        Acl acl,
                        boolean isGroupChannel,
                        int ownerId,
                        Message pinnedMessage,
                        List<String> chatPhotoList) {
        this.title = title;
        this.membersCount = membersCount;
        this.state = state;
        this.photo = photo;
        this.activeIds = activeIds;
        this.acl = acl;
        this.isGroupChannel = isGroupChannel;
        this.ownerId = ownerId;
        this.pinnedMessage = pinnedMessage;
        this.chatPhotoList = chatPhotoList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMembersCount() {
        return membersCount;
    }

    public void setMembersCount(int membersCount) {
        this.membersCount = membersCount;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list alter this
     * object's state.
     */
    public List<Integer> getActiveIds() {
        return activeIds;
    }

    public void setActiveIds(List<Integer> activeIds) {
        this.activeIds = activeIds;
    }

    public Acl getAcl() {
        return acl;
    }

    public void setAcl(Acl acl) {
        this.acl = acl;
    }

    public boolean getIsGroupChannel() {
        return isGroupChannel;
    }

    public void setIsGroupChannel(boolean isGroupChannel) {
        this.isGroupChannel = isGroupChannel;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public Message getPinnedMessage() {
        return pinnedMessage;
    }

    public void setPinnedMessage(Message pinnedMessage) {
        this.pinnedMessage = pinnedMessage;
    }

    /**
     * Second accessor pair for isGroupChannel; it stays in step with getIsGroupChannel because
     * both read and write the same field.
     */
    public boolean getGroupChannel() {
        return isGroupChannel;
    }

    public void setGroupChannel(boolean groupChannel) {
        isGroupChannel = groupChannel;
    }

}
