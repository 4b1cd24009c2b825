/*
 * Maps a TransferDetail to and from JSON whose member names differ from its fields. "listingId"
 * fills name, "productId" fills label, "mandatorySwatch" fills enabled, "swatchPresentUpfront"
 * fills visible and "bundleOfferContext" fills detail. The two string ids are required on both
 * read and write. The nested PriceInfo goes through an adapter fetched from Gson in the
 * constructor, and the flags use the CommonAdapters boolean helper.
 */
package com.flipkart.rome.datatypes.product;

import adapters.CommonAdapters;
import com.flipkart.rome.datatypes.common.ProductListing;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import app.model.PriceInfo;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import app.model.transfer.TransferDetail;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Type adapter for Json serialization and deserialization
 * of {@link TransferDetail}.
 */
public final class ProductListingAdapter extends TypeAdapter<TransferDetail> {

	public static final TypeToken<TransferDetail> typeToken = TypeToken.get(TransferDetail.class);
	/**
	 * TypeAdapter for `bundleOfferContext`
	 */
	private final TypeAdapter<PriceInfo> bundleOfferContextAdapter;

	/**
	 * Constructor
	 */
	public ProductListingAdapter(Gson gson) {
		// The field's type fixes ProductListing.typeToken as a token for PriceInfo. The adapter is
		// resolved once per instance from the Gson passed to the constructor.
		bundleOfferContextAdapter = gson.getAdapter(ProductListing.typeToken);
	}

	@Override
	public TransferDetail read(JsonReader reader) throws IOException {
		JsonToken token = reader.peek();
		if (JsonToken.NULL == token) {
			reader.nextNull();
			return null;
		}
		if (JsonToken.BEGIN_OBJECT != token) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		TransferDetail info = new TransferDetail();
		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
				case "listingId":
					info.name = TypeAdapters.STRING.read(reader);
					continue;
				case "productId":
					info.label = TypeAdapters.STRING.read(reader);
					continue;
				case "mandatorySwatch":
					// Each flag read passes the field's current value along with the reader and
					// stores whatever the helper returns.
					info.enabled = CommonAdapters.BooleanAdapter.read(reader, info.enabled);
					continue;
				case "swatchPresentUpfront":
					info.visible = CommonAdapters.BooleanAdapter.read(reader, info.visible);
					continue;
				case "bundleOfferContext":
					info.detail = bundleOfferContextAdapter.read(reader);
					continue;
				default:
					reader.skipValue();
					continue;
			}
		}
		reader.endObject();
		// The required checks run after endObject, so the ids may arrive in any order. listingId
		// is tested before productId, so a body missing both fails with "listingId cannot be
		// null".
		if (info.name == null) {
			throw new IOException("listingId cannot be null");
		}
		if (info.label == null) {
			throw new IOException("productId cannot be null");
		}
		return info;
	}

	@Override
	public void write(JsonWriter out, TransferDetail value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		out.beginObject();
		out.name("listingId");
		String name = value.name;
		// `name` is a required field
		if (name != null) {
			TypeAdapters.STRING.write(out, name);
		} else {
			throw new IOException("listingId cannot be null");
		}
		out.name("productId");
		String label = value.label;
		// `label` is a required field
		if (label != null) {
			TypeAdapters.STRING.write(out, label);
		} else {
			throw new IOException("productId cannot be null");
		}
		// Both flags are written through JsonWriter.value with no null branch, mandatorySwatch
		// first and swatchPresentUpfront second.
		out.name("mandatorySwatch");
		out.value(value.enabled);
		out.name("swatchPresentUpfront");
		out.value(value.visible);
		out.name("bundleOfferContext");
		PriceInfo detail = value.detail;
		// Unlike the ids, detail is optional: a null goes through nullValue, which writes null or
		// drops the member according to the writer's serializeNulls setting.
		if (detail != null) {
			bundleOfferContextAdapter.write(out, detail);
		} else {
			out.nullValue();
		}
		out.endObject();
	}
}
