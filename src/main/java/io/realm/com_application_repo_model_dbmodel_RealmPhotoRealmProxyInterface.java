/*
 * Declares the realmGet$ and realmSet$ accessor pairs for a photo record stored in Realm, eighteen
 * pairs in all. A Realm proxy class implements them, so each property is read and written through
 * Realm and not through a plain field. Properties are plain values (int, float or String), single
 * linked Realm objects, or RealmLists.
 */
package io.realm;

import com.application.repo.model.dbmodel.RealmComments;
import com.application.repo.model.dbmodel.RealmLikes;
import com.application.repo.model.dbmodel.RealmRepost;
import com.application.repo.model.dbmodel.RealmSizes;

public interface com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface {
    public String realmGet$access_key();
    public void realmSet$access_key(String value);
    public int realmGet$album_id();
    public void realmSet$album_id(int value);
    public int realmGet$date();
    public void realmSet$date(int value);
    public int realmGet$id();
    public void realmSet$id(int value);
    /**
     * Both images and sizes, declared further down, hold a RealmList of RealmSizes. They are two
     * separate properties, each with its own getter and setter.
     */
    public RealmList<RealmSizes> realmGet$images();
    public void realmSet$images(RealmList<RealmSizes> value);
    public float realmGet$lat();
    public void realmSet$lat(float value);
    public float realmGet$longitude();
    public void realmSet$longitude(float value);
    public int realmGet$owner_id();
    public void realmSet$owner_id(int value);
    public String realmGet$photo_100();
    public void realmSet$photo_100(String value);
    public String realmGet$photo_200();
    public void realmSet$photo_200(String value);
    public String realmGet$photo_50();
    public void realmSet$photo_50(String value);
    public int realmGet$post_id();
    public void realmSet$post_id(int value);
    /**
     * The three accessor pairs starting here take single linked Realm objects (comments, likes and
     * repost), not lists, so each property holds one object reference.
     */
    public RealmComments realmGet$realmComments();
    public void realmSet$realmComments(RealmComments value);
    public RealmLikes realmGet$realmLikes();
    public void realmSet$realmLikes(RealmLikes value);
    public RealmRepost realmGet$realmRepost();
    public void realmSet$realmRepost(RealmRepost value);
    public RealmList<RealmSizes> realmGet$sizes();
    public void realmSet$sizes(RealmList<RealmSizes> value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public int realmGet$user_id();
    public void realmSet$user_id(int value);
}
