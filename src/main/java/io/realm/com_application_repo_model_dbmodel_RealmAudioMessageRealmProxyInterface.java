/*
 * Declares the accessor pairs for a stored audio message: a numeric id, duration and owner, two
 * link strings, an access key and a list of waveform entries.
 */
package io.realm;

import com.application.repo.model.dbmodel.RealmWaveform;

public interface com_application_repo_model_dbmodel_RealmAudioMessageRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$duration();
    public void realmSet$duration(int value);
    public String realmGet$link_mp3();
    public void realmSet$link_mp3(String value);
    public String realmGet$link_ogg();
    public void realmSet$link_ogg(String value);
    public int realmGet$owner_id();
    public void realmSet$owner_id(int value);
    public String realmGet$access_key();
    public void realmSet$access_key(String value);
    /**
     * The waveform is a RealmList of RealmWaveform objects, so it is a to-many link rather than a
     * single value.
     */
    public RealmList<RealmWaveform> realmGet$waveform();
    public void realmSet$waveform(RealmList<RealmWaveform> value);
}
