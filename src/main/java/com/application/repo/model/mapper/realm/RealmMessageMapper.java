/*
 * Maps chat messages between the UI Message and the stored RealmMessage. Scalar fields are copied
 * directly, action and geo go through shared mappers in MapperManager, and attachments are
 * converted element by element by private helpers. Forwarded messages are replaced with empty
 * lists. Unlike most mappers in this package, null input produces an empty object rather than
 * null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmAttachment;
import com.application.repo.model.dbmodel.messages.RealmMessage;
import com.application.repo.model.mapper.MapperManager;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Attachment;
import com.application.repo.model.uimodel.Message;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class RealmMessageMapper implements RealmMapper<Message, RealmMessage> {

    @Override
    public Message fromRealm(RealmMessage realmMessage) {
        // Built before the null check to serve as the fallback, so a null realmMessage yields this
        // empty Message and never null.
        Message message = new Message();
        // This call passes one more argument than toRealm. A fresh, empty nested integer list sits
        // just before geo, so nothing from the stored side fills that slot.
        return ( realmMessage != null ) ? new Message(
                realmMessage.getDate(),
                realmMessage.getFrom_id(),
                realmMessage.getId(),
                realmMessage.getOut(),
                realmMessage.getPeer_id(),
                realmMessage.getText(),
                realmMessage.getConversation_message_id(),
                getMessages( realmMessage.getFwd_messages() ),
                realmMessage.getImportant(),
                realmMessage.getRandom_id(),
                getAttachments( realmMessage.getRealmAttachment() ),
                realmMessage.getIs_hidden(),
                realmMessage.getUpdate_time(),
                MapperManager.realmActionMapper.fromRealm( realmMessage.getRealmAction() ),
                new ArrayList<ArrayList<Integer>>(),
                MapperManager.realmGeoMapper.fromRealm( realmMessage.getRealmGeo() ) ) : message;
    }

    @Override
    public RealmMessage toRealm(Message message) {
        // Fallback for null input, so callers get an empty RealmMessage instead of null.
        RealmMessage realmMessage = new RealmMessage();
        return ( message != null ) ? new RealmMessage(
                message.getDate(),
                message.getFromId(),
                message.getId(),
                message.getOut(),
                message.getPeerId(),
                message.getText(),
                message.getConversationMessageId(),
                getRealmMessages( message.getFwdMessages() ),
                message.getImportant(),
                message.getRandomId(),
                getRealmAttachments( message.getAttachments() ),
                message.getHidden(),
                message.getUpdateTime(),
                MapperManager.realmActionMapper.toRealm( message.getAction() ),
                MapperManager.realmGeoMapper.toRealm( message.getGeo() ) ) : realmMessage;
    }

    // Forwarded messages are not mapped; always an empty list.
    private List<Message> getMessages( RealmList<RealmMessage> realmMessageList ){
        return new ArrayList<>();
    }

    // Forwarded messages are not mapped; always an empty list.
    private RealmList<RealmMessage> getRealmMessages( List<Message> messagesList ){
        return new RealmList<>();
    }

    /**
     * Returns null when the stored list is null and an empty list when it is empty. Each element
     * goes through realmAttachmentMapper, keeping its order.
     */
    private List<Attachment> getAttachments( RealmList<RealmAttachment> realmAttachmentList ){

        List<Attachment> attachmentList = null;

        if ( realmAttachmentList != null ){
            attachmentList = new ArrayList<>();
            for ( RealmAttachment realmAttachment : realmAttachmentList ){
                attachmentList.add( MapperManager.realmAttachmentMapper.fromRealm( realmAttachment ) );
            }
        }

        return attachmentList;
    }

    /**
     * Unlike getAttachments, a null input yields an empty RealmList rather than null, so the
     * stored message always gets a list.
     */
    private RealmList<RealmAttachment> getRealmAttachments( List<Attachment> attachmentList ){

        RealmList<RealmAttachment> realmAttachmentList = new RealmList<>();

        if ( attachmentList != null ){
            realmAttachmentList = new RealmList<>();
            for ( Attachment attachment : attachmentList ){
                // Each attachment is converted by the shared mapper and appended in source order.
                realmAttachmentList.add( MapperManager.realmAttachmentMapper.toRealm( attachment ) );
            }
        }

        return realmAttachmentList;
    }
}
