/*
 * Gson data holder for a list of conversation items, together with the profiles and groups lists
 * and the new_ts and new_pts values. Gson fills every field by reflection, and the getters return
 * the parsed lists as they are.
 */
package com.application.repo.model.uimodel.conversations.all;

import com.application.repo.model.uimodel.Group;
import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.conversations.ConversationItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllConversations {

	@SerializedName("items")
	@Expose
	private List<ConversationItem> items;
	@SerializedName("profiles")
	@Expose
	private List<Profile> profiles;
	@SerializedName("groups")
	@Expose
	private List<Group> groups;
	/**
	 * These are kept as Strings; Gson's String reader also accepts a JSON number here and keeps
	 * its text.
	 */
	@SerializedName("new_ts")
	@Expose
	private String newTs;
	@SerializedName("new_pts")
	@Expose
	private String newPts;

	public AllConversations() {
	}

	public List<ConversationItem> getItems() {
		return items;
	}

	public List<Profile> getProfiles() {
		return profiles;
	}

	public List<Group> getGroups() {
		return groups;
	}

	public String getNewTs() {
		return newTs;
	}

	public String getNewPts() {
		return newPts;
	}
}
