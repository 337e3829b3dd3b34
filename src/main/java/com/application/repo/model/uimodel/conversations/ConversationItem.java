/*
 * Gson data holder pairing one Conversation with its last Message, read from the conversation and
 * last_message keys. Either is null when its key is missing from the reply.
 */
package com.application.repo.model.uimodel.conversations;

import com.application.repo.model.uimodel.Conversation;
import com.application.repo.model.uimodel.Message;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConversationItem {

	@SerializedName("conversation")
	@Expose
	private Conversation conversation;
	@SerializedName("last_message")
	@Expose
	private Message lastMessage;

	public ConversationItem() {
	}

	public Conversation getConversation() {
		return conversation;
	}

	public Message getLastMessage() {
		return lastMessage;
	}
}
