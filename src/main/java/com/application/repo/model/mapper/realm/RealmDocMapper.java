/*
 * Converts document records between the UI model and the Realm object. Id, owner, title, size,
 * extension, url, date, type and access key are copied, and the preview goes through the shared
 * realmPreviewMapper. Null maps to null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmDoc;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Doc;

import static com.application.repo.model.mapper.MapperManager.realmPreviewMapper;

public class RealmDocMapper implements RealmMapper<Doc, RealmDoc> {

    @Override
    public Doc fromRealm(RealmDoc realm) {
        // The preview is the only nested object. Realm getters use snake_case, such as getOwner_id
        // and getAccess_key.
        return realm != null ? new Doc(realm.getId(), realm.getOwner_id(),
                realm.getTitle(), realm.getSize(), realm.getExt(), realm.getUrl(),
                realm.getDate(), realm.getType(), realmPreviewMapper.fromRealm(realm.getRealmPreview()),
                realm.getAccess_key())
                : null;
    }

    @Override
    public RealmDoc toRealm(Doc domain) {
        // Uses the same positional order as fromRealm, with the preview in ninth place and the
        // access key last.
        return domain != null ? new RealmDoc(domain.getId(), domain.getOwnerId(),
                domain.getTitle(), domain.getSize(), domain.getExt(), domain.getUrl(),
                domain.getDate(), domain.getType(), realmPreviewMapper.toRealm(domain.getPreview()),
                domain.getAccessKey())
                : null;
    }
}
