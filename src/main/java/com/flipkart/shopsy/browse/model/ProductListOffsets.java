/*
 * Holds paging offsets for one stored list (a product count, an ad count and a saved time) and
 * maps them to and from a database row. The Cursor constructor reads the same four column names
 * that getContentValues writes, with numberOfProducts under product_offset and savedTime under
 * ttl.
 */
package com.flipkart.shopsy.browse.model;

import android.content.ContentValues;
import android.database.Cursor;

public class ProductListOffsets {

	private int numberOfProducts;
	private int ads;
	private int uniqueIdentifier;
	/**
	 * Boxed Long; the Cursor constructor fills it from getLong, while the other constructor may
	 * pass null, which getContentValues writes as a null ttl column.
	 */
	private Long savedTime;

	public ProductListOffsets(int uniqueIdentifier, int numberOfProducts, int ads, Long savedTime) {
		this.uniqueIdentifier = uniqueIdentifier;
		this.numberOfProducts = numberOfProducts;
		this.ads = ads;
		this.savedTime = savedTime;
	}

	public ProductListOffsets(Cursor cursor) {
		this.uniqueIdentifier = cursor.getInt(cursor.getColumnIndex("data_id"));
		this.numberOfProducts = cursor.getInt(cursor.getColumnIndex("product_offset"));
		this.ads = cursor.getInt(cursor.getColumnIndex("offset_ads"));
		this.savedTime = cursor.getLong(cursor.getColumnIndex("ttl"));
	}

	public int getAds() {
		return ads;
	}

	public ContentValues getContentValues() {
		ContentValues values = new ContentValues();
		values.put("product_offset", numberOfProducts);
		values.put("offset_ads", ads);
		values.put("data_id", uniqueIdentifier);
		values.put("ttl", savedTime);
		return values;
	}

	public int getNumberOfProducts() {
		return numberOfProducts;
	}

	public Long getSavedTime() {
		return savedTime;
	}

	public int getUniqueIdentifier() {
		return uniqueIdentifier;
	}
}
