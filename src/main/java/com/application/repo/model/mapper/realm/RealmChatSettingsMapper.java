/*
 * Converts chat settings between the UI model and the Realm object. Photo, acl, pinned message and
 * each active id go through shared mappers from MapperManager, while the scalar fields are copied
 * directly. Two lists need translating: active ids, stored in Realm as RealmActiveId objects but
 * in the UI as Integers, and chat photos, which are Strings on both sides. The helpers treat null
 * differently by direction: going to Realm a null list becomes an empty RealmList, while coming
 * back a null RealmList stays null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmActiveId;
import com.application.repo.model.dbmodel.RealmChatSettings;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.ChatSettings;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import static com.application.repo.model.mapper.MapperManager.realmAclMapper;
import static com.application.repo.model.mapper.MapperManager.realmActiveIdMapper;
import static com.application.repo.model.mapper.MapperManager.realmMessageMapper;
import static com.application.repo.model.mapper.MapperManager.realmPhotoMapper;

public class RealmChatSettingsMapper implements RealmMapper<ChatSettings, RealmChatSettings> {

    @Override
    public ChatSettings fromRealm(RealmChatSettings realm) {
        // Realm getters follow snake_case, such as getMembers_count and isIs_group_channel. The
        // ten constructor arguments are positional, so their order has to line up with the
        // ChatSettings constructor.
        return realm != null ? new ChatSettings(realm.getTitle(),
                realm.getMembers_count(),
                realm.getState(),
                realmPhotoMapper.fromRealm(realm.getPhoto()),
                getActiveIds(realm.getActive_ids()),
                realmAclMapper.fromRealm(realm.getRealmAcl()),
                realm.isIs_group_channel(),
                realm.getOwner_id(),
                realmMessageMapper.fromRealm(realm.getPinned_message()),
                getChatPhotoList(realm.getChatPhotoList()))
                : null;
    }

    @Override
    public RealmChatSettings toRealm(ChatSettings domain) {
        // Uses the same argument order as fromRealm. Each nested object is handed to its mapper
        // even when it is null.
        return domain != null ? new RealmChatSettings(domain.getTitle(),
                domain.getMembersCount(),
                domain.getState(),
                realmPhotoMapper.toRealm(domain.getPhoto()),
                getRealmActiveIds(domain.getActiveIds()),
                realmAclMapper.toRealm(domain.getAcl()),
                domain.getIsGroupChannel(),
                domain.getOwnerId(),
                realmMessageMapper.toRealm(domain.getPinnedMessage()),
                getRealmChatPhotoList(domain.getChatPhotoList()))
                : null;
    }

    /**
     * Wraps each Integer id in a RealmActiveId through realmActiveIdMapper, keeping the order, and
     * a null list yields an empty RealmList. The loop unboxes each element to int, so a null entry
     * would throw a NullPointerException.
     */
    private RealmList<RealmActiveId> getRealmActiveIds(List<Integer> domainActiveIds) {
        RealmList<RealmActiveId> realmActiveIds = new RealmList<>();
        if (domainActiveIds != null) {
            realmActiveIds = new RealmList<>();
            for (int id : domainActiveIds) {
                realmActiveIds.add(realmActiveIdMapper.toRealm(id));
            }
        }
        return realmActiveIds;
    }

    private List<Integer> getActiveIds(RealmList<RealmActiveId> realmActiveIds) {
        // Starts as null so that a null RealmList maps back to null rather than to an empty list.
        // As a result, a null domain list saved and read back returns as an empty list, not null.
        List<Integer> activeIds = null;
        if (realmActiveIds != null) {
            activeIds = new ArrayList<>();
            for (RealmActiveId id : realmActiveIds) {
                activeIds.add(realmActiveIdMapper.fromRealm(id));
            }
        }
        return activeIds;
    }

    /**
     * Photos are plain Strings on both sides, so addAll copies them without per-item mapping. A
     * null input gives an empty RealmList.
     */
    private RealmList<String> getRealmChatPhotoList(List<String> domainPhotoList) {
        RealmList<String> realmPhotoList = new RealmList<>();
        if (domainPhotoList != null) {
            realmPhotoList = new RealmList<>();
            realmPhotoList.addAll(domainPhotoList);
        }
        return realmPhotoList;
    }

    /**
     * Copies the Realm list's strings into a new ArrayList that is independent of the RealmList it
     * came from; a null input stays null.
     */
    private List<String> getChatPhotoList(RealmList<String> realmPhotoList) {
        List<String> photoList = null;
        if (realmPhotoList != null) {
            photoList = new ArrayList<>(realmPhotoList);
        }
        return photoList;
    }
}
