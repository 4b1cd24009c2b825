/*
 * Converts a PidList to and from a JSON object holding one "pids" array of strings. The list
 * adapter is built inside the class from Gson's STRING adapter and an ArrayListFactory, not looked
 * up from Gson. read skips unknown members, and write opens and closes the object even when pids
 * is null.
 */
package com.flipkart.rome.datatypes.common.share.context.v4;

import adapters.CommonAdapters;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import sharemodel.PidList;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Type adapter for Json serialization and deserialization
 * of {@link PidList}.
 */
public final class PidListAdapter extends TypeAdapter<PidList> {


	public static final TypeToken<PidList> typeToken = TypeToken.get(PidList.class);
	/**
	 * TypeAdapter for `pids`
	 */
	private final TypeAdapter<List<String>> pidsAdapter =
		new CommonAdapters.ListAdapter<>(
			TypeAdapters.STRING,
			new CommonAdapters.ArrayListFactory<String>());

	/**
	 * Constructor
	 */
	public PidListAdapter(Gson gson) {}

	@Override
	public PidList read(JsonReader reader) throws IOException {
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
		PidList info = new PidList();
		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
				// A repeated "pids" member replaces the earlier list rather than adding to it.
				case "pids":
					info.pids = pidsAdapter.read(reader);
					continue;
				default:
					reader.skipValue();
					continue;
			}
		}
		reader.endObject();
		return info;
	}

	@Override
	public void write(JsonWriter out, PidList value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		out.beginObject();
		out.name("pids");
		List<String> pids = value.pids;
		// A null list goes through nullValue, which writes null or drops the member depending on
		// the writer's serializeNulls setting, so the output can be an empty object.
		if (pids != null) {
			pidsAdapter.write(out, pids);
		} else {
			out.nullValue();
		}
		out.endObject();
	}
}
