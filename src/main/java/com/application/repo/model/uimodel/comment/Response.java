/*
 * Payload of a comments reply as mapped by Gson. It holds the comment items together with the
 * profiles and groups they refer to, totals and posting flags, a parent comment, admin details and
 * the post owner id. The lists are separate, so linking a comment to its author is left to the
 * code that reads them.
 */
package com.application.repo.model.uimodel.comment;

import com.application.repo.model.uimodel.Comment;
import com.application.repo.model.uimodel.Group;
import com.application.repo.model.uimodel.Profile;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Response {

	/**
	 * All three lists may remain null when the JSON lacks the key, so check for null before
	 * iterating.
	 */
	@SerializedName("items")
	@Expose
	private List<Comment> items = null;
	@SerializedName("profiles")
	@Expose
	private List<Profile> profiles = null;
	@SerializedName("groups")
	@Expose
	private List<Group> groups = null;

	/**
	 * Total count from the "count" key, kept apart from currentLevelCount, which comes from
	 * "current_level_count". A page can hold fewer items than either value.
	 */
	@SerializedName("count")
	@Expose
	private int count;

	@SerializedName("current_level_count")
	@Expose
	private int currentLevelCount;
	@SerializedName("can_post")
	@Expose
	private boolean canPost;
	@SerializedName("show_reply_button")
	@Expose
	private boolean showReplyButton;
	@SerializedName("groups_can_post")
	@Expose
	private boolean groupsCanPost;
	/**
	 * Although the JSON key is plural, it maps to a single Comment object, not a list.
	 */
	@SerializedName("parents_stack")
	@Expose
	private Comment parents_stack;
	/**
	 * The JSON key is camelCase here, unlike the snake_case keys around it, so it must match that
	 * spelling exactly.
	 */
	@SerializedName("groupsAdmin")
	@Expose
	private GroupsAdmin groupsAdmin;
	/**
	 * The field keeps the snake_case JSON name, and so does its getter and setter pair below.
	 */
	@SerializedName("post_owner_id")
	@Expose
	private int post_owner_id;

	/**
	 * count comes first in the argument list even though items is declared first. The parameter
	 * order also differs from the field order for the later fields.
	 */
	public Response(int count, List<Comment> items, List<Profile> profiles, List<Group> groups, int currentLevelCount, boolean canPost, boolean showReplyButton,
	                boolean groupsCanPost,
	                Comment parents_stack, GroupsAdmin groupsAdmin, int post_owner_id) {
		this.count = count;
		this.items = items;
		this.profiles = profiles;
		this.groups = groups;
		this.currentLevelCount = currentLevelCount;
		this.canPost = canPost;
		this.showReplyButton = showReplyButton;
		this.groupsCanPost = groupsCanPost;
		this.parents_stack = parents_stack;
		this.groupsAdmin = groupsAdmin;
		this.post_owner_id = post_owner_id;
	}

	/**
	 * Read-only: unlike most fields here, parents_stack has no setter.
	 */
	public Comment getParentsStack() {
		return parents_stack;
	}

	public int getPost_owner_id() {
		return post_owner_id;
	}

	public void setPost_owner_id(int post_owner_id) {
		this.post_owner_id = post_owner_id;
	}

	public GroupsAdmin getGroupsAdmin() {
		return groupsAdmin;
	}

	public void setGroupsAdmin(GroupsAdmin groupsAdmin) {
		this.groupsAdmin = groupsAdmin;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<Comment> getItems() {
		return items;
	}

	public void setItems(List<Comment> items) {
		this.items = items;
	}

	public List<Profile> getProfiles() {
		return profiles;
	}

	public void setProfiles(List<Profile> profiles) {
		this.profiles = profiles;
	}

	public List<Group> getGroups() {
		return groups;
	}

	public void setGroups(List<Group> groups) {
		this.groups = groups;
	}

	public int getCurrentLevelCount() {
		return currentLevelCount;
	}

	public void setCurrentLevelCount(int currentLevelCount) {
		this.currentLevelCount = currentLevelCount;
	}

	/**
	 * The boolean accessors use a get prefix rather than is, so callers must use getCanPost,
	 * getShowReplyButton and getGroupsCanPost.
	 */
	public boolean getCanPost() {
		return canPost;
	}

	public void setCanPost(boolean canPost) {
		this.canPost = canPost;
	}

	public boolean getShowReplyButton() {
		return showReplyButton;
	}

	public void setShowReplyButton(boolean showReplyButton) {
		this.showReplyButton = showReplyButton;
	}

	public boolean getGroupsCanPost() {
		return groupsCanPost;
	}

	public void setGroupsCanPost(boolean groupsCanPost) {
		this.groupsCanPost = groupsCanPost;
	}

}
