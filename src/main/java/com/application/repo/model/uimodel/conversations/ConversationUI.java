/*
 * Immutable row model for a conversation list. It pairs a conversation with its last message and
 * the profile or group for that row. Any of these can be passed as null, since the constructor
 * does not check them.
 */
package com.application.repo.model.uimodel.conversations;

import com.application.repo.model.uimodel.Conversation;
import com.application.repo.model.uimodel.Group;
import com.application.repo.model.uimodel.Message;
import com.application.repo.model.uimodel.Profile;

public class ConversationUI {
	public final Conversation conversation;
	public final Message lastMessage;
	public final Profile profile;
	public final Group group;

	public ConversationUI(Conversation conversation, Message lastMessage, Profile profile, Group group) {
		this.conversation = conversation;
		this.lastMessage = lastMessage;
		this.profile = profile;
		this.group = group;
	}
}
