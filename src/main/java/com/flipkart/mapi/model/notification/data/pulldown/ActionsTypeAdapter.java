/*
 * Converts an Actions object to and from a JSON object whose only recognized key is "actions",
 * which holds a list of CTA entries. The constructor gets the per-item adapter from Gson and wraps
 * it in a list adapter that builds ArrayLists. When StagFactory is registered with that Gson, each
 * element goes through CtaTypeAdapter.
 */
package com.flipkart.mapi.model.notification.data.pulldown;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import pulldown.Actions;
import pulldown.CtaAction;

public final class ActionsTypeAdapter extends TypeAdapter<Actions> {
	public static final TypeToken<Actions> typeToken = TypeToken.get(Actions.class);
	private final TypeAdapter<ArrayList<CtaAction>> listAdapter;
	private final TypeAdapter<CtaAction> itemAdapter;

	public ActionsTypeAdapter(Gson gson) {
		super();
		this.itemAdapter = gson.getAdapter(CtaTypeAdapter.typeToken);
		this.listAdapter = new CommonAdapters.ListAdapter<>(this.itemAdapter, new CommonAdapters.ArrayListFactory<>());
	}

	@Override
	public Actions read(JsonReader reader) throws IOException {
		JsonToken token = reader.peek();
		if (JsonToken.NULL == token) {
			reader.nextNull();
			return null;
		}
		else if (JsonToken.BEGIN_OBJECT != token) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		Actions actions = new Actions();
		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
			case "actions":
				actions.actions = this.listAdapter.read(reader);
				break;
			// Unknown keys are skipped, so they are lost on a read-then-write round trip.
			default:
				reader.skipValue();
				break;
			}
		}
		reader.endObject();
		return actions;
	}

	@Override
	public void write(JsonWriter writer, Actions actions) throws IOException {
		if (actions == null) writer.nullValue();
		else {
			writer.beginObject();
			writer.name("actions");
			ArrayList<CtaAction> list = actions.actions;
			if (list != null) this.listAdapter.write(writer, list);
			else writer.nullValue();
			writer.endObject();
		}
	}
}
