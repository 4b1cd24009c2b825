/*
 * Converts a call-to-action entry between a Java CtaAction and a JSON object that holds an action,
 * several strings and a dismiss flag. The nested action goes through the ComponentAction adapter
 * obtained from Gson, and the strings go through Gson's built-in string adapter. Unknown keys are
 * skipped on read. Write emits its six keys in its own fixed order, whatever order they arrived in
 * when read.
 */
package com.flipkart.mapi.model.notification.data.pulldown;


import adapters.CommonAdapters;
import app.model.catalog.ComponentAction;
import com.flipkart.mapi.model.component.data.renderables.ComponentActionTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import pulldown.CtaAction;

public final class CtaTypeAdapter extends TypeAdapter<CtaAction> {
	public static final TypeToken<CtaAction> typeToken = TypeToken.get(CtaAction.class);
	private final TypeAdapter<ComponentAction> actionAdapter;

	public CtaTypeAdapter(Gson gson) {
		super();
		// Resolved once at construction, and every read and write of the action field delegates to
		// it.
		this.actionAdapter = gson.getAdapter(ComponentActionTypeAdapter.typeToken);
	}

	@Override
	public CtaAction read(JsonReader reader) throws IOException {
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
		CtaAction cta = new CtaAction();
		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
			case "action":
				cta.action = this.actionAdapter.read(reader);
				break;
			case "omniture":
				cta.omniture = TypeAdapters.STRING.read(reader);
				break;
			case "doDismissOnClick":
				// Keeps the current value when the JSON value is null.
				cta.doDismissOnClick = CommonAdapters.BooleanAdapter.read(reader, cta.doDismissOnClick);
				break;
			case "icon":
				cta.icon = TypeAdapters.STRING.read(reader);
				break;
			case "ctaId":
				cta.ctaId = TypeAdapters.STRING.read(reader);
				break;
			case "title":
				cta.title = TypeAdapters.STRING.read(reader);
				break;
			default:
				reader.skipValue();
				break;
			}
		}
		reader.endObject();
		return cta;
	}

	@Override
	public void write(JsonWriter writer, CtaAction cta) throws IOException {
		if (cta == null) writer.nullValue();
		else {
			writer.beginObject();
			writer.name("icon");
			String text = cta.icon;
			// Each text field writes JSON null when absent, so the output always contains the key.
			if (text != null) TypeAdapters.STRING.write(writer, text);
			else writer.nullValue();
			writer.name("title");
			text = cta.title;
			if (text != null) TypeAdapters.STRING.write(writer, text);
			else writer.nullValue();
			writer.name("action");
			ComponentAction action = cta.action;
			if (action != null) this.actionAdapter.write(writer, action);
			else writer.nullValue();
			writer.name("omniture");
			text = cta.omniture;
			if (text != null) TypeAdapters.STRING.write(writer, text);
			else writer.nullValue();
			writer.name("ctaId");
			text = cta.ctaId;
			if (text != null) TypeAdapters.STRING.write(writer, text);
			else writer.nullValue();
			writer.name("doDismissOnClick");
			// The dismiss flag is passed straight to JsonWriter.value, with no separate null
			// branch like the other fields have.
			writer.value(cta.doDismissOnClick);
			writer.endObject();
		}
	}
}
