/*
 * Maps a TransferItem to and from a JSON object with two required string members: "tagImageUrl" is
 * stored in the key field and "offerText" in the value field. read ignores any other members and
 * throws IOException after the object closes if either member is missing or null. write throws as
 * soon as it meets a null one.
 */
package com.flipkart.rome.datatypes.product;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import app.model.transfer.TransferItem;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Type adapter for Json serialization and deserialization
 * of {@link TransferItem}.
 */
public final class OfferTagAdapter extends TypeAdapter<TransferItem> {

	public static final TypeToken<TransferItem> typeToken = TypeToken.get(TransferItem.class);
	/**
	 * Constructor
	 */
	public OfferTagAdapter(Gson gson) {}

	@Override
	public TransferItem read(JsonReader reader) throws IOException {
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
		TransferItem info = new TransferItem();
		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
				case "tagImageUrl":
					info.key = TypeAdapters.STRING.read(reader);
					continue;
				case "offerText":
					info.value = TypeAdapters.STRING.read(reader);
					continue;
				default:
					reader.skipValue();
					continue;
			}
		}
		reader.endObject();
		// The checks run only after the whole object is consumed, so the two members may come in
		// either order. key is checked first, so an object lacking both fails with "tagImageUrl
		// cannot be null". An explicit JSON null counts as missing, because STRING reads it as
		// null.
		if (info.key == null) {
			throw new IOException("tagImageUrl cannot be null");
		}
		if (info.value == null) {
			throw new IOException("offerText cannot be null");
		}
		return info;
	}

	@Override
	public void write(JsonWriter out, TransferItem value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		out.beginObject();
		out.name("tagImageUrl");
		// The field named key is written under the JSON name "tagImageUrl", matching the read
		// switch.
		String key = value.key;
		// `key` is a required field
		if (key != null) {
			TypeAdapters.STRING.write(out, key);
		} else {
			throw new IOException("tagImageUrl cannot be null");
		}
		out.name("offerText");
		// value.value is held in a local named body and written under "offerText". Unlike the
		// optional fields in other adapters, a null here is never written as JSON null.
		String body = value.value;
		// `body` is a required field
		if (body != null) {
			TypeAdapters.STRING.write(out, body);
		} else {
			throw new IOException("offerText cannot be null");
		}
		out.endObject();
	}
}
