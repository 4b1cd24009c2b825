/*
 * Streams a splash-screen object to and from JSON with three optional properties: an integer ttl,
 * a wrapped image, and a string-to-string tracking map. The constructor resolves the wrapped-image
 * adapter from Gson and builds the map adapter itself. Read fills a new object from whichever keys
 * appear, and write emits all three keys.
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
import app.model4.SplashScreen;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.Map;

public final class ImageDataTypeAdapter extends TypeAdapter<SplashScreen> {
	public static final TypeToken<SplashScreen> TYPE_TOKEN = TypeToken.get(SplashScreen.class);

	private final TypeAdapter<ValueWrapper<Page>> imageDataAdapter;
	private final TypeAdapter<Map<String, String>> trackingAdapter;

	public ImageDataTypeAdapter(Gson gson) {
		// Raw parameterized token for ValueWrapper<Page>, so the adapter Gson returns is assigned
		// to the typed field without a compile-time check.
		TypeToken parameterizedTypeRefImageData = TypeToken.getParameterized(ValueWrapper.class, Page.class);
		this.imageDataAdapter = gson.getAdapter(parameterizedTypeRefImageData);
		// Both keys and values of tracking go through Gson's string adapter.
		this.trackingAdapter = new GsonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new GsonAdapters.MapFactory<>());
	}

	@Override
	public SplashScreen read(JsonReader reader) throws IOException {
		JsonToken token = reader.peek();

		if (JsonToken.NULL == token) {
			reader.nextNull();
			return null;
		}

		// Non-object input, such as an array or a bare string, is skipped and read as null rather
		// than raising an error.
		if (JsonToken.BEGIN_OBJECT != token) {
			reader.skipValue();
			return null;
		}

		reader.beginObject();

		SplashScreen imageHeightValue = new SplashScreen();

		// A repeated key overwrites the earlier value, and unknown keys are skipped with their
		// whole value.
		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
				case "ttl": {
					imageHeightValue.a = GsonAdapters.IntegerAdapter.read(reader);
					break;
				}
				case "imageData": {
					imageHeightValue.b = imageDataAdapter.read(reader);
					break;
				}
				case "tracking": {
					imageHeightValue.q = trackingAdapter.read(reader);
					break;
				}
				default:
					reader.skipValue();
					break;
			}
		}

		// No field is required here, so an empty object {} yields a splash screen whose fields
		// stay as the new instance holds them.
		reader.endObject();

		return imageHeightValue;
	}

	@Override
	public void write(JsonWriter writer, SplashScreen value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}

		writer.beginObject();

		// Every key is written even when its value is absent; a null field becomes an explicit
		// JSON null.
		writer.name("ttl");
		if (value.a != null) {
			GsonAdapters.IntegerAdapter.write(writer, value.a);
		} else {
			writer.nullValue();
		}

		writer.name("imageData");
		if (value.b != null) {
			imageDataAdapter.write(writer, value.b);
		} else {
			writer.nullValue();
		}

		writer.name("tracking");
		if (value.q != null) {
			trackingAdapter.write(writer, value.q);
		} else {
			writer.nullValue();
		}

		writer.endObject();
	}
}
