/*
 * A Serializable bean carried in intent extras between the picker and the viewer; every field has
 * a plain getter and setter with no checks. type tells which of the other fields matter: the
 * gallery picker, for example, sets url, type and date, plus duration for videos. checked records
 * the selection in the grid and the viewer. getUri is the only method with logic.
 */
package com.application.vfeed.post;

import android.graphics.Bitmap;
import android.net.Uri;

import com.application.repo.model.uimodel.Photo;

import java.io.File;
import java.io.Serializable;

/**
 * One attachment while it is picked, shown and sent: a local file (gallery image or video, with
 * its path in url), or an item already on the server (attachment string such as "photo5_7"), a
 * link, a poll or a place. The preview bitmap is not serialized.
 */
public class AttachmentModel implements Serializable {
    private String attachment;
    private String author;
    private String albumId;
    private String count;
    /**
     * For gallery items this holds MediaStore's date taken, which the picker sorts on, newest
     * first.
     */
    private long date;
    private String docUrl;
    /**
     * Holds formatted text, not a number; the gallery picker fills it from the video length in
     * seconds.
     */
    private String duration;
    private String ext;
    private String id;
    private String latitude;
    private String link;
    private String longitude;
    private String nameText;
    private String ownerId;
    private Photo photo;
    private String replyCount;
    private String replyIds;
    private long size;
    /**
     * The gallery picker sets "gallery" for images and "video" for videos.
     */
    private String type;
    /**
     * For gallery items this is MediaStore's data column, a plain file path that getUri turns into
     * a Uri.
     */
    private String url;
    private String videoAccessKey;
    private int views;
    /**
     * The selection flag is serialized, so a list sent to the viewer and back keeps its checks.
     */
    private boolean checked;
    /**
     * Left out of serialization, so after an intent round trip it is null.
     */
    private transient Bitmap imageBitmap;

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getNameText() {
        return nameText;
    }

    public void setNameText(String nameText) {
        this.nameText = nameText;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public String getReplyIds() {
        return replyIds;
    }

    public void setReplyIds(String replyIds) {
        this.replyIds = replyIds;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoAccessKey() {
        return videoAccessKey;
    }

    public void setVideoAccessKey(String videoAccessKey) {
        this.videoAccessKey = videoAccessKey;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    /**
     * The local file as a Uri: a content or file Uri as stored, or a plain path as a file Uri.
     */
    public Uri getUri() {
        // A null url yields null, so callers have to handle a missing Uri.
        if (url == null) return null;
        return url.startsWith("/") ? Uri.fromFile(new File(url)) : Uri.parse(url);
    }
}
