/*
 * Translates a conversation between the UI model and the Realm object. Peer, can-write, chat
 * settings and push settings go through shared mappers from MapperManager, and read marks, last
 * message id and unread count are copied directly. Unlike most mappers here, neither direction
 * returns null: a null input yields a new object from the no-argument constructor.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmConversation;
import com.application.repo.model.dbmodel.RealmPeer;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Conversation;

import static com.application.repo.model.mapper.MapperManager.realmCanWriteMapper;
import static com.application.repo.model.mapper.MapperManager.realmChatSettingsMapper;
import static com.application.repo.model.mapper.MapperManager.realmPeerMapper;
import static com.application.repo.model.mapper.MapperManager.realmPushSettingsMapper;

public class RealmConversationMapper implements RealmMapper<Conversation, RealmConversation> {

    @Override
    public Conversation fromRealm(RealmConversation realm) {
        // Created on every call but returned only when realm is null, so a null RealmConversation
        // maps to an empty Conversation instead of null.
        Conversation conversation = new Conversation();
        return realm != null ? new Conversation(realmPeerMapper.fromRealm(realm.getRealmPeer()),
                realm.getIn_read(), realm.getOut_read(), realm.getLast_message_id(),
                realmCanWriteMapper.fromRealm(realm.getRealmCan_write()),
                realmChatSettingsMapper.fromRealm(realm.getRealmChat_settings()),
                realmPushSettingsMapper.fromRealm(realm.getRealmPush_settings()),
                realm.getUnread_count())
                : conversation;
    }

    @Override
    public RealmConversation toRealm(Conversation domain) {
        RealmConversation realmConversation = new RealmConversation();
        if (domain != null) {
            // The peer is mapped first because its id is reused as the second constructor
            // argument. For example, a peer mapped to a RealmPeer with id 42 stores 42 there; if
            // the peer mapping gives null, 0 is used.
            RealmPeer realmPeer = realmPeerMapper.toRealm(domain.getPeer());
            // The argument order differs from fromRealm: unread count comes before last message id
            // here. Both constructors must be kept in step when fields change.
            realmConversation = new RealmConversation(realmPeer, realmPeer != null ?
                    realmPeer.getId() : 0,
                    domain.getInRead(),
                    domain.getOutRead(), domain.getUnread_count(), domain.getLastMessageId(),
                    realmCanWriteMapper.toRealm(domain.getCanWrite()),
                    realmChatSettingsMapper.toRealm(domain.getChatSettings()),
                    realmPushSettingsMapper.toRealm(domain.getPushSettings()));
        }
        return realmConversation;
    }
}
