/*
 * Defines a Realm-persisted wall post. It holds scalar fields for ids, date, type, text and flags,
 * a list of RealmAttachment objects, and links to separate RealmPostSource, RealmComments,
 * RealmLikes, RealmRepost, RealmViews and RealmFrom objects. Public string constants hold the
 * stored field names so that query code can name fields without literals. A post is built through
 * the full constructor, or through the no-argument constructor plus chained setters, and is read
 * back through the getters.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmWall extends RealmObject {
    /**
     * Each value must exactly match a field name, because Realm resolves query field names as
     * strings at run time. A field renamed without its constant makes queries that use the
     * constant fail at run time, not at compile time. Some values can't be guessed from the
     * constant's name, for example POST_SOURCE is "realmPost_source".
     */
    public static final String ID = "id";
    public static final String FROM_ID = "from_id";
    public static final String TO_ID = "to_id";
    public static final String DATE = "date";
    public static final String POST_TYPE = "post_type";
    public static final String TEXT = "text";
    public static final String MARKED_AS_ADS = "marked_as_ads";
    public static final String ATTACHMENTS = "attachments";
    public static final String POST_SOURCE = "realmPost_source";
    public static final String COMMENTS = "realmComments";
    public static final String LIKES = "likes";
    public static final String REPOSTS = "realmRepost";
    public static final String VIEWS = "realmViews";
    public static final String ACCESS_KEY = "access_key";
    public static final String IS_FAVORITE = "is_favorite";
    public static final String FROM = "realmFrom";

    /**
     * No primary-key annotation is present, so Realm allows several stored posts with the same id.
     * A freshly constructed post has 0 in each int field and false in is_favorite.
     */
    private int id;
    private int from_id;
    private int to_id;
    private int date;
    private String post_type;
    private String text;
    private int marked_as_ads;
    /**
     * On a post built with the no-argument constructor, this stays null until a list is supplied,
     * so code that adds attachments must create the list first. For a managed post, Realm returns
     * a list instead of null.
     */
    private RealmList<RealmAttachment> attachments;
    /**
     * Each link is null until set. A link may point at the same stored object as another post
     * does, and it is not removed when this post is deleted.
     */
    private RealmPostSource realmPost_source;
    private RealmComments realmComments;
    private RealmLikes likes;
    private RealmRepost realmRepost;
    private RealmViews realmViews;
    private String access_key;
    private RealmFrom realmFrom;
    private boolean is_favorite;

    public RealmWall() {
    }

    /**
     * Parameters follow the field declaration order, so a call written in field order lines up.
     * The attachments list is kept as the given reference.
     */
    public RealmWall(int id, int from_id, int to_id, int date, String post_type, String text, int marked_as_ads, RealmList<RealmAttachment>
            attachments, RealmPostSource realmPost_source, RealmComments realmComments, RealmLikes likes, RealmRepost realmRepost,
                     RealmViews realmViews, String access_key, RealmFrom realmFrom, boolean is_favorite) {
        this.id = id;
        this.from_id = from_id;
        this.to_id = to_id;
        this.date = date;
        this.post_type = post_type;
        this.text = text;
        this.marked_as_ads = marked_as_ads;
        this.attachments = attachments;
        this.realmPost_source = realmPost_source;
        this.realmComments = realmComments;
        this.likes = likes;
        this.realmRepost = realmRepost;
        this.realmViews = realmViews;
        this.access_key = access_key;
        this.realmFrom = realmFrom;
        this.is_favorite = is_favorite;
    }

    public RealmWall setId(int id) {
        this.id = id;
        return this;
    }

    public int getId() {
        return id;
    }

    public RealmWall setFrom_id(int from_id) {
        this.from_id = from_id;
        return this;
    }

    public int getFrom_id() {
        return from_id;
    }

    public RealmWall setTo_id(int to_id) {
        this.to_id = to_id;
        return this;
    }

    public int getTo_id() {
        return to_id;
    }

    public RealmWall setDate(int date) {
        this.date = date;
        return this;
    }

    public int getDate() {
        return date;
    }

    public RealmWall setPost_type(String post_type) {
        this.post_type = post_type;
        return this;
    }

    public String getPost_type() {
        return post_type;
    }

    public RealmWall setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public RealmWall setMarked_as_ads(int marked_as_ads) {
        this.marked_as_ads = marked_as_ads;
        return this;
    }

    public int getMarked_as_ads() {
        return marked_as_ads;
    }

    /**
     * Replaces the whole list reference rather than merging with any existing attachments.
     */
    public RealmWall setAttachments(RealmList<RealmAttachment> attachments) {
        this.attachments = attachments;
        return this;
    }

    public RealmList<RealmAttachment> getAttachments() {
        return attachments;
    }

    public RealmWall setRealmPost_source(RealmPostSource realmPost_source) {
        this.realmPost_source = realmPost_source;
        return this;
    }

    public RealmPostSource getRealmPost_source() {
        return realmPost_source;
    }

    public RealmWall setRealmComments(RealmComments realmComments) {
        this.realmComments = realmComments;
        return this;
    }

    public RealmComments getRealmComments() {
        return realmComments;
    }

    public RealmWall setLikes(RealmLikes likes) {
        this.likes = likes;
        return this;
    }

    public RealmLikes getLikes() {
        return likes;
    }

    public RealmWall setRealmRepost(RealmRepost realmRepost) {
        this.realmRepost = realmRepost;
        return this;
    }

    public RealmRepost getRealmRepost() {
        return realmRepost;
    }

    public RealmWall setRealmViews(RealmViews realmViews) {
        this.realmViews = realmViews;
        return this;
    }

    public RealmViews getRealmViews() {
        return realmViews;
    }

    public RealmWall setAccess_key(String access_key) {
        this.access_key = access_key;
        return this;
    }

    public String getAccess_key() {
        return access_key;
    }

    public RealmWall setRealmFrom(RealmFrom realmFrom) {
        this.realmFrom = realmFrom;
        return this;
    }

    public RealmFrom getRealmFrom() {
        return realmFrom;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }

    /**
     * Returns void, unlike every other setter in this class, so it must come last in a setter
     * chain or be called on its own.
     */
    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }
}
