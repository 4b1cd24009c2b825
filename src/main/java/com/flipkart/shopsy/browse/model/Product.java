/*
 * Represents one product row stored in a database, holding its JSON payload, action, ad unit and
 * tracking data. ProductCacheInfo parses the JSON columns of a Cursor row, and init copies plain
 * columns from the cursor and takes the parsed objects from that cache info. getContentValues
 * writes the fields back under the same column names. Accessors such as getTitle, getSellingPrice
 * and getImageUrl walk into jsonData and return null, false or 0 when a level is missing or has
 * the wrong JSON type.
 */
package com.flipkart.shopsy.browse.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import app.tracking4.AnalyticsTrackingData;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.gson.SerializerProvider;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.wike.utils.JsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class Product {

	private String productId;
	private String uniqueWidgetId;
	private String listingId;
	private JsonObject jsonData;
	/**
	 * Raw text of the data column, kept beside the parsed jsonData; getContentValues writes this
	 * string, not jsonData, under data.
	 */
	private String jsonDataString;
	private JsonObject jsonAction;
	protected JsonObject indexedBrowseAdUnit;
	private int dataStateId;
	private int position;
	private int productType;
	private AnalyticsTrackingData trackingParams;
	/**
	 * One ContentValues instance, created lazily and reused across getContentValues calls.
	 */
	private ContentValues contentValues;
	private Serializer serializer;

	/**
	 * Parses the JSON columns of a row so that init can take the parsed objects from here.
	 */
	public static class ProductCacheInfo {
		JsonObject jsonData;
		JsonObject jsonAction;
		AnalyticsTrackingData trackingParams;
		JsonObject indexedBrowseAdUnit;

		public ProductCacheInfo(Serializer serializer, Cursor cursor) {
			jsonData =  serializer.deserializeJsonObject(cursor.getString(cursor.getColumnIndex("data")));
			jsonAction = serializer.deserializeJsonObject(cursor.getString(cursor.getColumnIndex("action")));
			// The ad unit is parsed only when the column text is non-empty; otherwise it stays
			// null and getContentValues later skips ads_Meta_data.
			String adsMetaData = cursor.getString(cursor.getColumnIndex("ads_Meta_data"));
			if(!TextUtils.isEmpty(adsMetaData)){
				indexedBrowseAdUnit =serializer.deserializeJsonObject(adsMetaData);
			}
			setTrackingParams(serializer ,jsonAction);
		}

		/**
		 * The tracking member of the action is cast to JsonObject, serialized back to text and
		 * then parsed into AnalyticsTrackingData.
		 */
		private void setTrackingParams(Serializer serializer ,JsonObject jsonAction) {
			// With no action, tracking params default to an empty AnalyticsTrackingData, not null.
			trackingParams= jsonAction!=null? serializer.deserializeTrackingParams(serializer.serialize((JsonObject) jsonAction.get("tracking")))
					: new AnalyticsTrackingData();
		}
	}

	/**
	 * Creates an empty product; fields stay unset until setters or init fill them.
	 */
	public Product(Context context) {
		serializer = SerializerProvider.getSerializer(context);
	}

	public Product(Context context, Cursor cursor, ProductCacheInfo productCacheInfo) {
		serializer = SerializerProvider.getSerializer(context);
		init(cursor, productCacheInfo);
	}

	public static int getProductType(Cursor cursor) {
		return cursor.getInt(cursor.getColumnIndex("product_type"));
	}

	/**
	 * Resets ids, JSON objects and tracking; jsonDataString, uniqueWidgetId, dataStateId,
	 * position, productType and contentValues keep their current values.
	 */
	public void clear() {
		productId = null;
		listingId = null;
		jsonAction = null;
		jsonData = null;
		trackingParams = null;
		indexedBrowseAdUnit = null;
	}

	public String getCategory() {
		if (jsonData != null) {
			JsonElement analyticsDataJsonElement = jsonData.get("analyticsData");
			if (analyticsDataJsonElement != null && analyticsDataJsonElement.isJsonObject()) {
				return JsonUtils.getPropertyAsString(analyticsDataJsonElement.getAsJsonObject(), "category");
			}
		}
		return null;
	}

	public ContentValues getContentValues() {
		// The instance is cleared before refilling so that action and ads_Meta_data, which are put
		// only when present, do not carry over from an earlier call; each call returns the same
		// object.
		if (contentValues == null) {
			contentValues = new ContentValues();
		} else {
			contentValues.clear();
		}
		contentValues.put("product_id", getProductId());
		contentValues.put("listing_id", getListingId());
		contentValues.put("data", getJsonDataString());
		contentValues.put("product_type", getProductType());
		if (getJsonAction() != null) {
			contentValues.put("action", getJsonAction().toString());
		}
		contentValues.put("data_state_id", getDataStateId());
		contentValues.put("position", getPosition());
		if (getIndexedBrowseAdUnit() != null)
			contentValues.put("ads_Meta_data", getIndexedBrowseAdUnit().toString());
		return contentValues;
	}

	public int getDataStateId() {
		return dataStateId;
	}

	/**
	 * Returns the url of the first entry of media.images; images [{url: a}, {url: b}] give a, and
	 * an empty array or a non-object first entry gives null.
	 */
	public String getImageUrl() {
		if (jsonData != null) {
			JsonElement mediaElement = jsonData.get("media");
			if (mediaElement != null && mediaElement.isJsonObject()) {
				JsonObject mediaJsonObject = mediaElement.getAsJsonObject();
				if (mediaJsonObject != null) {
					JsonElement imagesElement = mediaJsonObject.get("images");
					if (imagesElement != null && imagesElement.isJsonArray()) {
						JsonArray imagesJsonArray = imagesElement.getAsJsonArray();
						if (imagesJsonArray != null && imagesJsonArray.size() > 0) {
							JsonElement jsonElement = imagesJsonArray.get(0);
							if (jsonElement != null && jsonElement.isJsonObject()) {
								return JsonUtils.getPropertyAsString(jsonElement.getAsJsonObject(), "url");
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Collects every non-empty url in media.images in order, skipping non-object entries; returns
	 * null instead of an empty list when none is found.
	 */
	public ArrayList<String> getImageUrlList() {
		if (jsonData != null) {
			JsonElement mediaElement = jsonData.get("media");
			if (mediaElement != null && mediaElement.isJsonObject()) {
				JsonObject mediaJsonObject = mediaElement.getAsJsonObject();
				if (mediaJsonObject != null) {
					JsonElement imagesElement = mediaJsonObject.get("images");
					if (imagesElement != null && imagesElement.isJsonArray()) {
						JsonArray imagesJsonArray = imagesElement.getAsJsonArray();
						if (imagesJsonArray != null) {
							ArrayList<String> imageUrlList = new ArrayList<String>();
							for (int i = 0, size = imagesJsonArray.size(); i < size; i++) {
								JsonElement jsonElement = imagesJsonArray.get(i);
								if (jsonElement != null && jsonElement.isJsonObject()) {
									String imageUrl = JsonUtils.getPropertyAsString(jsonElement.getAsJsonObject(), "url");
									if (!TextUtils.isEmpty(imageUrl)) {
										imageUrlList.add(imageUrl);
									}
								}
							}
							if (!imageUrlList.isEmpty()) {
								return imageUrlList;
							}
						}
					}
				}
			}
		}
		return null;
	}

	public JsonArray getImageUrlListJsonData() {
		JsonObject mediaJsonObj = JsonUtils.getPropertyAsJsonObject(jsonData, "media");
		return JsonUtils.getPropertyAsJsonArray(mediaJsonObj,"images");
	}

	public JsonObject getIndexedBrowseAdUnit() {
		return indexedBrowseAdUnit;
	}

	/**
	 * True only when flags.enableOfferTag is true; a missing jsonData or flags, or a flags value
	 * that is not an object, gives false.
	 */
	public boolean getIsOffer() {
		if (jsonData != null) {
			JsonElement flagsElement = jsonData.get("flags");
			if (flagsElement != null && flagsElement.isJsonObject()) {
				return JsonUtils.getPropertyAsBoolean(flagsElement.getAsJsonObject(), "enableOfferTag", false);
			}
		}
		return false;
	}

	public String getItemId() {
		return JsonUtils.getPropertyAsString(jsonData, "itemId");
	}

	public JsonObject getJsonAction() {
		return jsonAction;
	}

	public JsonObject getJsonData() {
		return jsonData;
	}

	public String getJsonDataString() {
		return jsonDataString;
	}

	public String getListingId() {
		return listingId;
	}

	public int getPosition() {
		return position;
	}

	public String getProductId() {
		return productId;
	}

	// This will be used for storing product type in database
	public int getProductType() {
		return productType;
	}

	/**
	 * Returns rating.average only when rating.count is above zero; count 0 with average 4 gives 0,
	 * and count 12 with average 4 gives 4.
	 */
	public int getRating() {
		if (jsonData != null) {
			JsonElement ratingElement = jsonData.get("rating");
			if (ratingElement != null && ratingElement.isJsonObject()) {
				JsonObject ratingJsonObject = ratingElement.getAsJsonObject();
				if (JsonUtils.getPropertyAsInteger(ratingJsonObject, "count", 0) > 0) {
					return JsonUtils.getPropertyAsInteger(ratingJsonObject, "average", 0);
				}
			}
		}
		return 0;
	}

	/**
	 * Takes the value of the last entry in pricing.prices, so three prices give the third entry's
	 * value; gives null when a level is missing or the array is empty.
	 */
	public String getSellingPrice() {
		if (jsonData != null) {
			JsonElement pricingElement = jsonData.get("pricing");
			if (pricingElement != null && pricingElement.isJsonObject()) {
				JsonObject pricingJsonObject = pricingElement.getAsJsonObject();
				if (pricingJsonObject != null) {
					JsonElement pricesElement = pricingJsonObject.getAsJsonArray("prices");
					if (pricesElement != null && pricesElement.isJsonArray()) {
						JsonArray pricesJsonArray = pricesElement.getAsJsonArray();
						if (pricesJsonArray != null && pricesJsonArray.size() > 0) {
							JsonElement jsonElement = pricesJsonArray.get(pricesJsonArray.size() - 1);
							if (jsonElement != null && jsonElement.isJsonObject()) {
								return JsonUtils.getPropertyAsString(jsonElement.getAsJsonObject(), "value");
							}
						}
					}
				}
			}
		}
		return null;
	}

	public String getSmartUrl() {
		return JsonUtils.getPropertyAsString(jsonData, "smartUrl");
	}

	public String getTitle() {
		if (jsonData != null) {
			JsonElement titlesElement = jsonData.get("titles");
			if (titlesElement != null && titlesElement.isJsonObject()) {
				return JsonUtils.getPropertyAsString((JsonObject) jsonData.get("titles"), "title");
			}
		}
		return null;
	}

	public AnalyticsTrackingData getTrackingParams() {
		return trackingParams;
	}

	public String getUniqueWidgetId() {
		return uniqueWidgetId;
	}

	public String getVertical() {
		if (jsonData != null) {
			JsonElement analyticsDataJsonElement = jsonData.get("analyticsData");
			if (analyticsDataJsonElement != null && analyticsDataJsonElement.isJsonObject()) {
				return JsonUtils.getPropertyAsString(analyticsDataJsonElement.getAsJsonObject(), "vertical");
			}
		}
		return null;
	}

	/**
	 * Scalar columns come from the cursor, and jsonAction keeps the cursor's parse. jsonData, the
	 * ad unit and tracking params end up as productCacheInfo's objects, so productCacheInfo must
	 * be non-null; jsonDataString keeps the row's raw data text.
	 */
	public void init(Cursor cursor, ProductCacheInfo productCacheInfo) {
		// getColumnIndex returns -1 for an absent column, so rows from queries without this column
		// leave uniqueWidgetId unchanged.
		if (cursor.getColumnIndex("unique_widget_id") > -1) {
			uniqueWidgetId = cursor.getString(cursor.getColumnIndex("unique_widget_id"));
		}
		productId = cursor.getString(cursor.getColumnIndex("product_id"));
		listingId = cursor.getString(cursor.getColumnIndex("listing_id"));
		dataStateId = cursor.getInt(cursor.getColumnIndex("data_state_id"));
		position = cursor.getInt(cursor.getColumnIndex("position"));
		productType = getProductType(cursor);
		int dataIdx = cursor.getColumnIndex("data");
		jsonDataString = cursor.getString(dataIdx);
		jsonData = serializer.deserializeJsonObject(jsonDataString);
		String jsonActionString = cursor.getString(cursor.getColumnIndex("action"));
		jsonAction = serializer.deserializeJsonObject(jsonActionString);
		this.indexedBrowseAdUnit = productCacheInfo.indexedBrowseAdUnit;
		this.jsonData = productCacheInfo.jsonData;
		trackingParams = productCacheInfo.trackingParams;
	}

	/**
	 * A product counts as valid only when productId is non-null and non-empty.
	 */
	public boolean isValid() {
		return !StringUtils.isNullOrEmpty(productId);
	}

	public void setDataStateId(int dataStateId) {
		this.dataStateId = dataStateId;
	}

	public void setIndexedBrowseAdUnit(JsonObject adUnit) {
		indexedBrowseAdUnit = adUnit;
	}

	public void setJsonAction(JsonObject jsonAction) {
		this.jsonAction = jsonAction;
	}

	/**
	 * jsonDataString follows only non-null data; passing null clears jsonData but leaves the
	 * previous string, which getContentValues still writes.
	 */
	public void setJsonData(JsonObject jsonData) {
		this.jsonData = jsonData;
		if (jsonData != null) {
			jsonDataString = jsonData.toString();
		}
	}

	public void setListingId(String listingId) {
		this.listingId = listingId;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}
}
