/*
 * Converts TrackingEvent objects to and from a flat JSON object whose four string keys map onto
 * differently named fields: emailStatus to eventId, mobileStatus to eventName, mobileNumber to
 * screen and emailId to sessionId. For a non-null event, write emits all four keys in that order,
 * using JSON null for absent values. read accepts the keys in any order, skips unknown ones and
 * requires none of them. The adapter keeps no per-instance state; the Gson context passed to the
 * constructor is not stored.
 */
package com.flipkart.rome.datatypes.response.user.credentials;

import app.tracking2.TrackingEvent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

/**
 * Gson type adapter for {@link TrackingEvent}
 */
public final class ContactStatusAdapter extends TypeAdapter<TrackingEvent> {

	/**
	 * Public token for TrackingEvent, built once when the class loads.
	 */
	public static final TypeToken<TrackingEvent> typeToken = TypeToken.get(TrackingEvent.class);

	public ContactStatusAdapter(Gson context) {
	}

	@Override
	public void write(JsonWriter out, TrackingEvent value) throws IOException {
		// A null event is written as a JSON null, not as an empty object.
		if(value == null) {
			out.nullValue();
			return;
		}

		out.beginObject();

		// Every key is written even when its value is null, so a written object always carries the
		// same four keys.
		final String emailStatus = value.eventId;
		out.name("emailStatus");
		if(emailStatus != null) {
			TypeAdapters.STRING.write(out, emailStatus);
		} else out.nullValue();

		final String mobileStatus = value.eventName;
		out.name("mobileStatus");
		if(mobileStatus != null) {
			TypeAdapters.STRING.write(out, mobileStatus);
		} else out.nullValue();

		final String mobileNumber = value.screen;
		out.name("mobileNumber");
		if(mobileNumber != null) {
			TypeAdapters.STRING.write(out, mobileNumber);
		} else out.nullValue();

		final String emailId = value.sessionId;
		out.name("emailId");
		if(emailId != null) {
			TypeAdapters.STRING.write(out, emailId);
		} else out.nullValue();

		out.endObject();
	}

	@Override
	public TrackingEvent read(JsonReader in) throws IOException {
		// nextNull consumes the null token so the reader stays correctly positioned for the
		// caller.
		if(JsonToken.NULL == in.peek()) {
			in.nextNull();
			return null;
		}

		// Any non-object token, such as an array, string or number, is skipped whole and read
		// returns null instead of throwing.
		if(JsonToken.BEGIN_OBJECT == in.peek()) {
			in.beginObject();
		} else {
			in.skipValue();
			return null;
		}

		final TrackingEvent target = new TrackingEvent();

		while(in.hasNext()) {
			final String name = in.nextName();

			// If a key appears twice, the later value overwrites the earlier one. Unknown keys are
			// skipped, so extra fields in the input do not break parsing.
			switch(name) {
			case "emailStatus":
				target.eventId = TypeAdapters.STRING.read(in);
				break;
			case "mobileStatus":
                target.eventName = TypeAdapters.STRING.read(in);
				break;
			case "mobileNumber":
                target.screen = TypeAdapters.STRING.read(in);
				break;
			case "emailId":
                target.sessionId = TypeAdapters.STRING.read(in);
				break;
			default:
				in.skipValue();
				break;
			}
		}

		// Keys missing from the input leave their fields as new TrackingEvent() set them.
		in.endObject();
		return target;
	}

}
