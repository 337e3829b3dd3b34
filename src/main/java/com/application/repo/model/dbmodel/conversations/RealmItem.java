/*
 * Realm model for one entry of a conversation list, linking a conversation to its last message;
 * the two constants hold the field names, and the setters return nothing.
 */
package com.application.repo.model.dbmodel.conversations;

import com.application.repo.model.dbmodel.RealmConversation;
import com.application.repo.model.dbmodel.messages.RealmMessage;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * Realm stores this class under the name RealmItemConversations instead of its simple class name,
 * which keeps it apart from any other model class that is also called RealmItem.
 */
@RealmClass(name = "RealmItemConversations")
public class RealmItem extends RealmObject {

    public static final String LAST_MESSAGE = "realmLast_message";
    public static final String CONVERSATION = "conversation";

    private RealmMessage realmLast_message;

    private RealmConversation conversation;

    public RealmItem() {
    }

    public RealmConversation getConversation() {
        return conversation;
    }

    public void setConversation(RealmConversation conversation) {
        this.conversation = conversation;
    }

    public RealmMessage getRealmLast_message() {
        return realmLast_message;
    }

    public void setRealmLast_message(RealmMessage realmLast_message) {
        this.realmLast_message = realmLast_message;
    }
}
