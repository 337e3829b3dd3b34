/*
 * Declares the accessor pairs for a stored audio track: ids, artist and title, duration, URL,
 * lyrics and genre ids, date, a restriction value, a track code and two flags. Each get/set pair
 * maps one persisted field of the Realm proxy.
 */
package io.realm;

public interface com_application_repo_model_dbmodel_RealmAudioRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$ownerId();
    public void realmSet$ownerId(int value);
    public String realmGet$artist();
    public void realmSet$artist(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public int realmGet$duration();
    public void realmSet$duration(int value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public int realmGet$lyricsId();
    public void realmSet$lyricsId(int value);
    public int realmGet$genreId();
    public void realmSet$genreId(int value);
    /**
     * The date is an int, so any time it holds must fit in 32 bits, unlike the long time used for
     * calls.
     */
    public int realmGet$date();
    public void realmSet$date(int value);
    /**
     * contentRestricted is an int rather than a boolean like isHq and isExplicit, so it can hold
     * more than two states.
     */
    public int realmGet$contentRestricted();
    public void realmSet$contentRestricted(int value);
    public String realmGet$trackCode();
    public void realmSet$trackCode(String value);
    public boolean realmGet$isHq();
    public void realmSet$isHq(boolean value);
    public boolean realmGet$isExplicit();
    public void realmSet$isExplicit(boolean value);
}
