/*
 * Converts a Price between Java and a JSON object of four string fields: fsp, mrp, offPercent and
 * offAmount. Every field passes through Gson's string adapter. The adapter needs nothing from the
 * Gson it is given and holds no state apart from its type token.
 */
package com.flipkart.mapi.model.notification.data.pulldown;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import pulldown.Price;

public final class PriceTypeAdapter extends TypeAdapter<Price> {
	public static final TypeToken<Price> typeToken = TypeToken.get(Price.class);

	/**
	 * The Gson parameter is unused here, but it keeps the constructor shape that StagFactory uses
	 * for every adapter.
	 */
	public PriceTypeAdapter(Gson gson) {
		super();
	}

	@Override
	public Price read(JsonReader reader) throws IOException {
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
		Price price = new Price();
		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
			case "fsp":
				// Amounts stay as text: a JSON number such as 499 is read as the string "499" and
				// written back as a quoted string.
				price.fsp = TypeAdapters.STRING.read(reader);
				break;
			case "mrp":
				price.mrp = TypeAdapters.STRING.read(reader);
				break;
			case "offPercent":
				price.offPercent = TypeAdapters.STRING.read(reader);
				break;
			case "offAmount":
				price.offAmount = TypeAdapters.STRING.read(reader);
				break;
			default:
				reader.skipValue();
				break;
			}
		}
		reader.endObject();
		return price;
	}

	@Override
	public void write(JsonWriter writer, Price price) throws IOException {
		if (price == null) writer.nullValue();
		else {
			writer.beginObject();
			// Write order is mrp, fsp, offPercent, offAmount, which differs from the read switch,
			// so consumers of the output must not depend on key order.
			writer.name("mrp");
			String text = price.mrp;
			if (text != null) TypeAdapters.STRING.write(writer, text);
			else writer.nullValue();
			writer.name("fsp");
			text = price.fsp;
			if (text != null) TypeAdapters.STRING.write(writer, text);
			else writer.nullValue();
			writer.name("offPercent");
			text = price.offPercent;
			if (text != null) TypeAdapters.STRING.write(writer, text);
			else writer.nullValue();
			writer.name("offAmount");
			text = price.offAmount;
			if (text != null) TypeAdapters.STRING.write(writer, text);
			else writer.nullValue();
			writer.endObject();
		}
	}
}
