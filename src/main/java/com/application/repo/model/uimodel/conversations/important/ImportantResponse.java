/*
 * Gson envelope for the important-conversations request, holding either the ImportantConversations
 * payload or the error.
 */
package com.application.repo.model.uimodel.conversations.important;

import com.application.repo.model.uimodel.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImportantResponse {
	@SerializedName("error")
	@Expose
	private Error error;
	@SerializedName("response")
	@Expose
	private ImportantConversations response;

	public ImportantResponse() {
	}

	/**
	 * Here error comes first and response second, the reverse of the field order in
	 * CommentsResponse.
	 */
	public ImportantResponse(Error error, ImportantConversations response) {
		this.error = error;
		this.response = response;
	}

	public Error getError() {
		return error;
	}

	public void setError(Error error) {
		this.error = error;
	}

	public ImportantConversations getResponse() {
		return response;
	}

	public void setResponse(ImportantConversations response) {
		this.response = response;
	}

}
