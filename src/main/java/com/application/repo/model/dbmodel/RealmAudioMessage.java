/*
 * Stores an audio message attachment as a Realm record: ids, a duration, a list of RealmWaveform
 * entries, two download links and an access key. Public string constants repeat the stored field
 * names so that queries can refer to fields without literal strings. Every setter returns this, so
 * a record can be filled by chaining calls after the no-argument constructor instead of using the
 * seven-argument one.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmAudioMessage extends RealmObject {

    /**
     * Each value equals the name of the field it describes, for example OWNER_ID is "owner_id".
     * Renaming a field without updating its constant leaves name-based queries pointing at a field
     * that no longer exists.
     */
    public static final String ID = "id";
    public static final String WAVEFORM = "waveform";
    public static final String DURATION = "duration";
    public static final String OWNER_ID = "owner_id";
    public static final String LINK_OGG = "link_ogg";
    public static final String LINK_MP3 = "link_mp3";
    public static final String ACCESS_KEY = "access_key";

    private int id;
    private int owner_id;
    private int duration;
    private RealmList<RealmWaveform> waveform;
    private String link_ogg;
    private String link_mp3;
    private String access_key;

    public RealmAudioMessage() {
    }

    public RealmAudioMessage(int id, int owner_id, int duration, RealmList<RealmWaveform> waveform, String link_ogg, String link_mp3, String access_key) {
        this.id = id;
        this.owner_id = owner_id;
        this.duration = duration;
        this.waveform = waveform;
        this.link_ogg = link_ogg;
        this.link_mp3 = link_mp3;
        this.access_key = access_key;
    }

    public RealmAudioMessage setId(int id) {
        this.id = id;
        return this;
    }

    public int getId() {
        return id;
    }

    public RealmAudioMessage setOwner_id(int owner_id) {
        this.owner_id = owner_id;
        return this;
    }

    public int getOwner_id() {
        return owner_id;
    }

    public RealmAudioMessage setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Like the constructor, this keeps the given list reference rather than building a new list,
     * and it accepts null without a check.
     */
    public RealmAudioMessage setWaveform(RealmList<RealmWaveform> waveform) {
        this.waveform = waveform;
        return this;
    }

    public RealmList<RealmWaveform> getWaveform() {
        return waveform;
    }

    public RealmAudioMessage setLink_ogg(String link_ogg) {
        this.link_ogg = link_ogg;
        return this;
    }

    public String getLink_ogg() {
        return link_ogg;
    }

    public RealmAudioMessage setLink_mp3(String link_mp3) {
        this.link_mp3 = link_mp3;
        return this;
    }

    public String getLink_mp3() {
        return link_mp3;
    }

    public RealmAudioMessage setAccess_key(String access_key) {
        this.access_key = access_key;
        return this;
    }

    public String getAccess_key() {
        return access_key;
    }
}
