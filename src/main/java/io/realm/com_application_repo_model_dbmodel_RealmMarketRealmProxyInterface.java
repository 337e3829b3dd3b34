/*
 * Declares a setter and a getter for each of eleven fields of a market item, each named by a
 * realmSet$ or realmGet$ prefix before the field name, mixing int, String and boolean values with
 * two references to other record types.
 */
package io.realm;

import com.application.repo.model.dbmodel.RealmCategory;
import com.application.repo.model.dbmodel.RealmPrice;

/**
 * Proxy interface for {@link com.application.repo.model.dbmodel.RealmMarket}
 */
public interface com_application_repo_model_dbmodel_RealmMarketRealmProxyInterface {
    public void realmSet$id(int value);

    public int realmGet$id();

    public void realmSet$ownerId(int value);

    public int realmGet$ownerId();

    public void realmSet$title(String value);

    public String realmGet$title();

    public void realmSet$description(String value);

    public String realmGet$description();

    /**
     * Price is typed as a RealmPrice reference, not as a number.
     */
    public void realmSet$price(RealmPrice value);

    public RealmPrice realmGet$price();

    public void realmSet$thumbPhoto(String value);

    public String realmGet$thumbPhoto();

    /**
     * The date is kept as an int, not as a date type.
     */
    public void realmSet$date(int value);

    public int realmGet$date();

    public void realmSet$availability(int value);

    public int realmGet$availability();

    public void realmSet$category(RealmCategory value);

    public RealmCategory realmGet$category();

    public void realmSet$isFavorite(boolean value);

    public boolean realmGet$isFavorite();

    public void realmSet$accessKey(String value);

    public String realmGet$accessKey();
}
