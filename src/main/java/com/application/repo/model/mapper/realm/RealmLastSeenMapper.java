/*
 * Copies the last-seen time and platform between the UI LastSeen and the stored RealmLastSeen,
 * returning null for null input in both directions.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmLastSeen;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.LastSeen;

public class RealmLastSeenMapper implements RealmMapper<LastSeen, RealmLastSeen> {
    @Override
    public LastSeen fromRealm(RealmLastSeen realmLastSeen) {
        // Time goes first and platform second in both constructors.
        return realmLastSeen != null ? new LastSeen(
                realmLastSeen.getTime(),
                realmLastSeen.getPlatform() ) : null;
    }

    @Override
    public RealmLastSeen toRealm(LastSeen lastSeen) {
        return lastSeen != null ? new RealmLastSeen(
                lastSeen.getTime(),
                lastSeen.getPlatform() ) : null;
    }
}
