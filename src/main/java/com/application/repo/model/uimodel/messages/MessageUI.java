/*
 * Bundles one Conversation, one Message and a map of Profile objects keyed by Integer into a
 * single Serializable display item.
 */
package com.application.repo.model.uimodel.messages;

import com.application.repo.model.uimodel.Conversation;
import com.application.repo.model.uimodel.Message;
import com.application.repo.model.uimodel.Profile;

import java.io.Serializable;
import java.util.HashMap;

public class MessageUI implements Serializable {
    public final Conversation conversation;
    public final Message message;
    /**
     * Serializing a MessageUI also serializes this map and the other fields. Conversation, Message
     * and Profile must therefore be Serializable, or writing the object fails at runtime.
     */
    public final HashMap<Integer, Profile> profilesHashMap;

    public MessageUI(Conversation conversation, Message message, HashMap<Integer, Profile> profilesHashMap) {
        this.conversation = conversation;
        this.message = message;
        this.profilesHashMap = profilesHashMap;
    }
}
