/*
 * Declares the accessor pairs for a stored call record: initiator and receiver ids, a state
 * string, a time and a duration.
 */
package io.realm;

public interface com_application_repo_model_dbmodel_RealmCallRealmProxyInterface {
    public int realmGet$initiator_id();
    public void realmSet$initiator_id(int value);
    public int realmGet$receiver_id();
    public void realmSet$receiver_id(int value);
    public String realmGet$state();
    public void realmSet$state(String value);
    /**
     * The time is a long while the duration is an int, so the time can hold values beyond the
     * 32-bit range.
     */
    public long realmGet$time();
    public void realmSet$time(long value);
    public int realmGet$duration();
    public void realmSet$duration(int value);
}
