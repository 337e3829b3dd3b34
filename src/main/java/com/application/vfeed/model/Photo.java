/*
 * Plain holder that the photo lists fill by hand through setters and read back through getters.
 * Nothing is validated, so unset strings stay null and unset numbers stay 0.
 */
package com.application.vfeed.model;

/**
 * One photo (or album cover) as the photo lists keep it: ids as text, the url chosen for display,
 * its size in pixels, caption, date (unix seconds) and, for albums, the album size.
 */
public class Photo {

    /**
     * Ids are text, so comparing two photos' ids needs equals, not ==.
     */
    private String id;
    private String ownerId;
    private String albumId;
    private String thumbId;
    private String url;
    private String text;
    private int width;
    private int height;
    /**
     * A long, so large second counts still fit. Java date APIs that count milliseconds need it
     * multiplied by 1000, e.g. 1500000000 s becomes 1500000000000 ms.
     */
    private long date;
    private int type;
    /**
     * A plain photo never sets this, so it reads 0 there.
     */
    private int albumSize;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setThumbId(String thumbId) {
        this.thumbId = thumbId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAlbumSize() {
        return albumSize;
    }

    public void setAlbumSize(int albumSize) {
        this.albumSize = albumSize;
    }
}
