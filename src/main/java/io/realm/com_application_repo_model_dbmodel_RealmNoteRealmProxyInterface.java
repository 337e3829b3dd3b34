/*
 * Pairs a setter and a getter for each of seven note fields, named by a realmSet$ or realmGet$
 * prefix before the field, all typed int or String.
 */
package io.realm;

/**
 * Proxy interface for {@link com.application.repo.model.dbmodel.RealmNote}
 */
public interface com_application_repo_model_dbmodel_RealmNoteRealmProxyInterface {
    public void realmSet$id(int value);

    public int realmGet$id();

    public void realmSet$ownerId(int value);

    public int realmGet$ownerId();

    public void realmSet$title(String value);

    public String realmGet$title();

    public void realmSet$comments(int value);

    public int realmGet$comments();

    public void realmSet$readComments(int value);

    public int realmGet$readComments();

    public void realmSet$viewUrl(String value);

    public String realmGet$viewUrl();

    /**
     * Date is an int here, as in the market record.
     */
    public void realmSet$date(int value);

    public int realmGet$date();
}
