/*
 * Maps Payload to a JSON object with keys status, message and failureReason, which are stored in
 * the fields key, value and extra. Reading fills a fresh Payload key by key and skips unknown
 * keys, then rejects a missing status. Writing emits all three keys, with explicit nulls for an
 * absent message or failureReason. The nested failureReason object goes to whatever adapter Gson
 * supplies for ExtraPayload.
 */
package com.flipkart.rome.datatypes.response.addressIntelligence.v2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.transfer.ExtraPayload;
import app.transfer.Payload;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class AddressIntelligenceStatusAdapter extends TypeAdapter<Payload> {
	
	public static final TypeToken<Payload> typeToken = TypeToken.get(Payload.class);
	private final TypeAdapter<ExtraPayload> failureReasonAdapter;
	
	public AddressIntelligenceStatusAdapter(Gson context) {
		
		// Resolved once at construction from the Gson instance, so an ExtraPayload adapter must be
		// obtainable when this adapter is built.
		failureReasonAdapter = context.getAdapter(AddressIntelligenceEmptyAdapter.typeToken);
	}
	
	@Override
	public Payload read(JsonReader in) throws IOException {
		final JsonToken peek = in.peek();
		if (JsonToken.NULL == peek) {
			in.nextNull();
			return null;
		}
		if (JsonToken.BEGIN_OBJECT != peek) {
			in.skipValue();
			return null;
		}
		in.beginObject();
		final Payload model = new Payload();
		while (in.hasNext()) {
			String nextName = in.nextName();
			switch (nextName) {
				case ("status"):
					model.key = TypeAdapters.STRING.read(in);
					break;
				case ("message"):
					model.value = TypeAdapters.STRING.read(in);
					break;
				case ("failureReason"):
					model.extra = failureReasonAdapter.read(in);
					break;
				default:
					in.skipValue();
					break;
			}
		}
		in.endObject();
		// Checked only after the whole object is consumed, so {"message":"x","extra":1} is read
		// fully, with extra skipped, and then rejected here.
		if (model.key == null) {
			throw new IOException(("status cannot be null"));
		}
		return model;
	}
	
	@Override
	public void write(JsonWriter out, Payload value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		out.beginObject();
		out.name(("status"));
		java.lang.String statusValue = value.key;
		if (statusValue == null) {
			throw new IOException(("status cannot be null"));
		}
		TypeAdapters.STRING.write(out, statusValue);
		out.name(("message"));
		java.lang.String messageValue = value.value;
		// An absent message is written as an explicit null rather than omitted.
		if (messageValue != null) {
			TypeAdapters.STRING.write(out, messageValue);
		} else {
			out.nullValue();
		}
		out.name(("failureReason"));
		ExtraPayload failureReasonValue = value.extra;
		if (failureReasonValue != null) {
			failureReasonAdapter.write(out, failureReasonValue);
		} else {
			out.nullValue();
		}
		out.endObject();
	}
	
}
