package com.application.vfeed.model;

/**
 * One message of a chat history as ParseData.getChat builds it: direction (left = own message),
 * text, formatted time, sender photo, an attached photo with its size, and an attached wall post
 * (its text, id and author).
 */
public class ChatMessage {

    private boolean left;
    private String message;
    private String date;
    private String photo50;
    private String photo604;
    private int width;
    private int height;
    private String wallText;
    private String id;
    private String fromId;

    public void setLeft(boolean left) {
        this.left = left;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPhoto50(String photo50) {
        this.photo50 = photo50;
    }

    public void setPhoto604(String photo604) {
        this.photo604 = photo604;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getWallText() {
        return wallText;
    }

    public void setWallText(String wallText) {
        this.wallText = wallText;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }
}
