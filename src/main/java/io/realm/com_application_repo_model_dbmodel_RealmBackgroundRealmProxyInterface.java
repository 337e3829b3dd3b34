/*
 * Declares the accessor pairs for a stored background: an id, type and color strings, an angle,
 * and a list of points kept as a to-many link.
 */
package io.realm;

import com.application.repo.model.dbmodel.RealmPoint;

public interface com_application_repo_model_dbmodel_RealmBackgroundRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$color();
    public void realmSet$color(String value);
    /**
     * The angle is a whole number, so fractional angles cannot be stored.
     */
    public int realmGet$angle();
    public void realmSet$angle(int value);
    public RealmList<RealmPoint> realmGet$points();
    public void realmSet$points(RealmList<RealmPoint> value);
}
