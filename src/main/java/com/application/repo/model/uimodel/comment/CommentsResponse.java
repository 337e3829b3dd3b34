/*
 * Top-level wrapper for a comments reply, where Gson fills either the "response" payload or the
 * "error" object from the JSON keys of the same names.
 */
package com.application.repo.model.uimodel.comment;

import com.application.repo.model.uimodel.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentsResponse {
	@SerializedName("response")
	@Expose
	private Response response;
	@SerializedName("error")
	@Expose
	private Error error;

	public CommentsResponse(Response response, Error error) {
		this.response = response;
		this.error = error;
	}

	public Error getError() {
		return error;
	}

	public void setError(Error error) {
		this.error = error;
	}

	public Response getResponse() {
		return response;
	}

	public void setResponse(Response response) {
		this.response = response;
	}

}
