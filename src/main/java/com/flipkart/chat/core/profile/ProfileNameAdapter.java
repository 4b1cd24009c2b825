/*
 * Reads and writes ProfileParams as a JSON object with firstName and lastName strings. write
 * always emits both names, using an explicit null for a missing value. read builds a new
 * ProfileParams, sets whichever of the two keys it meets in any order and skips every other key. A
 * JSON null yields null, and any other non-object value is skipped and also yields null.
 */
package com.flipkart.chat.core.profile;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;


import java.io.IOException;

/**
 * Stag generated TypeAdapter
 */
public final class ProfileNameAdapter extends TypeAdapter<ProfileParams> {

	public ProfileNameAdapter(Gson gson) {}

	@Override
	public void write(JsonWriter out, ProfileParams value) throws IOException {
		if(value == null) {
			out.nullValue();
			return;
		}

		out.beginObject();
		out.name("firstName");
		if(value.firstName != null) {
			TypeAdapters.STRING.write(out, value.firstName);
		} else {
			out.nullValue();
		}
		out.name("lastName");
		if(value.lastName != null) {
			TypeAdapters.STRING.write(out, value.lastName);
		} else {
			out.nullValue();
		}
		out.endObject();
	}
	
	private static final TypeToken<ProfileParams> TYPE = TypeToken.get(ProfileParams.class);
	@Override
	public ProfileParams read(JsonReader in) throws IOException {
		ProfileParams instance = null;
		JsonToken nt = in.peek();
		if (JsonToken.NULL == nt) {
			in.nextNull();
			return null;
		}

		// case : object as object
		if (JsonToken.BEGIN_OBJECT == nt) {
			in.beginObject();
			instance = new ProfileParams();
			// hasNext turns false at the closing brace, so an empty object {} yields an instance
			// whose names keep their initial values.
			while(in.hasNext()) {
				final String key = in.nextName();
				switch(key) {
				case "firstName":
					instance.firstName = TypeAdapters.STRING.read(in);
					break;
				case "lastName":
					instance.lastName = TypeAdapters.STRING.read(in);
					break;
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
