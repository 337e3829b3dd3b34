/*
 * Gson data holder for a single items list of Message objects, reached from
 * ImportantConversations.getMessages. The list is null when items is absent.
 */
package com.application.repo.model.uimodel.conversations.important;

import com.application.repo.model.uimodel.Message;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImportantMessages {

	@SerializedName("items")
	@Expose
	private List<Message> items;

	public ImportantMessages() {
	}

	public List<Message> getItems() {
		return items;
	}
}
