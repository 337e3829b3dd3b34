/*
 * Copies like state between the UI Likes and the stored RealmLikes: the count plus flags for
 * whether the user liked, can like and can publish.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmLikes;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Likes;

public class RealmLikesMapper implements RealmMapper<Likes, RealmLikes> {
    @Override
    public Likes fromRealm(RealmLikes realmLikes) {
        // Null gives null. The positional order (count, user likes, can like, can publish) is the
        // same in both directions.
        return ( realmLikes != null ) ? new Likes(
                realmLikes.getCount(),
                realmLikes.getUser_likes(),
                realmLikes.getCan_like(),
                realmLikes.getCan_publish() ) : null;
    }

    @Override
    public RealmLikes toRealm(Likes likes) {
        return ( likes != null) ? new RealmLikes(
                likes.getCount(),
                likes.getUserLikes(),
                likes.getCanLike(),
                likes.getCanPublish() ) : null;
    }
}
