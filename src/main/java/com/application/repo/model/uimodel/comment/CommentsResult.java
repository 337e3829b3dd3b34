/*
 * Immutable result handed to the UI after a comments load: the built CommentUi list, an error if
 * one occurred, admin details, and counts.
 */
package com.application.repo.model.uimodel.comment;

import com.application.repo.model.uimodel.Error;

import java.util.List;

public class CommentsResult {
	public final int allCommentsCount;
	public final List<CommentUi> commentUiList;
	public final Error error;
	public final boolean isAdmin;
	public final boolean isAllCommentsComplete;
	public final GroupsAdmin groupsAdmin;

	/**
	 * The arguments are in a different order from the fields (error and groupsAdmin before the two
	 * flags, and the count last), so match call sites by name.
	 */
	public CommentsResult(List<CommentUi> commentUiList, Error error, GroupsAdmin groupsAdmin, boolean isAdmin, boolean isAllCommentsComplete,
	                      int allCommentsCount) {
		this.commentUiList = commentUiList;
		this.error = error;
		this.groupsAdmin = groupsAdmin;
		this.isAdmin = isAdmin;
		this.isAllCommentsComplete = isAllCommentsComplete;
		this.allCommentsCount = allCommentsCount;
	}
}
