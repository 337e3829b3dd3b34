/*
 * Gson data holder for an ImportantMessages wrapper, which has its own items list, plus the
 * conversations, profiles and groups that come with it. The messages sit one level deeper than the
 * other lists, so reaching them takes getMessages().getItems(). Either step can be null when its
 * key is absent.
 */
package com.application.repo.model.uimodel.conversations.important;

import com.application.repo.model.uimodel.Conversation;
import com.application.repo.model.uimodel.Group;
import com.application.repo.model.uimodel.Profile;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImportantConversations {

	@SerializedName("messages")
	@Expose
	private ImportantMessages messages;
	@SerializedName("conversations")
	@Expose
	private List<Conversation> conversations;
	@SerializedName("profiles")
	@Expose
	private List<Profile> profiles;
	@SerializedName("groups")
	@Expose
	private List<Group> groups;

	public ImportantConversations() {
	}

	public ImportantMessages getMessages() {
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
