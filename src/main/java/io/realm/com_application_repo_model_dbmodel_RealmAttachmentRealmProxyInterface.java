/*
 * Declares the accessors for a stored attachment record: a type string plus one link to each kind
 * of attachment model, from photo and video through note and call. Each persisted field has a
 * realmGet$/realmSet$ pair. A Realm proxy class that implements this interface sends reads and
 * writes to the stored object instead of plain Java fields. Callers use these accessors rather
 * than the fields, so a managed object always shows the database's current values.
 */
package io.realm;

import com.application.repo.model.dbmodel.RealmAlbum;
import com.application.repo.model.dbmodel.RealmAudio;
import com.application.repo.model.dbmodel.RealmAudioMessage;
import com.application.repo.model.dbmodel.RealmCall;
import com.application.repo.model.dbmodel.RealmDoc;
import com.application.repo.model.dbmodel.RealmGeo;
import com.application.repo.model.dbmodel.RealmGift;
import com.application.repo.model.dbmodel.RealmGraffiti;
import com.application.repo.model.dbmodel.RealmLink;
import com.application.repo.model.dbmodel.RealmMarket;
import com.application.repo.model.dbmodel.RealmNote;
import com.application.repo.model.dbmodel.RealmPage;
import com.application.repo.model.dbmodel.RealmPhoto;
import com.application.repo.model.dbmodel.RealmPoll;
import com.application.repo.model.dbmodel.RealmSticker;
import com.application.repo.model.dbmodel.RealmVideo;
import com.application.repo.model.dbmodel.RealmWall;

public interface com_application_repo_model_dbmodel_RealmAttachmentRealmProxyInterface {
    /**
     * The type string sits beside the links, but nothing here ties its value to which link is
     * filled. Any such pairing is kept by the code that writes attachments.
     */
    public String realmGet$type();
    public void realmSet$type(String value);
    public RealmPhoto realmGet$realmPhoto();
    public void realmSet$realmPhoto(RealmPhoto value);
    public RealmVideo realmGet$realmVideo();
    public void realmSet$realmVideo(RealmVideo value);
    public RealmAudio realmGet$realmAudio();
    public void realmSet$realmAudio(RealmAudio value);
    public RealmDoc realmGet$realmDoc();
    public void realmSet$realmDoc(RealmDoc value);
    public RealmLink realmGet$realmLink();
    public void realmSet$realmLink(RealmLink value);
    /**
     * The underscore in realmAudio_message is part of the field name. Accessor names follow field
     * names exactly, so renaming only one side breaks the pairing.
     */
    public RealmAudioMessage realmGet$realmAudio_message();
    public void realmSet$realmAudio_message(RealmAudioMessage value);
    public RealmAlbum realmGet$realmAlbum();
    public void realmSet$realmAlbum(RealmAlbum value);
    public RealmPoll realmGet$realmPoll();
    public void realmSet$realmPoll(RealmPoll value);
    /**
     * Unlike the other links, this one is named wall, with no realm prefix. Keep the name as it
     * stands when matching it to its field.
     */
    public RealmWall realmGet$wall();
    public void realmSet$wall(RealmWall value);
    public RealmMarket realmGet$realmMarket();
    public void realmSet$realmMarket(RealmMarket value);
    public RealmPage realmGet$realmPage();
    public void realmSet$realmPage(RealmPage value);
    public RealmGeo realmGet$realmGeo();
    public void realmSet$realmGeo(RealmGeo value);
    public RealmSticker realmGet$realmSticker();
    public void realmSet$realmSticker(RealmSticker value);
    public RealmGift realmGet$realmGift();
    public void realmSet$realmGift(RealmGift value);
    public RealmGraffiti realmGet$realmGraffiti();
    public void realmSet$realmGraffiti(RealmGraffiti value);
    public RealmNote realmGet$realmNote();
    public void realmSet$realmNote(RealmNote value);
    public RealmCall realmGet$realmCall();
    public void realmSet$realmCall(RealmCall value);
}
