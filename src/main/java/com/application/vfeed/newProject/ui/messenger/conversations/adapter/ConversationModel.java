/*
 * Wraps one conversation and the account owner's profile as a list item with a mutable typing
 * flag. It supplies the two checks a list diff uses: same item by peer id, and same content by
 * last message id, last message update time and the typing flag.
 */
package com.application.vfeed.newProject.ui.messenger.conversations.adapter;

import com.application.repo.model.DiffUtilable;
import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.conversations.ConversationUI;

public class ConversationModel implements DiffUtilable {

    public final ConversationUI conversationUI;
    public final Profile ownerProfile;
    /**
     * Package-private and mutable, unlike the two final fields. It takes part in the content
     * check, so changing it makes the item count as changed on the next diff.
     */
    boolean isTypingMessage;

    public ConversationModel(ConversationUI conversationUI, Profile ownerProfile) {
        this.conversationUI = conversationUI;
        this.ownerProfile = ownerProfile;
    }

    public boolean isTypingMessage() {
        return isTypingMessage;
    }

    public void setTypingMessage(boolean typingMessage) {
        isTypingMessage = typingMessage;
    }

    @Override
    public boolean areItemTheSameWith(DiffUtilable item) {
        // Identity depends only on the peer id. For example, two models for peer 42 are the same
        // item even when their last messages differ, so the diff updates that row instead of
        // removing it and inserting a new one.
        return item instanceof ConversationModel &&
                conversationUI.conversation.getPeer().getId() == ((ConversationModel) item).conversationUI.conversation.getPeer().getId();
    }

    @Override
    public boolean areContentTheSameWith(DiffUtilable item) {
        // A null conversationUI or a null lastMessage on either side gives false, so such items
        // always count as changed. Otherwise all three values must match: an edit that changes
        // only the update time from 100 to 105 already makes the content differ.
        return conversationUI != null && ((ConversationModel) item).conversationUI != null &&
                conversationUI.lastMessage != null && ((ConversationModel) item).conversationUI.lastMessage != null &&
                (conversationUI.lastMessage.getId() == ((ConversationModel) item).conversationUI.lastMessage.getId() &&
                        conversationUI.lastMessage.getUpdateTime() == ((ConversationModel) item).conversationUI.lastMessage.getUpdateTime()
                        && isTypingMessage == ((ConversationModel) item).isTypingMessage
                );
    }
}
