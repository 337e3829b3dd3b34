/*
 * Top-level favorites envelope mapping the "response" and "error" keys. Neither field has a
 * setter, so they are fixed after parsing.
 */
package com.application.repo.model.uimodel.fave;

import com.application.repo.model.uimodel.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FaveResponse {

	/**
	 * The Response type here is the favorites one from the same package, not the comments
	 * Response.
	 */
	@Expose
	@SerializedName("response")
	private Response response;

	@Expose
	@SerializedName("error")
	private Error error;

	public FaveResponse(Response response, Error error) {
		this.response = response;
		this.error = error;
	}

	public Response getResponse() {
		return response;
	}

	public Error getError() {
		return error;
	}
}
