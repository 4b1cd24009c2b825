/*
 * Converts AlertDialogData to and from JSON with Gson's streaming API, covering title,
 * preActionConfirmationText, products, positiveButton, negativeButton and alertViewImage. The
 * constructor looks up the nested adapters from the given Gson once, and read and write hand each
 * field to the matching adapter. read returns null for JSON null or for any value that is not an
 * object, and both directions reject a missing title with an IOException.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.ButtonData2;
import app.model4.FailureLeafValue;
import app.model4.Page;
import widget.AlertDialogData;
import com.flipkart.rome.datatypes.response.common.leaf.value.FailureValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.ImageTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import wrapper.ValueWrapper;
import adapters.GsonAdapters;

import java.io.IOException;
import java.util.List;

public final class AlertDialogDataTypeAdapter extends TypeAdapter<AlertDialogData> {
	/**
	 * Type key for AlertDialogData, built once when the class loads.
	 */
	public static final TypeToken<AlertDialogData> typeToken = TypeToken.get(AlertDialogData.class);

	/**
	 * Reads and writes the products array by running productElementAdapter over each element.
	 */
	private final TypeAdapter<List<FailureLeafValue>> productListAdapter;
	private final TypeAdapter<Page> alertImageAdapter;
	/**
	 * Used for both positiveButton and negativeButton, since both hold the same wrapped
	 * ButtonData2 type.
	 */
	private final TypeAdapter<ValueWrapper<ButtonData2>> buttonAdapter;
	private final TypeAdapter<FailureLeafValue> productElementAdapter;

	public AlertDialogDataTypeAdapter(Gson gson) {
		productElementAdapter = gson.getAdapter(FailureValueAdapter.TYPE_TOKEN);
		// Must come after productElementAdapter is assigned, because the list adapter is built
		// around that element adapter and would otherwise get null.
		productListAdapter = new GsonAdapters.CollectionAdapter<>(productElementAdapter,
				new GsonAdapters.ListFactory<FailureLeafValue>());
		// getParameterized returns TypeToken<?>, so the cast to the ValueWrapper<ButtonData2>
		// token is unchecked.
		buttonAdapter =
				gson.getAdapter((TypeToken<ValueWrapper<ButtonData2>>) TypeToken.getParameterized(ValueWrapper.class, ButtonData2.class));
		alertImageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
	}

	@Override
	public AlertDialogData read(JsonReader jsonReader) throws IOException {
		final JsonToken nextToken = jsonReader.peek();
		if (JsonToken.NULL == nextToken) {
			jsonReader.nextNull();
			return null;
		}
		// Any other value, such as "x" or [1], is consumed with skipValue so the reader stays in
		// step, and null is returned without an error.
		if (JsonToken.BEGIN_OBJECT != nextToken) {
			jsonReader.skipValue();
			return null;
		}
		jsonReader.beginObject();
		AlertDialogData instance = new AlertDialogData();
		while (jsonReader.hasNext()) {
			final String _name = jsonReader.nextName();
			// Keys may come in any order, and for a repeated key the last value wins because each
			// case overwrites the field.
			switch (_name) {
				case "title":
					instance.title = TypeAdapters.STRING.read(jsonReader);
					break;
				case "preActionConfirmationText":
					instance.preActionConfirmationText = TypeAdapters.STRING.read(jsonReader);
					break;
				case "products":
					instance.products = productListAdapter.read(jsonReader);
					break;
				case "positiveButton":
					instance.positiveButton = buttonAdapter.read(jsonReader);
					break;
				case "negativeButton":
					instance.negativeButton = buttonAdapter.read(jsonReader);
					break;
				case "alertViewImage":
					instance.alertViewImage = alertImageAdapter.read(jsonReader);
					break;
				// Unknown keys are skipped, so {"title":"Hi","extra":5} reads as a dialog with
				// title "Hi".
				default:
					jsonReader.skipValue();
			}
		}
		jsonReader.endObject();

		// Checked only after the whole object is consumed, so {} or {"title":null} is read to its
		// end before the exception is thrown.
		if (instance.title == null) {
			throw new IOException("title cannot be null");
		}
		return instance;
	}

	@Override
	public void write(JsonWriter jsonWriter, AlertDialogData instance) throws IOException {
		if (instance == null) {
			jsonWriter.nullValue();
			return;
		}
		jsonWriter.beginObject();
		jsonWriter.name("title");
		// The exception comes after beginObject and the "title" name have already been emitted, so
		// the writer holds partial output.
		if (instance.title == null) {
			throw new IOException("title cannot be null");
		} else {
			TypeAdapters.STRING.write(jsonWriter, instance.title);
		}
		jsonWriter.name("preActionConfirmationText");
		// Optional fields are written as explicit nulls instead of being left out, so every
		// written object carries all six keys.
		if (instance.preActionConfirmationText != null) {
			TypeAdapters.STRING.write(jsonWriter, instance.preActionConfirmationText);
		} else {
			jsonWriter.nullValue();
		}
		jsonWriter.name("products");
		if (instance.products != null) {
			productListAdapter.write(jsonWriter, instance.products);
		} else {
			jsonWriter.nullValue();
		}
		jsonWriter.name("positiveButton");
		if (instance.positiveButton != null) {
			buttonAdapter.write(jsonWriter, instance.positiveButton);
		} else {
			jsonWriter.nullValue();
		}
		jsonWriter.name("negativeButton");
		if (instance.negativeButton != null) {
			buttonAdapter.write(jsonWriter, instance.negativeButton);
		} else {
			jsonWriter.nullValue();
		}
		jsonWriter.name("alertViewImage");
		if (instance.alertViewImage != null) {
			alertImageAdapter.write(jsonWriter, instance.alertViewImage);
		} else {
			jsonWriter.nullValue();
		}
		jsonWriter.endObject();
	}
}
