/*
 * Maps a Link between Java and a JSON object with a "url" string and a "tracking" object. The
 * tracking part goes to the Tracking adapter fetched from Gson at construction, and the URL uses
 * Gson's string adapter. Reading skips unrecognized keys and returns null for a JSON null or any
 * non-object value.
 */
package com.flipkart.mapi.model.notification.data.pulldown;

import com.flipkart.mapi.model.customwidgetitemvalue.TrackingTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import pulldown.Link;
import app.model8.Tracking;

public final class LinkTypeAdapter extends TypeAdapter<Link> {
	public static final TypeToken<Link> typeToken = TypeToken.get(Link.class);
	private final TypeAdapter<Tracking> trackingAdapter;

	public LinkTypeAdapter(Gson gson) {
		super();
		this.trackingAdapter = gson.getAdapter(TrackingTypeAdapter.typeToken);
	}

	@Override
	public Link read(JsonReader reader) throws IOException {
		JsonToken token = reader.peek();
		if (JsonToken.NULL == token) {
			reader.nextNull();
			return null;
		}
		else if (JsonToken.BEGIN_OBJECT != token) {
			// The value must be consumed even though it is ignored, or the parent's next nextName
			// call would meet an unread value.
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		Link link = new Link();
		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
			case "url":
				link.url = TypeAdapters.STRING.read(reader);
				break;
			case "tracking":
				link.tracking = this.trackingAdapter.read(reader);
				break;
			default:
				reader.skipValue();
				break;
			}
		}
		reader.endObject();
		return link;
	}

	@Override
	public void write(JsonWriter writer, Link link) throws IOException {
		if (link == null) writer.nullValue();
		else {
			writer.beginObject();
			writer.name("url");
			String text = link.url;
			// A null url is written as an explicit JSON null rather than leaving out the key, and
			// tracking is handled the same way.
			if (text != null) TypeAdapters.STRING.write(writer, text);
			else writer.nullValue();
			writer.name("tracking");
			Tracking tracking = link.tracking;
			if (tracking != null) this.trackingAdapter.write(writer, tracking);
			else writer.nullValue();
			writer.endObject();
		}
	}
}
