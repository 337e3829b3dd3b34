/*
 * Gson envelope for conversation search results, holding either the SearchConversations payload
 * under "response" or the error.
 */
package com.application.repo.model.uimodel.conversations.search;

import com.application.repo.model.uimodel.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchResponse {
	@SerializedName("error")
	@Expose
	private Error error;
	@SerializedName("response")
	@Expose
	private SearchConversations response;

	public SearchResponse() {
	}

	/**
	 * Takes error before response, so both can be set, or either left null, when building the
	 * envelope by hand.
	 */
	public SearchResponse(Error error, SearchConversations response) {
		this.error = error;
		this.response = response;
	}

	public Error getError() {
		return error;
	}

	public void setError(Error error) {
		this.error = error;
	}

	public SearchConversations getResponse() {
		return response;
	}

	public void setResponse(SearchConversations response) {
		this.response = response;
	}

}
