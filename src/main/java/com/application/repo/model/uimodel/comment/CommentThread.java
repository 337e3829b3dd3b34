/*
 * Gson data holder for a count plus a list of Comment items. There are no setters and no field
 * constructor, so the fields get values only through reflection such as Gson's; missing keys leave
 * 0 or null.
 */
package com.application.repo.model.uimodel.comment;

import com.application.repo.model.uimodel.Comment;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommentThread implements Serializable {

	@SerializedName("count")
	@Expose
	private int count;
	@SerializedName("items")
	@Expose
	private List<Comment> items;

	public CommentThread() {
	}

	public int getCount() {
		return count;
	}

	public List<Comment> getItems() {
		return items;
	}
}
