package com.application.vfeed.section.messenger.longpoll;

/**
 * One long-poll event other than a new message: the update code, the id it refers to (message,
 * peer or user), and, depending on the code, the date, the chat id or the unread count.
 * Sent inside LongPollBroadcastModel as Gson JSON.
 */
public class LongPollAct {
    private int code;
    private int id;
    private long date;
    private String chatId;
    private int count;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
