/*
 * Maps a TransferRecord to and from a JSON object of four strings and one flag, whose JSON names
 * differ from the fields. "intent" fills source, "displayState" fills sessionId, "message" fills
 * token, "showMessage" fills active, and "MessageIntent" fills messageIntent. Only intent is
 * required: read rejects its absence once the object has closed, and write throws when source is
 * null. write emits the members in a different order from the read switch, which read accepts
 * because it takes members in any order.
 */
package com.flipkart.rome.datatypes.product;

import adapters.CommonAdapters;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import app.model.transfer.TransferRecord;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Type adapter for Json serialization and deserialization
 * of {@link TransferRecord}.
 */
public final class ProductMessageAdapter extends TypeAdapter<TransferRecord> {
	public static final TypeToken<TransferRecord> typeToken = TypeToken.get(TransferRecord.class);
	/**
	 * Constructor
	 */
	public ProductMessageAdapter(Gson gson) {}

	@Override
	public TransferRecord read(JsonReader reader) throws IOException {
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
		TransferRecord info = new TransferRecord();
		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
				case "intent":
					info.source = TypeAdapters.STRING.read(reader);
					continue;
				case "showMessage":
					info.active = CommonAdapters.BooleanAdapter.read(reader, info.active);
					continue;
				case "displayState":
					info.sessionId = TypeAdapters.STRING.read(reader);
					continue;
				// Names are matched case-sensitively, so only "MessageIntent" with a capital M
				// reaches this field, while "messageIntent" falls to the default branch and is
				// skipped.
				case "MessageIntent":
					info.messageIntent = TypeAdapters.STRING.read(reader);
					continue;
				case "message":
					info.token = TypeAdapters.STRING.read(reader);
					continue;
				default:
					reader.skipValue();
					continue;
			}
		}
		reader.endObject();
		// Only source is checked. sessionId, token and messageIntent may stay null, and a missing
		// "showMessage" leaves active at whatever the new TransferRecord already held.
		if (info.source == null) {
			throw new IOException("intent cannot be null");
		}
		return info;
	}

	@Override
	public void write(JsonWriter out, TransferRecord value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		out.beginObject();
		// Optional strings here and below go through nullValue when null, which writes null or
		// drops the member according to the writer's serializeNulls setting.
		out.name("displayState");
		String sessionId = value.sessionId;
		if (sessionId != null) {
			TypeAdapters.STRING.write(out, sessionId);
		} else {
			out.nullValue();
		}
		out.name("showMessage");
		out.value(value.active);
		out.name("message");
		String token = value.token;
		if (token != null) {
			TypeAdapters.STRING.write(out, token);
		} else {
			out.nullValue();
		}
		out.name("intent");
		String source = value.source;
		// `source` is a required field
		if (source != null) {
			TypeAdapters.STRING.write(out, source);
		} else {
			throw new IOException("intent cannot be null");
		}
		out.name("MessageIntent");
		String messageIntent = value.messageIntent;
		if (messageIntent != null) {
			TypeAdapters.STRING.write(out, messageIntent);
		} else {
			out.nullValue();
		}
		out.endObject();
	}
}
