/*
 * Converts peers between Realm and UI form, copying the scalar fields directly and handing the
 * nested chat settings to the shared chat-settings mapper held by MapperManager.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmPeer;
import com.application.repo.model.mapper.MapperManager;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Peer;

public class RealmPeerMapper implements RealmMapper<Peer, RealmPeer> {

    @Override
    public Peer fromRealm(RealmPeer realmPeer) {
        // Null yields null before any nested mapping; the chat-settings value itself is handed to
        // that mapper as it comes, including when it is null.
        return realmPeer != null ? new Peer(realmPeer.getId(), realmPeer.getType(), realmPeer.getLocal_id(),
                MapperManager.realmChatSettingsMapper.fromRealm(realmPeer.getChatSettings()))
                : null;
    }

    @Override
    public RealmPeer toRealm(Peer peer) {
        return peer != null ? new RealmPeer(peer.getId(), peer.getType(), peer.getLocalId(),
                MapperManager.realmChatSettingsMapper.toRealm(peer.getChatSettings())) : null;
    }
}
