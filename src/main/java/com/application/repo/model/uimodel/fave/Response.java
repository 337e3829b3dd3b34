/*
 * Favorites payload with a total count and the parsed FaveItem list.
 */
package com.application.repo.model.uimodel.fave;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Response {

	/**
	 * Boxed, so a missing count reads as null, not 0.
	 */
	@Expose
	@SerializedName("count")
	private Integer count;

	/**
	 * Maps the JSON key "items" and may stay null when that key is absent.
	 */
	@Expose
	@SerializedName("items")
	private List<FaveItem> faveItems = null;

	public Response(Integer count, List<FaveItem> faveItems) {
		this.count = count;
		this.faveItems = faveItems;
	}

	public Integer getCount() {
		return count;
	}

	public List<FaveItem> getFaveItems() {
		return faveItems;
	}
}
