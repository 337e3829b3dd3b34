/*
 * Converts access-control values between the ui Acl and the stored RealmAcl. It copies six values
 * by position in the same order in both directions and maps null to null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmAcl;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Acl;

public class RealmAclMapper implements RealmMapper<Acl, RealmAcl> {
    @Override
    public RealmAcl toRealm(Acl acl) {
        return acl != null ? new RealmAcl(
                acl.getCanInvite(),
                acl.getCanChangeInfo(),
                acl.getCanChangePin(),
                acl.getCanPromoteUsers(),
                acl.getCanSeeInviteLink(),
                acl.getCanChangeInviteLink()
        ) : null;
    }

    @Override
    public Acl fromRealm(RealmAcl realmModel) {
        // The stored getters use underscore names, but the argument order matches toRealm. Adding
        // a value means inserting it at the same position in both constructors.
        return realmModel != null ? new Acl(
                realmModel.getCan_invite(),
                realmModel.getCan_change_info(),
                realmModel.getCan_change_pin(),
                realmModel.getCan_promote_users(),
                realmModel.getCan_see_invite_link(),
                realmModel.getCan_change_invite_link()
        ) : null;
    }
}
