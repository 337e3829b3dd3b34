/*
 * Gson data holder for a search reply: messages, profiles and groups, plus two separate
 * Conversation lists read from the items and conversations keys. The two lists are independent
 * fields, and Gson fills whichever key appears, so one may be null while the other holds data.
 */
package com.application.repo.model.uimodel.conversations.search;

import com.application.repo.model.uimodel.Conversation;
import com.application.repo.model.uimodel.Group;
import com.application.repo.model.uimodel.Message;
import com.application.repo.model.uimodel.Profile;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchConversations {

	@SerializedName("items")
	@Expose
	private List<Conversation> items;
	@SerializedName("messages")
	@Expose
	private List<Message> messages;
	@SerializedName("conversations")
	@Expose
	private List<Conversation> conversations;
	@SerializedName("profiles")
	@Expose
	private List<Profile> profiles;
	@SerializedName("groups")
	@Expose
	private List<Group> groups;

	public SearchConversations() {
	}

	public List<Conversation> getItems() {
		return items;
	}

	public List<Message> getMessages() {
		return messages;
	}

	public List<Conversation> getConversations() {
		return conversations;
	}

	public List<Profile> getProfiles() {
		return profiles;
	}

	public List<Group> getGroups() {
		return groups;
	}
}
