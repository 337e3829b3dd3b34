/*
 * Top-level wrapper for the all-conversations request. Gson fills either "response" or "error",
 * and the accessors let either side be replaced afterwards.
 */
package com.application.repo.model.uimodel.conversations.all;

import com.application.repo.model.uimodel.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConversationsResponse {
	@SerializedName("response")
	@Expose
	private AllConversations response;

	@SerializedName("error")
	@Expose
	private Error error;


	/**
	 * The no-argument form leaves both fields null until Gson or the setters fill them.
	 */
	public ConversationsResponse() {
	}

	/**
	 * Sets only the payload, so error stays null.
	 */
	public ConversationsResponse(AllConversations allConversations) {
		this.response = allConversations;
	}

	public AllConversations getResponse() {
		return response;
	}

	public void setResponse(AllConversations response) {
		this.response = response;
	}

	public Error getError() {
		return error;
	}

	public void setError(Error error) {
		this.error = error;
	}
}
