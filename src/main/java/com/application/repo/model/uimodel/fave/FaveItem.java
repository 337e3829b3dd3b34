/*
 * One favorites entry as parsed by Gson. It holds a type string and a description, raw tags, and
 * either a group or a user profile. Fields are set only by Gson or the constructor and exposed
 * through getters only.
 */
package com.application.repo.model.uimodel.fave;

import com.application.repo.model.uimodel.Group;
import com.application.repo.model.uimodel.Profile;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FaveItem {
	@Expose
	@SerializedName("type")
	private String type;

	@Expose
	@SerializedName("description")
	private String description;

	/**
	 * The tags are untyped, so each element is whatever Gson produced for the JSON values, and the
	 * list may be null.
	 */
	@Expose
	@SerializedName("tags")
	private List<Object> tags = null;

	@Expose
	@SerializedName("group")
	private Group group;

	/**
	 * The JSON key is "user", but the field and getter are named profile.
	 */
	@Expose
	@SerializedName("user")
	private Profile profile;

	/**
	 * Boxed Integer, so it stays null when the key is absent. Unboxing it without a check would
	 * throw.
	 */
	@Expose
	@SerializedName("updated_date")
	private Integer updatedDate;

	/**
	 * There are no setters, so these values are fixed after construction.
	 */
	public FaveItem(String type, String description, List<Object> tags, Group group, Profile profile, Integer updatedDate) {
		this.type = type;
		this.description = description;
		this.tags = tags;
		this.group = group;
		this.profile = profile;
		this.updatedDate = updatedDate;
	}

	public Profile getProfile() {
		return profile;
	}

	public String getType() {
		return type;
	}

	public String getDescription() {
		return description;
	}

	public List<Object> getTags() {
		return tags;
	}

	public Group getGroup() {
		return group;
	}

	public Integer getUpdatedDate() {
		return updatedDate;
	}
}
