/*
 * Converts a ButtonBlock to and from a JSON object with six recognized keys: three strings
 * ("description", "basketSummary", "preActionConfirmationText") mapped to label, action and icon;
 * an "items" array of ScoreEntry values mapped to options; and two wrapped ButtonData values
 * ("positiveButton", "negativeButton") mapped to leading and trailing. The constructor gets the
 * item and button adapters from the Gson context and wraps the item adapter in a list adapter.
 * Reading accepts keys in any order, while writing always emits all six keys in one fixed order.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.CommonAdapters;
import app.model.checkout.ScoreEntry;
import app.ui.ButtonData;
import com.flipkart.rome.datatypes.response.cart.v5.CartListingAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model2.ButtonBlock;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class ConfirmationSheetWidgetDataAdapter extends TypeAdapter<ButtonBlock> {
	public final static TypeToken<ButtonBlock> typeToken = TypeToken.get(ButtonBlock.class);
	private final TypeAdapter<ScoreEntry> itemAdapter;
	private final TypeAdapter<List<ScoreEntry>> itemListAdapter;
	private final TypeAdapter<ValueWrapper<ButtonData>> buttonAdapter;

	public ConfirmationSheetWidgetDataAdapter(Gson context) {
		TypeToken ButtonTypeToken = TypeToken.getParameterized(ValueWrapper.class, ButtonData.class);
// The item adapter is found through the token that CartListingAdapter exposes rather than through
// a token built here.
itemAdapter = context.getAdapter(CartListingAdapter.TYPE_TOKEN);
		itemListAdapter = new CommonAdapters.ListAdapter<>(itemAdapter, new CommonAdapters.ArrayListFactory<ScoreEntry>());
		// One button adapter serves both positiveButton and negativeButton, since both hold the
		// same wrapped type.
		buttonAdapter = context.getAdapter(ButtonTypeToken);
	}

	@Override
	public ButtonBlock read(JsonReader in) throws IOException {
		JsonToken peek = in.peek();
		if (JsonToken.NULL == peek) {
			in.nextNull();
			return null;
		}
		if (JsonToken.BEGIN_OBJECT != peek) {
			in.skipValue();
			return null;
		}

		in.beginObject();
		ButtonBlock data = new ButtonBlock();

		while (in.hasNext()) {
			String name = in.nextName();
			switch (name) {
				case "description":
					// TypeAdapters.STRING reads a JSON null as null, and it also accepts a boolean
					// or a number and returns its text.
					data.label = TypeAdapters.STRING.read(in);
					break;
				case "basketSummary":
					data.action = TypeAdapters.STRING.read(in);
					break;
				case "preActionConfirmationText":
					data.icon = TypeAdapters.STRING.read(in);
					break;
				case "items":
					data.options = itemListAdapter.read(in);
					break;
				case "positiveButton":
					data.leading = buttonAdapter.read(in);
					break;
				case "negativeButton":
					data.trailing = buttonAdapter.read(in);
					break;
				default:
					in.skipValue();
					break;
			}
		}

		in.endObject();
		return data;
	}

	@Override
	public void write(JsonWriter out, ButtonBlock value) throws IOException {
		if (null == value) {
			out.nullValue();
			return;
		}
		out.beginObject();
		out.name("description");
		if (value.label != null) {
			TypeAdapters.STRING.write(out, value.label);
		} else {
			out.nullValue();
		}
		out.name("basketSummary");
		if (value.action != null) {
			TypeAdapters.STRING.write(out, value.action);
		} else {
			out.nullValue();
		}
		out.name("items");
		if (value.options != null) {
			itemListAdapter.write(out, value.options);
		} else {
			out.nullValue();
		}

		// The output order differs from the read switch: items comes before
		// preActionConfirmationText, which does not affect read because it matches by key.
		out.name("preActionConfirmationText");
		if (value.icon != null) {
			TypeAdapters.STRING.write(out, value.icon);
		} else {
			out.nullValue();
		}
		out.name("positiveButton");
		if (value.leading != null) {
			buttonAdapter.write(out, value.leading);
		} else {
			out.nullValue();
		}
		out.name("negativeButton");
		if (value.trailing != null) {
			buttonAdapter.write(out, value.trailing);
		} else {
			out.nullValue();
		}
		out.endObject();
	}
}
