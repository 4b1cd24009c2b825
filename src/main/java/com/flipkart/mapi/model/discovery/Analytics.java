/*
 * Carries four category-level analytics strings for a product and maps them to anlt_-prefixed JSON
 * keys through the SerializedName annotations; AnalyticsTypeAdapter reads and writes the same keys
 * by hand. Instances start with every field null, are filled through the setters or by copying an
 * AnalyticsData, and can be Java-serialized.
 */
package com.flipkart.mapi.model.discovery;

import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Analytics implements Serializable {
	@SerializedName("anlt_subcategory")
	public String subCategory;
	@SerializedName("anlt_vertical")
	public String vertical;
	@SerializedName("anlt_supercategory")
	public String superCategory;
	@SerializedName("anlt_category")
	public String category;

	public Analytics() {
	}

	public String getCategory() {
		return category;
	}

	public String getSubCategory() {
		return subCategory;
	}

	public String getSuperCategory() {
		return superCategory;
	}

	public String getVertical() {
		return vertical;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}

	public void setSuperCategory(String superCategory) {
		this.superCategory = superCategory;
	}

	public void setVertical(String vertical) {
		this.vertical = vertical;
	}

	/**
	 * Copies the four same-named fields of the given AnalyticsData through the setters; a null
	 * argument throws NullPointerException.
	 */
	public Analytics(AnalyticsData analyticsData) {
		this.setCategory(analyticsData.category);
		this.setSubCategory(analyticsData.subCategory);
		this.setSuperCategory(analyticsData.superCategory);
		this.setVertical(analyticsData.vertical);
	}
}
