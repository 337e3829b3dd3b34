/*
 * Converts copy-history entries between the UI model and RealmCopyHistory. Scalar fields are
 * copied directly, while post source, geo feed and each attachment go through shared mappers from
 * MapperManager. The two private getAttachments overloads are chosen by argument type: a RealmList
 * goes to the version returning List<Attachment>, and a plain List goes to the version returning a
 * RealmList. Null input on either side maps to null, while a null attachment list maps to an empty
 * one.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmAttachment;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Attachment;
import com.application.repo.model.uimodel.CopyHistory;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import static com.application.repo.model.mapper.MapperManager.realmAttachmentMapper;
import static com.application.repo.model.mapper.MapperManager.realmGeoFeedMapper;
import static com.application.repo.model.mapper.MapperManager.realmPostSourceMapper;

public class RealmCopyHistoryMapper implements RealmMapper<CopyHistory, RealmCopyHistory> {

    @Override
    public CopyHistory fromRealm(RealmCopyHistory realm) {
        // getAttachments here resolves to the RealmList overload, so stored attachments come back
        // as a new ArrayList of UI attachments.
        return realm != null ? new CopyHistory(realm.getId(),
                realm.getSignerId(), realm.getOwnerId(), realm.getFromId(), realm.getDate(),
                realm.getPostType(), realm.getText(), getAttachments(realm.getAttachments()),
                realmPostSourceMapper.fromRealm(realm.getPostSource()),
                realmGeoFeedMapper.fromRealm(realm.getGeoFeed()))
                : null;
    }

    @Override
    public RealmCopyHistory toRealm(CopyHistory domain) {
        // getAttachments here resolves to the List overload, so the RealmCopyHistory always
        // receives a non-null RealmList.
        return domain != null ? new RealmCopyHistory(domain.getId(),
                domain.getSignerId(), domain.getOwnerId(), domain.getFromId(), domain.getDate(),
                domain.getPostType(), domain.getText(), getAttachments(domain.getAttachments()),
                realmPostSourceMapper.toRealm(domain.getPostSource()),
                realmGeoFeedMapper.toRealm(domain.getGeoFeed()))
                : null;
    }

    /**
     * Each element goes through realmAttachmentMapper.fromRealm in order. A null Realm list yields
     * an empty list, so an entry stored without attachments reads back as empty rather than null.
     */
    private List<Attachment> getAttachments(RealmList<RealmAttachment> attachmentList) {
        List<Attachment> attachments = new ArrayList<>();
        if (attachmentList != null) {
            for (RealmAttachment realmAttachment : attachmentList) {
                attachments.add(realmAttachmentMapper.fromRealm(realmAttachment));
            }
        }
        return attachments;
    }

    /**
     * Builds a new RealmList of mapped attachments in the same order. A null domain list gives an
     * empty RealmList, so toRealm never hands a null list to the constructor.
     */
    private RealmList<RealmAttachment> getAttachments(List<Attachment> attachmentList) {
        RealmList<RealmAttachment> realmAttachmentList = new RealmList<>();
        if (attachmentList != null) {
            for (Attachment attachment : attachmentList) {
                realmAttachmentList.add(realmAttachmentMapper.toRealm(attachment));
            }
        }
        return realmAttachmentList;
    }
}
