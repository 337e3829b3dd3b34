/*
 * Defines a Realm-persisted record for one video. Scalar fields hold its numbers, texts and image
 * strings, and two links point to separate RealmLikes and RealmRepost objects. A caller builds one
 * with the all-fields constructor, or with the no-argument constructor followed by setters, and
 * Realm stores each field as a column. Values are read back through the getters. Most setters
 * return the same instance so calls can be chained, while the rest return nothing.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

/**
 * As a RealmObject subclass, each field here becomes a column of the stored schema. Adding,
 * removing, renaming or retyping a field therefore changes the schema, and existing data needs a
 * Realm migration or a schema reset before it opens.
 */
public class RealmVideo extends RealmObject {
    /**
     * No field carries a primary-key annotation, so Realm does not stop two stored videos from
     * sharing the same id. Finding one by id needs a query, and any duplicates come back together.
     */
    private int id;
    private int owner_id;
    private String title;
    /**
     * On an object built through the no-argument constructor, every int field like this one starts
     * at 0 and the boolean starts at false. A getter that returns 0 therefore can't tell an unset
     * value from a real zero.
     */
    private int duration;
    private String description;
    private int date;
    private int comments;
    private int views;
    private int width;
    private int height;
    private String photo_130;
    private String photo_320;
    private String photo_800;
    private String access_key;
    private String first_frame_320;
    private String first_frame_160;
    private String first_frame_130;
    private String first_frame_800;
    private int can_add;
    private int user_id;
    private String src;
    private int contentRestricted;
    /**
     * Held as an int, so a size above 2,147,483,647 can't be stored here. A caller holding a long
     * must narrow it before passing it to setFile_size or the constructor.
     */
    private int file_size;
    private String photo_640;
    private boolean is_favorite;
    private String platform;
    private int can_edit;
    private String photo1280;
    private int repeat;
    private String firstFrame0;
    private String firstFrame1280;

    /**
     * These are links to separate Realm objects, not embedded values, and each is null until set.
     * Several videos may point at the same stored RealmLikes or RealmRepost, so a change made
     * through one video's getter shows for all of them. Deleting the video leaves these linked
     * objects stored.
     */
    private RealmLikes realmLikes;
    private RealmRepost realmRepost;

    /**
     * Realm needs this public no-argument constructor to create instances. An object made here
     * starts unmanaged, with nulls, zeros and false until its setters run.
     */
    public RealmVideo() {
    }

    /**
     * Takes the fields by position, but contentRestricted comes fourth, right after title, even
     * though its field is declared after src. A call written in field order would shift every
     * argument between them. Because many neighbouring parameters share the int or String type,
     * such a slip still compiles.
     */
    public RealmVideo(int id, int owner_id, String title, int contentRestricted, int duration, String description, int date, int comments,
                      int views, int width, int height, String photo_130, String photo_320, String photo_800, String access_key,
                      String first_frame_320, String first_frame_160, String first_frame_130, String first_frame_800, int can_add,
                      int user_id, String src, int file_size, String photo_640, boolean is_favorite, String platform, int can_edit,
                      String photo1280, int repeat, String firstFrame0, String firstFrame1280, RealmLikes realmLikes, RealmRepost realmRepost) {
        this.id = id;
        this.owner_id = owner_id;
        this.title = title;
        this.contentRestricted = contentRestricted;
        this.duration = duration;
        this.description = description;
        this.date = date;
        this.comments = comments;
        this.views = views;
        this.width = width;
        this.height = height;
        this.photo_130 = photo_130;
        this.photo_320 = photo_320;
        this.photo_800 = photo_800;
        this.access_key = access_key;
        this.first_frame_320 = first_frame_320;
        this.first_frame_160 = first_frame_160;
        this.first_frame_130 = first_frame_130;
        this.first_frame_800 = first_frame_800;
        this.can_add = can_add;
        this.user_id = user_id;
        this.src = src;
        this.file_size = file_size;
        this.photo_640 = photo_640;
        this.is_favorite = is_favorite;
        this.platform = platform;
        this.can_edit = can_edit;
        this.photo1280 = photo1280;
        this.repeat = repeat;
        this.firstFrame0 = firstFrame0;
        this.firstFrame1280 = firstFrame1280;
        this.realmLikes = realmLikes;
        this.realmRepost = realmRepost;
    }

    public RealmRepost getRealmRepost() {
        return realmRepost;
    }

    public void setRealmRepost(RealmRepost realmRepost) {
        this.realmRepost = realmRepost;
    }

    public RealmLikes getRealmLikes() {
        return realmLikes;
    }

    public void setRealmLikes(RealmLikes realmLikes) {
        this.realmLikes = realmLikes;
    }

    public int getContentRestricted() {
        return contentRestricted;
    }

    public void setContentRestricted(int contentRestricted) {
        this.contentRestricted = contentRestricted;
    }

    /**
     * setId through setFile_size return this, so calls can be chained, as in new
     * RealmVideo().setId(5).setTitle("a"). On a managed object, each such write must run inside a
     * Realm write transaction or Realm throws.
     */
    public RealmVideo setId(int id) {
        this.id = id;
        return this;
    }

    public int getId() {
        return id;
    }

    public RealmVideo setOwner_id(int owner_id) {
        this.owner_id = owner_id;
        return this;
    }

    public int getOwner_id() {
        return owner_id;
    }

    public RealmVideo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public RealmVideo setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public RealmVideo setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public RealmVideo setDate(int date) {
        this.date = date;
        return this;
    }

    public int getDate() {
        return date;
    }

    public RealmVideo setComments(int comments) {
        this.comments = comments;
        return this;
    }

    public int getComments() {
        return comments;
    }

    public RealmVideo setViews(int views) {
        this.views = views;
        return this;
    }

    public int getViews() {
        return views;
    }

    public RealmVideo setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public RealmVideo setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public RealmVideo setPhoto_130(String photo_130) {
        this.photo_130 = photo_130;
        return this;
    }

    public String getPhoto_130() {
        return photo_130;
    }

    public RealmVideo setPhoto_320(String photo_320) {
        this.photo_320 = photo_320;
        return this;
    }

    public String getPhoto_320() {
        return photo_320;
    }

    public RealmVideo setPhoto_800(String photo_800) {
        this.photo_800 = photo_800;
        return this;
    }

    public String getPhoto_800() {
        return photo_800;
    }

    public RealmVideo setAccess_key(String access_key) {
        this.access_key = access_key;
        return this;
    }

    public String getAccess_key() {
        return access_key;
    }

    public RealmVideo setFirst_frame_320(String first_frame_320) {
        this.first_frame_320 = first_frame_320;
        return this;
    }

    public String getFirst_frame_320() {
        return first_frame_320;
    }

    public RealmVideo setFirst_frame_160(String first_frame_160) {
        this.first_frame_160 = first_frame_160;
        return this;
    }

    public String getFirst_frame_160() {
        return first_frame_160;
    }

    public RealmVideo setFirst_frame_130(String first_frame_130) {
        this.first_frame_130 = first_frame_130;
        return this;
    }

    public String getFirst_frame_130() {
        return first_frame_130;
    }

    public RealmVideo setFirst_frame_800(String first_frame_800) {
        this.first_frame_800 = first_frame_800;
        return this;
    }

    public String getFirst_frame_800() {
        return first_frame_800;
    }

    public RealmVideo setCan_add(int can_add) {
        this.can_add = can_add;
        return this;
    }

    public int getCan_add() {
        return can_add;
    }

    public RealmVideo setUser_id(int user_id) {
        this.user_id = user_id;
        return this;
    }

    public int getUser_id() {
        return user_id;
    }

    public RealmVideo setSrc(String src) {
        this.src = src;
        return this;
    }

    public String getSrc() {
        return src;
    }

    public RealmVideo setFile_size(int file_size) {
        this.file_size = file_size;
        return this;
    }

    public int getFile_size() {
        return file_size;
    }

    public String getPhoto_640() {
        return photo_640;
    }

    /**
     * From setPhoto_640 onward, and also in setContentRestricted and the two link setters, setters
     * return void. A chain must therefore end before any of them.
     */
    public void setPhoto_640(String photo_640) {
        this.photo_640 = photo_640;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getCan_edit() {
        return can_edit;
    }

    public void setCan_edit(int can_edit) {
        this.can_edit = can_edit;
    }

    public String getPhoto1280() {
        return photo1280;
    }

    public void setPhoto1280(String photo1280) {
        this.photo1280 = photo1280;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public String getFirstFrame0() {
        return firstFrame0;
    }

    public void setFirstFrame0(String firstFrame0) {
        this.firstFrame0 = firstFrame0;
    }

    public String getFirstFrame1280() {
        return firstFrame1280;
    }

    public void setFirstFrame1280(String firstFrame1280) {
        this.firstFrame1280 = firstFrame1280;
    }
}
