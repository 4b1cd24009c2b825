/*
 * Converts EmptyInvite to and from JSON as an object with no fields. Writing emits {}, or null for
 * a null value. Reading accepts any object, discards all its members and returns a fresh instance.
 */
package com.flipkart.chat.core.invite;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import invite.EmptyInvite;

import java.io.IOException;

/**
 * Stag generated TypeAdapter
 */
public final class EmptyInviteAdapter extends TypeAdapter<EmptyInvite> {

	public EmptyInviteAdapter(Gson gson) {}

	@Override
	public void write(JsonWriter out, EmptyInvite value) throws IOException {
		if(value == null) {
			out.nullValue();
			return;
		}

		out.beginObject();
		out.endObject();
	}
	
	private static final TypeToken<EmptyInvite> TYPE = TypeToken.get(EmptyInvite.class);
	@Override
	public EmptyInvite read(JsonReader in) throws IOException {
		// Stays null when the input is neither a JSON null nor an object, so a string or number
		// yields null after being skipped rather than an error.
		EmptyInvite instance = null;
		JsonToken nt = in.peek();
		if (JsonToken.NULL == nt) {
			in.nextNull();
			return null;
		}

		// case : object as object
		if (JsonToken.BEGIN_OBJECT == nt) {
			in.beginObject();
			instance = new EmptyInvite();
			while(in.hasNext()) {
				final String key = in.nextName();
				switch(key) {
				default:
					in.skipValue();
					break;
				}
			}
			in.endObject();
		} else {
			in.skipValue();
		}
		return instance;
	}

}
