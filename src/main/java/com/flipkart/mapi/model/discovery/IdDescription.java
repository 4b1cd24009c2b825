/*
 * Plain mutable pair of an id and a description string, both null until set;
 * IdDescriptionTypeAdapter maps them to JSON.
 */
package com.flipkart.mapi.model.discovery;

public class IdDescription {
	public String id;
	public String description;

	public String getDescription() {
		return description;
	}

	public String getId() {
		return id;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(String id) {
		this.id = id;
	}
}
