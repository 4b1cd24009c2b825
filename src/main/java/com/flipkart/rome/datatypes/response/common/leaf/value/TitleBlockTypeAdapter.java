/*
 * Streams a title-block object to and from JSON: title and subtitle lists of wrapped text, an
 * image, an options action, a call-to-action button, a tag list and a boolean flag. The
 * constructor resolves element adapters from Gson, several through type tokens exposed by other
 * adapters, and builds the two list adapters itself. No property is required, so read only skips
 * unknown keys and non-object input, and write emits all seven keys with explicit nulls for
 * missing ones.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.GsonAdapters;
import com.flipkart.rome.datatypes.response.common.ActionAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model.account.Tag2;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.model4.ButtonData;
import app.model4.Page;
import app.model4.TextValue;
import model.TitleBlockValue;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class TitleBlockTypeAdapter extends TypeAdapter<TitleBlockValue> {
	public static final TypeToken<TitleBlockValue> TYPE_TOKEN = TypeToken.get(TitleBlockValue.class);

	private final TypeAdapter<ValueWrapper<TextValue>> textAdapter;
	/**
	 * Shared by title and subTitle; both keys hold arrays of wrapped text values.
	 */
	private final TypeAdapter<List<ValueWrapper<TextValue>>> textListAdapter;
	private final TypeAdapter<Page> imageAdapter;
	private final TypeAdapter<RenderableAction> optionsActionAdapter;
	private final TypeAdapter<ButtonData> ctaValueAdapter;
	private final TypeAdapter<Tag2> tagAdapter;
	/**
	 * Built locally around tagAdapter, so each tag in the array is read and written through the
	 * adapter Gson gives for Tag2.
	 */
	private final TypeAdapter<List<Tag2>> tagListAdapter;

	public TitleBlockTypeAdapter(Gson gson) {
		// Raw token for ValueWrapper<TextValue>, so the adapter Gson returns is assigned to the
		// typed field unchecked.
		TypeToken parameterizedTextTypeToken = TypeToken.getParameterized(ValueWrapper.class, TextValue.class);
		this.textAdapter = gson.getAdapter(parameterizedTextTypeToken);
		this.textListAdapter = new GsonAdapters.CollectionAdapter<>(textAdapter, new GsonAdapters.ListFactory<>());
		// These three are resolved through the public type tokens of other adapters rather than by
		// Class.
		this.imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
		this.optionsActionAdapter = gson.getAdapter(ActionAdapter.TYPE_TOKEN);
		this.ctaValueAdapter = gson.getAdapter(ButtonTypeAdapter.typeToken);
		this.tagAdapter = gson.getAdapter(Tag2.class);
		this.tagListAdapter = new GsonAdapters.CollectionAdapter<>(tagAdapter, new GsonAdapters.ListFactory<>());
	}

	@Override
	public TitleBlockValue read(JsonReader reader) throws IOException {
		JsonToken token = reader.peek();

		if (JsonToken.NULL == token) {
			reader.nextNull();
			return null;
		}

		// Anything but an object or null, such as a bare string, is skipped and read as null.
		if (JsonToken.BEGIN_OBJECT != token) {
			reader.skipValue();
			return null;
		}

		reader.beginObject();

		TitleBlockValue titleBlockValue = new TitleBlockValue();

		// Keys may come in any order; a repeated key overwrites the earlier value.
		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
				case "title": {
					titleBlockValue.a = textListAdapter.read(reader);
					break;
				}
				case "subTitle": {
					titleBlockValue.b = textListAdapter.read(reader);
					break;
				}
				case "image": {
					titleBlockValue.q = imageAdapter.read(reader);
					break;
				}
				case "optionsAction": {
					titleBlockValue.r = optionsActionAdapter.read(reader);
					break;
				}
				case "ctaValue": {
					titleBlockValue.s = ctaValueAdapter.read(reader);
					break;
				}
				case "tags": {
					titleBlockValue.t = tagListAdapter.read(reader);
					break;
				}
				case "actionButtonArrowEnable": {
					// Gson's boxed Boolean adapter reads true or false, also accepts a JSON string
					// such as "true", and turns a JSON null into a null field.
					titleBlockValue.u = TypeAdapters.BOOLEAN.read(reader);
					break;
				}
				default:
					reader.skipValue();
					break;
			}
		}

		// With no required fields, an empty object {} returns a title block whose fields are as
		// the new instance holds them.
		reader.endObject();

		return titleBlockValue;
	}

	@Override
	public void write(JsonWriter writer, TitleBlockValue value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}

		writer.beginObject();

		// Keys are written in the same order on every call, each through its adapter or as an
		// explicit null that the writer's serializeNulls setting may drop.
		writer.name("title");
		if (value.a != null) {
			textListAdapter.write(writer, value.a);
		} else {
			writer.nullValue();
		}

		writer.name("subTitle");
		if (value.b != null) {
			textListAdapter.write(writer, value.b);
		} else {
			writer.nullValue();
		}

		writer.name("image");
		if (value.q != null) {
			imageAdapter.write(writer, value.q);
		} else {
			writer.nullValue();
		}

		writer.name("optionsAction");
		if (value.r != null) {
			optionsActionAdapter.write(writer, value.r);
		} else {
			writer.nullValue();
		}

		writer.name("ctaValue");
		if (value.s != null) {
			ctaValueAdapter.write(writer, value.s);
		} else {
			writer.nullValue();
		}

		writer.name("tags");
		if (value.t != null) {
			tagListAdapter.write(writer, value.t);
		} else {
			writer.nullValue();
		}

		writer.name("actionButtonArrowEnable");
		if (value.u != null) {
			TypeAdapters.BOOLEAN.write(writer, value.u);
		} else {
			writer.nullValue();
		}

		writer.endObject();
	}
}
