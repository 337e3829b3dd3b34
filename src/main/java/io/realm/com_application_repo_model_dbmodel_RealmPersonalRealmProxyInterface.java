/*
 * Declares realmGet$ and realmSet$ pairs for seven properties of a personal record, so a Realm
 * proxy class reads and writes each one through Realm.
 */
package io.realm;

import com.application.repo.model.dbmodel.RealmLang;

public interface com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface {
    public int realmGet$alcohol();
    public void realmSet$alcohol(int value);
    public int realmGet$life_main();
    public void realmSet$life_main(int value);
    /**
     * This is the only list-valued property: it holds a RealmList of RealmLang instead of a plain
     * value.
     */
    public RealmList<RealmLang> realmGet$langs();
    public void realmSet$langs(RealmList<RealmLang> value);
    public int realmGet$people_main();
    public void realmSet$people_main(int value);
    public int realmGet$political();
    public void realmSet$political(int value);
    public String realmGet$religion();
    public void realmSet$religion(String value);
    public int realmGet$smoking();
    public void realmSet$smoking(int value);
}
