/*
 * Declares the get/set accessor pairs Realm uses to read and write each persisted field of a news
 * feed record, one pair per field, all named realmGet$ or realmSet$ plus the field name. Scalar
 * fields (strings, ints, a boolean) sit beside links to single objects and lists of other Realm
 * models. A class implementing this interface lets Realm route field access through these methods,
 * so a managed instance can read from and write to its database row.
 */
package io.realm;

import com.application.repo.model.dbmodel.RealmAttachment;
import com.application.repo.model.dbmodel.RealmComments;
import com.application.repo.model.dbmodel.RealmLikes;
import com.application.repo.model.dbmodel.RealmPhotos;
import com.application.repo.model.dbmodel.RealmPostSource;
import com.application.repo.model.dbmodel.RealmRepost;
import com.application.repo.model.dbmodel.RealmSizes;
import com.application.repo.model.dbmodel.RealmViews;
import com.application.repo.model.mapper.realm.RealmCopyHistory;
import com.application.repo.model.mapper.realm.RealmGeoFeed;

/**
 * Every field here has exactly one getter and one matching setter, and the two must keep the same
 * field name and type. Renaming or retyping one without the other breaks the pairing Realm relies
 * on.
 */
public interface com_application_repo_model_dbmodel_feed_RealmNewsRealmProxyInterface {
    public String realmGet$type();
    public void realmSet$type(String value);
    public int realmGet$sourceId();
    public void realmSet$sourceId(int value);
    public int realmGet$date();
    public void realmSet$date(int value);
    public boolean realmGet$isFavorite();
    public void realmSet$isFavorite(boolean value);
    public int realmGet$postId();
    public void realmSet$postId(int value);
    /**
     * Unlike the camelCase names around it, this accessor keeps the underscore, so it must be
     * called exactly as spelled.
     */
    public int realmGet$from_id();
    public void realmSet$from_id(int value);
    public int realmGet$signerId();
    public void realmSet$signerId(int value);
    public int realmGet$canDelete();
    public void realmSet$canDelete(int value);
    public int realmGet$canEdit();
    public void realmSet$canEdit(int value);
    public int realmGet$canRepost();
    public void realmSet$canRepost(int value);
    public int realmGet$isPinned();
    public void realmSet$isPinned(int value);
    public int realmGet$canPin();
    public void realmSet$canPin(int value);
    /**
     * A RealmList is a to-many link; on a managed object the getter returns a live list backed by
     * the database rather than a detached snapshot.
     */
    public RealmList<RealmAttachment> realmGet$attachments();
    public void realmSet$attachments(RealmList<RealmAttachment> value);
    public int realmGet$canComment();
    public void realmSet$canComment(int value);
    /**
     * Model-typed accessors such as this one are single links to another Realm object, and unlike
     * the int fields they can hold null.
     */
    public RealmComments realmGet$comments();
    public void realmSet$comments(RealmComments value);
    public String realmGet$text();
    public void realmSet$text(String value);
    /**
     * The copy history and geo types come from a different package than the other linked models,
     * but they are linked the same way.
     */
    public RealmList<RealmCopyHistory> realmGet$copyHistory();
    public void realmSet$copyHistory(RealmList<RealmCopyHistory> value);
    public RealmGeoFeed realmGet$geo();
    public void realmSet$geo(RealmGeoFeed value);
    public RealmLikes realmGet$likes();
    public void realmSet$likes(RealmLikes value);
    public RealmPostSource realmGet$postSource();
    public void realmSet$postSource(RealmPostSource value);
    public RealmRepost realmGet$reposts();
    public void realmSet$reposts(RealmRepost value);
    public String realmGet$postType();
    public void realmSet$postType(String value);
    public int realmGet$markedAsAds();
    public void realmSet$markedAsAds(int value);
    public RealmViews realmGet$views();
    public void realmSet$views(RealmViews value);
    public int realmGet$suggestsCount();
    public void realmSet$suggestsCount(int value);
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$ownerId();
    public void realmSet$ownerId(int value);
    public int realmGet$userId();
    public void realmSet$userId(int value);
    public String realmGet$accessKey();
    public void realmSet$accessKey(String value);
    public RealmPhotos realmGet$photos();
    public void realmSet$photos(RealmPhotos value);
    public RealmList<RealmSizes> realmGet$sizes();
    public void realmSet$sizes(RealmList<RealmSizes> value);
    public int realmGet$albumId();
    public void realmSet$albumId(int value);
}
