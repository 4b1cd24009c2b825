/*
 * Serializes InviteToken as a JSON object of three strings, vid, token and cmpId, and parses it
 * back. write emits them in that fixed order with explicit nulls. read accepts them in any order,
 * ignores unknown keys and leaves unmentioned fields at their initial values on the new instance.
 * A JSON null gives null, and a non-object value is consumed and also gives null.
 */
package com.flipkart.chat.core.invite;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import invite.InviteToken;

import java.io.IOException;

/**
 * Stag generated TypeAdapter
 */
public final class InviteTokenAdapter extends TypeAdapter<InviteToken> {

	public InviteTokenAdapter(Gson gson) {}

	@Override
	public void write(JsonWriter out, InviteToken value) throws IOException {
		if(value == null) {
			out.nullValue();
			return;
		}

		out.beginObject();
		out.name("vid");
		// Each field is written even when null, so the output always carries all three keys, e.g.
		// {"vid":null,"token":"t","cmpId":null}.
		if(value.vid != null) {
			TypeAdapters.STRING.write(out, value.vid);
		} else {
			out.nullValue();
		}
		out.name("token");
		if(value.token != null) {
			TypeAdapters.STRING.write(out, value.token);
		} else {
			out.nullValue();
		}
		out.name("cmpId");
		if(value.cmpId != null) {
			TypeAdapters.STRING.write(out, value.cmpId);
		} else {
			out.nullValue();
		}
		out.endObject();
	}
	
	public static final TypeToken<InviteToken> TOKEN_TYPE = TypeToken.get(InviteToken.class);
	@Override
	public InviteToken read(JsonReader in) throws IOException {
		InviteToken instance = null;
		JsonToken nt = in.peek();
		if (JsonToken.NULL == nt) {
			in.nextNull();
			return null;
		}

		// case : object as object
		if (JsonToken.BEGIN_OBJECT == nt) {
			in.beginObject();
			instance = new InviteToken();
			while(in.hasNext()) {
				final String key = in.nextName();
				switch(key) {
				case "token":
					instance.token = TypeAdapters.STRING.read(in);
					break;
				case "cmpId":
					instance.cmpId = TypeAdapters.STRING.read(in);
					break;
				case "vid":
					instance.vid = TypeAdapters.STRING.read(in);
					break;
				default:
					in.skipValue();
					break;
				}
			}
			in.endObject();
		} else {
			// Skipping consumes the whole unexpected value, so the reader is left positioned after
			// it for the caller.
			in.skipValue();
		}
		return instance;
	}

}
