/*
 * Streams a sponsored-content object to and from JSON: a required type string, an image read
 * through the adapter Gson gives for ImageTypeAdapter's token, and a heightFactor number. Read
 * skips unknown keys and non-object input, and write emits all three keys in a fixed order.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.Page;
import app.model4.SponsoredContent;

import java.io.IOException;

public final class ImageHeightTypeAdapter extends TypeAdapter<SponsoredContent> {
	/**
	 * Looked up once in the constructor and reused for every image read and write.
	 */
	private final TypeAdapter<Page> imageAdapter;

	static {
		TypeToken.get(SponsoredContent.class);
	}

	public ImageHeightTypeAdapter(Gson gson) {
		this.imageAdapter = gson.<Page>getAdapter(ImageTypeAdapter.typeToken);
	}

	@Override
	public SponsoredContent read(JsonReader reader) throws IOException {
		JsonToken token = reader.peek();

		if (JsonToken.NULL == token) {
			reader.nextNull();
			return null;
		}

		// A non-object token is skipped whole, so a stray string or array reads as null.
		if (JsonToken.BEGIN_OBJECT != token) {
			reader.skipValue();
			return null;
		}

		reader.beginObject();

		SponsoredContent imageHeightValue = new SponsoredContent();

		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
				case "type": {
					imageHeightValue.type = TypeAdapters.STRING.read(reader);
					break;
				}
				case "image": {
					imageHeightValue.a = imageAdapter.read(reader);
					break;
				}
				case "heightFactor": {
					// A missing heightFactor key leaves the field as the new object holds it.
					imageHeightValue.b = GsonAdapters.DoubleAdapter.read(reader);
					break;
				}
				default:
					reader.skipValue();
					break;
			}
		}

		reader.endObject();

		// type is checked only after the object is closed; an object like {"heightFactor":1.5} is
		// fully consumed and then rejected.
		if (imageHeightValue.type == null) {
			throw new IOException("type cannot be null");
		}

		return imageHeightValue;
	}

	@Override
	public void write(JsonWriter writer, SponsoredContent value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}

		writer.beginObject();

		writer.name("type");
		// A null type throws rather than writing null, matching the read-side rule.
		if (value.type == null) {
			throw new IOException("type cannot be null");
		}
		TypeAdapters.STRING.write(writer, value.type);

		writer.name("image");
		if (value.a != null) {
			imageAdapter.write(writer, value.a);
		} else {
			writer.nullValue();
		}

		writer.name("heightFactor");
		if (value.b != null) {
			GsonAdapters.DoubleAdapter.write(writer, value.b);
		} else {
			writer.nullValue();
		}

		writer.endObject();
	}
}
