/*
 * Converts ExtendedModelItem to and from a JSON object with four string keys: message to message,
 * emailStatus to label, mobileStatus to hint and userState to caption. For a non-null item, write
 * emits all four keys in that order, with JSON null for absent values. read accepts the keys in
 * any order and skips unknown ones. It returns null for a JSON null or for any non-object value.
 * No field is required in either direction.
 */
package com.flipkart.rome.datatypes.response.user.login.v3;

import app.model.ext2.ExtendedModelItem;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

/**
 * Gson type adapter for {@link ExtendedModelItem}
 */
public final class LoginResponseAdapter extends TypeAdapter<ExtendedModelItem> {

	// Resolves the type token when the class is loaded.
	static {
		TypeToken.get(ExtendedModelItem.class);
	}

	public LoginResponseAdapter(Gson context) {
	}

	@Override
	public void write(JsonWriter out, ExtendedModelItem value) throws IOException {
		// A null item becomes a JSON null rather than an object with four null keys.
		if(value == null) {
			out.nullValue();
			return;
		}

		out.beginObject();

		final String message = value.message;
		out.name("message");
		if(message != null) {
			TypeAdapters.STRING.write(out, message);
		} else out.nullValue();

		final String emailStatus = value.label;
		out.name("emailStatus");
		if(emailStatus != null) {
			TypeAdapters.STRING.write(out, emailStatus);
		} else out.nullValue();

		final String mobileStatus = value.hint;
		out.name("mobileStatus");
		if(mobileStatus != null) {
			TypeAdapters.STRING.write(out, mobileStatus);
		} else out.nullValue();

		final String userState = value.caption;
		out.name("userState");
		if(userState != null) {
			TypeAdapters.STRING.write(out, userState);
		} else out.nullValue();

		out.endObject();
	}

	@Override
	public ExtendedModelItem read(JsonReader in) throws IOException {
		if(JsonToken.NULL == in.peek()) {
			in.nextNull();
			return null;
		}

		// A non-object value is consumed with skipValue, so the stream stays aligned and read
		// returns null.
		if(JsonToken.BEGIN_OBJECT == in.peek()) {
			in.beginObject();
		} else {
			in.skipValue();
			return null;
		}

		final ExtendedModelItem target = new ExtendedModelItem();

		while(in.hasNext()) {
			final String name = in.nextName();

			// Each known key reads one string value, and a JSON null stores null in the field.
			// Repeated keys keep the last value.
			switch(name) {
			case "message":
				target.message = TypeAdapters.STRING.read(in);
				break;
			case "emailStatus":
				target.label = TypeAdapters.STRING.read(in);
				break;
			case "mobileStatus":
				target.hint = TypeAdapters.STRING.read(in);
				break;
			case "userState":
				target.caption = TypeAdapters.STRING.read(in);
				break;
			default:
				in.skipValue();
				break;
			}
		}

		// Fields whose keys are absent keep the values set by new ExtendedModelItem().
		in.endObject();
		return target;
	}

}
