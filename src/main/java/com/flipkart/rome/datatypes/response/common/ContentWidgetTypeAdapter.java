/*
 * Converts models.ContentWidget to and from JSON, using four delegate adapters that the
 * constructor fetches once from the given Gson. read handles JSON null, non-object input and
 * unknown keys the same way as the sibling adapters. It requires both type and data and fails on
 * an object that lacks either. write emits seven keys in a fixed order and enforces the same two
 * required fields, writing null for each unset optional one.
 */
package com.flipkart.rome.datatypes.response.common;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.VideoTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.FormattedTextTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.catalog.ItemCollection;
import app.model4.Action;
import app.model4.MediaModel;
import app.model4.Page;
import wrapper.ValueWrapper;

public final class ContentWidgetTypeAdapter extends TypeAdapter<models.ContentWidget> {
	static {
		TypeToken.get(models.ContentWidget.class);
	}

	/**
	 * Two keys share this adapter, imageValue and animatedImage, so both nested values go through
	 * whatever is registered for ImageTypeAdapter.typeToken.
	 */
	private final TypeAdapter<Page> imageAdapter;
	private final TypeAdapter<ItemCollection> dataAdapter;
	private final TypeAdapter<MediaModel> mediaAdapter;
	private final TypeAdapter<ValueWrapper<Action>> actionAdapter;

	public ContentWidgetTypeAdapter(final Gson gson) {
		// ValueWrapper is generic, so a parameterized token is built to get an adapter for
		// ValueWrapper<Action> and not for the raw class.
		final TypeToken actionTypeToken = TypeToken.getParameterized(ValueWrapper.class,
				Action.class);
		// Resolving the delegates once here means read and write don't look them up from Gson on
		// each call.
		imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
		dataAdapter = gson.getAdapter(FormattedTextTypeAdapter.typeToken);
		mediaAdapter = gson.getAdapter(VideoTypeAdapter.TYPE_TOKEN);
		actionAdapter = gson.getAdapter(actionTypeToken);
	}

	@Override public models.ContentWidget read(final JsonReader reader) throws IOException {
		final JsonToken peek = reader.peek();
		if (JsonToken.NULL == peek) {
			reader.nextNull();
			return null;
		}
		// A string, number or array in place of the widget is consumed whole and read as null, so
		// parsing continues with the next sibling.
		if (JsonToken.BEGIN_OBJECT != peek) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		final models.ContentWidget instance = new models.ContentWidget();
		while (reader.hasNext()) {
			// If a key appears more than once, the later value replaces the earlier one.
			final String key = reader.nextName();
			//noinspection ConstantConditions
			switch (key) {
				case "type": {
					instance.type = TypeAdapters.STRING.read(reader);
					break;
				}
				case "imageValue": {
					instance.imageValue = imageAdapter.read(reader);
					break;
				}
				case "data": {
					instance.data = dataAdapter.read(reader);
					break;
				}
				case "bgColor": {
					instance.bgColor = TypeAdapters.STRING.read(reader);
					break;
				}
				case "mediaValue": {
					instance.mediaValue = mediaAdapter.read(reader);
					break;
				}
				case "animatedImage": {
					instance.animatedImage = imageAdapter.read(reader);
					break;
				}
				case "actionText": {
					instance.actionText = actionAdapter.read(reader);
					break;
				}
				default: {
					reader.skipValue();
					break;
				}
			}
		}
		reader.endObject();
		// Both checks run after the object is fully consumed; {"type":"banner"} with no data key
		// gets past this check and then fails with "data cannot be null".
		if (null == instance.type) {
			throw new IOException("type cannot be null");
		}
		if (null == instance.data) {
			throw new IOException("data cannot be null");
		}
		return instance;
	}

	@Override public void write(final JsonWriter writer, final models.ContentWidget instance)
			throws IOException {
		if (instance == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("type");
		// type is checked before data, so an instance missing both fails on type, and the "type"
		// name is already in the output when it throws.
		if (null == instance.type) {
			throw new IOException("type cannot be null");
		}
		TypeAdapters.STRING.write(writer, instance.type);
		writer.name("imageValue");
		if (instance.imageValue != null) {
			imageAdapter.write(writer, instance.imageValue);
		} else {
			writer.nullValue();
		}
		writer.name("data");
		if (null == instance.data) {
			throw new IOException("data cannot be null");
		}
		// Unlike the optional fields, data has no null branch, because the check above has already
		// ruled null out.
		dataAdapter.write(writer, instance.data);
		writer.name("bgColor");
		if (instance.bgColor != null) {
			TypeAdapters.STRING.write(writer, instance.bgColor);
		} else {
			writer.nullValue();
		}
		writer.name("mediaValue");
		if (instance.mediaValue != null) {
			mediaAdapter.write(writer, instance.mediaValue);
		} else {
			writer.nullValue();
		}
		writer.name("animatedImage");
		if (instance.animatedImage != null) {
			imageAdapter.write(writer, instance.animatedImage);
		} else {
			writer.nullValue();
		}
		writer.name("actionText");
		if (instance.actionText != null) {
			actionAdapter.write(writer, instance.actionText);
		} else {
			writer.nullValue();
		}
		writer.endObject();
	}
}
