/*
 * Gson data holder wrapping the list of Group objects under the groups key. getGroups returns null
 * when that key is absent.
 */
package com.application.repo.model.uimodel.comment;

import com.application.repo.model.uimodel.Group;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupsAdmin {

	@SerializedName("groups")
	@Expose
	private List<Group> groups;

	public GroupsAdmin() {
	}

	public List<Group> getGroups() {
		return groups;
	}
}
