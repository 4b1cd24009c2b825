/*
 * Streams SelectableText to and from a JSON object with keys selected_text, deselected_text and
 * is_emphasized. read gives null for a JSON null or non-object value and otherwise builds a new
 * SelectableText from the keys present, skipping unknown ones; write emits the three keys in that
 * order through the underscored accessors.
 */
package com.flipkart.mapi.model.discovery;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SelectableTextTypeAdapter extends TypeAdapter<SelectableText> {
	public static final TypeToken<SelectableText> TYPE_TOKEN = TypeToken.get(SelectableText.class);

	public SelectableTextTypeAdapter(Gson factoryContext) {
	}

	@Override
	public SelectableText read(final JsonReader reader) throws IOException {
		final SelectableText instance;
		String $$fieldName;
		final JsonToken $$token = reader.peek();
		if ( JsonToken.NULL == $$token ) {
			reader.nextNull();
			return null;
		} else if ( JsonToken.BEGIN_OBJECT != $$token ) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		instance = new SelectableText();
		while (reader.hasNext()) {
			$$fieldName = reader.nextName();
			// Missing text keys stay null and a missing is_emphasized leaves the flag false; a
			// repeated key keeps its last value.
			switch ($$fieldName) {
				case "selected_text": {
					final String selectedTextReadValue = TypeAdapters.STRING.read(reader);
					instance.selectedText = selectedTextReadValue;
					continue;
				}
				case "deselected_text": {
					final String deselectedTextReadValue = TypeAdapters.STRING.read(reader);
					instance.deselectedText = deselectedTextReadValue;
					continue;
				}
				case "is_emphasized": {
					// The flag's current value, false on the new instance, is handed to
					// CommonAdapters.BooleanAdapter together with the reader, and whatever it
					// returns becomes the flag.
					final boolean emphasizedReadValue = CommonAdapters.BooleanAdapter.read(reader, instance.emphasized);
					instance.emphasized = (emphasizedReadValue);
					continue;
				}
				default: {
					reader.skipValue();
					continue;
				}
			}
		}
		reader.endObject();
		return instance;
	}

	@Override
	public void write(final JsonWriter writer, final SelectableText value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		final String selectedTextSrcValue = value.getSelected_text();
		writer.name("selected_text");
		// A null string goes through nullValue, so with serializeNulls off the key is omitted.
		if (selectedTextSrcValue != null) {
			TypeAdapters.STRING.write(writer, selectedTextSrcValue);
		} else {
			writer.nullValue();
		}
		final String deselectedTextSrcValue = value.getDeselected_text();
		writer.name("deselected_text");
		if (deselectedTextSrcValue != null) {
			TypeAdapters.STRING.write(writer, deselectedTextSrcValue);
		} else {
			writer.nullValue();
		}
		final boolean emphasizedSrcValue = value.isIs_emphasized();
		writer.name("is_emphasized");
		// The flag is a primitive boolean, so it is always written as true or false, never null.
		writer.value(emphasizedSrcValue);
		writer.endObject();
	}

}
