/*
 * Copies a gift's id and its three thumbnail values, for sizes 256, 96 and 48, between the UI Gift
 * and the stored RealmGift, using the same argument order both ways.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmGift;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Gift;

public class RealmGiftMapper implements RealmMapper<Gift, RealmGift>{

    @Override
    public Gift fromRealm(RealmGift realmGift) {
        // Null maps to null in both directions. No nested mappers are involved.
        return ( realmGift != null ) ? new Gift(
                realmGift.getId(),
                realmGift.getThumb256(),
                realmGift.getThumb96(),
                realmGift.getThumb48() ) : null;
    }

    @Override
    public RealmGift toRealm(Gift gift) {
        return ( gift != null ) ? new RealmGift(
                gift.getId(),
                gift.getThumb256(),
                gift.getThumb96(),
                gift.getThumb48() ) : null;
    }
}
