/*
 * Plain holder for a chat's users, name, photo URLs and push settings. ChatCell reads it to fill
 * the settings header, and the getters return the stored list references.
 */
package com.application.vfeed.section.messenger.chat_settings;

import com.application.vfeed.model.User;

import java.util.ArrayList;

/**
 * Data for the chat settings header. pushSound and pushTime stay 0 until set; pushTime 0 shows
 * do-not-disturb as off.
 */
public class ChatModel {
    private ArrayList<User> users;
    private String name;
    private ArrayList<String> photoUrls;
    /**
     * ChatCell treats 0 as sound off and 1 as sound on, and other values leave its switch
     * unchanged.
     */
    private int pushSound;
    /**
     * ChatCell shows a positive value as an end date and a negative value as "навсегда".
     */
    private long pushTime;

    public ChatModel(ArrayList<User> users, String name, ArrayList<String> photoUrls) {
        this.users = users;
        this.name = name;
        this.photoUrls = photoUrls;
    }

    public ArrayList<User> getUsers() {
        return users;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getPhotoUrls() {
        return photoUrls;
    }

    /**
     * ChatCell calls this after a confirmed rename, so later Enter presses compare against the new
     * name.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getPushSound() {
        return pushSound;
    }

    public void setPushSound(int pushSound) {
        this.pushSound = pushSound;
    }

    public long getPushTime() {
        return pushTime;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }
}
