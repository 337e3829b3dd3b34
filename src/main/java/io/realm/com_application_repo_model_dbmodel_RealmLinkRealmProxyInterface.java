/*
 * Pairs a setter and a getter for each of ten fields of a link record, each method named by a
 * realmSet$ or realmGet$ prefix before the field name, so one field is read and written through a
 * matching pair.
 */
package io.realm;

import com.application.repo.model.dbmodel.RealmPhoto;

/**
 * Proxy interface for {@link com.application.repo.model.dbmodel.RealmLink}
 */
public interface com_application_repo_model_dbmodel_RealmLinkRealmProxyInterface {
    public void realmSet$url(String value);

    public String realmGet$url();

    public void realmSet$caption(String value);

    public String realmGet$caption();

    public void realmSet$description(String value);

    public String realmGet$description();

    public void realmSet$title(String value);

    public String realmGet$title();

    /**
     * Unlike the other fields, photo holds a reference to a RealmPhoto object rather than a text,
     * number or boolean value.
     */
    public void realmSet$photo(RealmPhoto value);

    public RealmPhoto realmGet$photo();

    public void realmSet$isFavorite(boolean value);

    public boolean realmGet$isFavorite();

    public void realmSet$userLikes(int value);

    public int realmGet$userLikes();

    public void realmSet$count(int value);

    public int realmGet$count();

    public void realmSet$canPublish(int value);

    public int realmGet$canPublish();

    public void realmSet$canLike(int value);

    public int realmGet$canLike();
}
