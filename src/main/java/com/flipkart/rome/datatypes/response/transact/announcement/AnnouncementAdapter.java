/*
 * Converts a DefaultModel to and from a JSON object with a required "type" string and an
 * "announcement" value. The announcement is handed to the adapter Gson resolves for
 * AnnouncementValueAdapter.TYPE_TOKEN. Reading walks the object's keys once, fills the model, then
 * rejects it if no type arrived. Writing emits both keys in a fixed order.
 */
package com.flipkart.rome.datatypes.response.transact.announcement;

import app.model6.DefaultModel;

import app.model4.AnnouncementValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.leaf.value.AnnouncementValueAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class AnnouncementAdapter extends TypeAdapter<DefaultModel>
{
	public static final TypeToken<DefaultModel> TYPE_TOKEN = TypeToken.get(DefaultModel.class);
	private final TypeAdapter<AnnouncementValue> announcementAdapter;

	public AnnouncementAdapter(Gson gson)
	{
		// Resolved once per adapter instance, so every read and write reuses the same nested
		// adapter instead of asking Gson each time.
		this.announcementAdapter = gson.getAdapter(AnnouncementValueAdapter.TYPE_TOKEN);
	}

	@Override
	public DefaultModel read(final JsonReader in) throws IOException
	{
		final JsonToken peek = in.peek();
		if (JsonToken.NULL == peek)
		{
			in.nextNull();
			return null;
		}
		// A non-object value such as an array or number is consumed whole and read as null rather
		// than failing, so the reader moves on to the next value.
		if (JsonToken.BEGIN_OBJECT != peek)
		{
			in.skipValue();
			return null;
		}
		in.beginObject();

		final DefaultModel model = new DefaultModel();
		while (in.hasNext())
		{
			final String name = in.nextName();
			switch (name)
			{
				case "type":
					model.type = TypeAdapters.STRING.read(in);
					break;
				case "announcement":
					model.announcement = this.announcementAdapter.read(in);
					break;
				// Unknown keys are skipped, and if a key repeats, the later value overwrites the
				// earlier one.
				default:
					in.skipValue();
					break;
			}
		}
		in.endObject();

		// The check runs after endObject, so a missing or null "type" fails only once the whole
		// object has been consumed; for example {"announcement":{}} throws here.
		if (model.type == null)
		{
			throw new IOException("type cannot be null");
		}
		return model;
	}

	@Override
	public void write(final JsonWriter out, final DefaultModel value) throws IOException
	{
		if (value == null)
		{
			out.nullValue();
			return;
		}

		out.beginObject();
		out.name("type");
		if (value.type == null)
		{
			throw new IOException("type cannot be null");
		}
		TypeAdapters.STRING.write(out, value.type);
		out.name("announcement");

		// A null announcement is written as an explicit JSON null, so the key is always present.
		if (value.announcement != null)
		{
			this.announcementAdapter.write(out, value.announcement);
		}
		else
		{
			out.nullValue();
		}

		out.endObject();
	}
}
