/*
 * Maps group records between the UI Group and the stored RealmGroup, copying twelve values in a
 * fixed positional order. There are no nested objects, so no other mapper is called.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmGroup;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Group;

public class RealmGroupMapper implements RealmMapper<Group, RealmGroup> {

    @Override
    public Group fromRealm(RealmGroup realmGroup) {
        // The order is id, name, screen name, closed flag, type, admin flag, member flag, photos
        // at 50, 100 and 200, admin level, then advertiser flag. It must match both constructors,
        // and null yields null.
        return ( realmGroup != null ) ? new Group(
                realmGroup.getId(),
                realmGroup.getName(),
                realmGroup.getScreen_name(),
                realmGroup.getIs_closed(),
                realmGroup.getType(),
                realmGroup.getIs_admin(),
                realmGroup.getIs_member(),
                realmGroup.getPhoto_50(),
                realmGroup.getPhoto_100(),
                realmGroup.getPhoto_200(),
                realmGroup.getAdmin_level(),
                realmGroup.getIsAdvertiser() ) : null;
    }

    @Override
    public RealmGroup toRealm(Group group) {
        // Uses the same order as fromRealm, so each value lands in the matching slot on the stored
        // side.
        return ( group != null ) ? new RealmGroup(
                group.getId(),
                group.getName(),
                group.getScreenName(),
                group.getIsClosed(),
                group.getType(),
                group.getIsAdmin(),
                group.getIsMember(),
                group.getPhoto50(),
                group.getPhoto100(),
                group.getPhoto200(),
                group.getAdminLevel(),
                group.getIsAdvertiser() ) : null;
    }
}
