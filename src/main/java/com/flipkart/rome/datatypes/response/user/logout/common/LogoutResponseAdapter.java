/*
 * Converts BannerModel to and from a JSON object with a nullable string message and a boolean
 * loggedOut, where loggedOut is held in the visible field. read skips unknown keys and returns
 * null for a JSON null or for a non-object value.
 */
package com.flipkart.rome.datatypes.response.user.logout.common;

import adapters.CommonAdapters;

import app.model.banner2.BannerModel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

/**
 * Gson type adapter for {@link BannerModel}
 */
public final class LogoutResponseAdapter extends TypeAdapter<BannerModel> {

	// Resolves the type token when the class is loaded.
	static {
		TypeToken.get(BannerModel.class);
	}

	public LogoutResponseAdapter(Gson context) {
	}

	@Override
	public void write(JsonWriter out, BannerModel value) throws IOException {
		// A null banner is written as a JSON null.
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

		// visible is a primitive boolean, so loggedOut is always written as true or false, never
		// as null.
		final boolean loggedOut = value.visible;
		out.name("loggedOut");
		out.value(loggedOut);

		out.endObject();
	}

	@Override
	public BannerModel read(JsonReader in) throws IOException {
		if(JsonToken.NULL == in.peek()) {
			in.nextNull();
			return null;
		}

		// A non-object input is skipped whole and yields null.
		if(JsonToken.BEGIN_OBJECT == in.peek()) {
			in.beginObject();
		} else {
			in.skipValue();
			return null;
		}

		final BannerModel target = new BannerModel();

		while(in.hasNext()) {
			final String name = in.nextName();

			switch(name) {
			case "message":
				target.message = TypeAdapters.STRING.read(in);
				break;
			case "loggedOut":
				// The reader and the current value of visible are passed to
				// CommonAdapters.BooleanAdapter.read, and its result replaces the field.
				target.visible = CommonAdapters.BooleanAdapter.read(in, target.visible);
				break;
			default:
				in.skipValue();
				break;
			}
		}

		// If a key is absent, its field keeps the value given by new BannerModel().
		in.endObject();
		return target;
	}

}
