/*
 * Carries a loaded page of conversations to the UI. It holds the rows, the profile and group maps
 * keyed by integer id, an optional error, and the newTs and newPts strings from the load. Every
 * field is final except offset.
 */
package com.application.repo.model.uimodel.conversations.all;

import com.application.repo.model.uimodel.Error;
import com.application.repo.model.uimodel.Group;
import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.conversations.ConversationUI;

import java.util.HashMap;
import java.util.List;

public class ConversationsResult {
	public final List<ConversationUI> conversationUIList;
	public final HashMap<Integer, Profile> profileHashMap;
	public final HashMap<Integer, Group> groupHashMap;
	public final Error error;
	/**
	 * The constructor does not take offset, so it stays 0 until setOffset is called. Set it after
	 * building the result if the page position matters.
	 */
	private int offset;
	/**
	 * newTs and newPts are kept as opaque strings and passed through unchanged.
	 */
	public final String newTs;
	public final String newPts;

	public ConversationsResult(List<ConversationUI> conversationUIList, HashMap<Integer, Profile> profileHashMap, HashMap<Integer, Group> groupHashMap,
	                           Error error, String newTs, String newPts) {
		this.conversationUIList = conversationUIList;
		this.profileHashMap = profileHashMap;
		this.groupHashMap = groupHashMap;
		this.error = error;
		this.newTs = newTs;
		this.newPts = newPts;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}
}
