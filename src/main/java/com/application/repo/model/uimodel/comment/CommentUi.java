/*
 * Wraps one comment with the profile and group lookup tables needed to show it, plus a mutable
 * checked flag for the UI. The maps are keyed by integer id and are shared by reference rather
 * than copied. The class is Serializable, so it can be written out as one object together with its
 * maps.
 */
package com.application.repo.model.uimodel.comment;

import com.application.repo.model.uimodel.Comment;
import com.application.repo.model.uimodel.Group;
import com.application.repo.model.uimodel.Profile;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class CommentUi implements Serializable {
	public final Comment comment;
	public final HashMap<Integer, Profile> profileHashMap;
	public final HashMap<Integer, Group> groupHashMap;
	/**
	 * Starts as UNCHECKED and changes only through setChecked.
	 */
	private @CommentUi.CheckedState
	int checkedState = CheckedState.UNCHECKED;

	public CommentUi(Comment comment, HashMap<Integer, Profile> profileHashMap, HashMap<Integer, Group> groupHashMap) {
		this.comment = comment;
		this.profileHashMap = profileHashMap;
		this.groupHashMap = groupHashMap;
	}

	public int getChecked() {
		return checkedState;
	}

	public void setChecked(@CommentUi.CheckedState int checked) {
		checkedState = checked;
	}

	/**
	 * With SOURCE retention the annotation is dropped after compilation, so it only guides tooling
	 * and setChecked stores any int unchanged at runtime. UNCHECKED is 0 and CHECKED is 2.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface CheckedState {
		int UNCHECKED = 0;
		int CHECKED = 2;
	}
}
