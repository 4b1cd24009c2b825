/*
 * Holds a search query, store and sparams string for a search request; only the query is renamed
 * for JSON, to the key q.
 */
package com.flipkart.mapi.model.discovery;

import com.google.gson.annotations.SerializedName;

public class SearchParams {
	@SerializedName("q")
	public String query;

	public String store;

	public String sparams;

	public String getQuery() {
		return query;
	}

	public String getSparams() {
		return sparams;
	}

	public String getStore() {
		return store;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public void setSparams(String sparams) {
		this.sparams = sparams;
	}

	public void setStore(String store) {
		this.store = store;
	}

}
