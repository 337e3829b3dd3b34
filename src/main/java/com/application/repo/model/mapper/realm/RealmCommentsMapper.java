/*
 * Converts comment information (count, can-post and groups-can-post) between the UI and Realm
 * models; null on either side maps to null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmComments;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Comments;

public class RealmCommentsMapper implements RealmMapper<Comments, RealmComments> {

    @Override
    public Comments fromRealm(RealmComments realm) {
        // Values pass through unchanged. The Realm getters use snake_case, such as getCan_post,
        // where the UI model uses camelCase, such as getCanPost.
        return realm != null ? new Comments(realm.getCount(), realm.getCan_post(),
                realm.getGroups_can_post())
                : null;
    }

    @Override
    public RealmComments toRealm(Comments domain) {
        return domain != null ? new RealmComments(domain.getCount(), domain.getCanPost(),
                domain.getGroupsCanPost())
                : null;
    }
}
