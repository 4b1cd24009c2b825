/*
 * Reads and writes one carousel slot. A slot is a JSON object with url, title, subtitle, spotLight
 * and image strings, plus a tracking object and a price object. Tracking and price go to adapters
 * fetched from Gson at construction, and the price one resolves to PriceTypeAdapter when
 * StagFactory is registered. The strings use Gson's string adapter. Each entry of a carousel's
 * slots array passes through here by way of the list adapter in CarouselTypeAdapter.
 */
package com.flipkart.mapi.model.notification.data.pulldown;

import com.flipkart.mapi.model.customwidgetitemvalue.TrackingTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import pulldown.Price;
import pulldown.SlotItem;
import app.model8.Tracking;

public final class SlotItemTypeAdapter extends TypeAdapter<SlotItem> {
	public static final TypeToken<SlotItem> typeToken = TypeToken.get(SlotItem.class);
	private final TypeAdapter<Tracking> trackingAdapter;
	private final TypeAdapter<Price> priceAdapter;

	public SlotItemTypeAdapter(Gson gson) {
		super();
		this.trackingAdapter = gson.getAdapter(TrackingTypeAdapter.typeToken);
		// Looked up by PriceTypeAdapter's token, which is the Price class token, so Gson returns
		// whatever adapter it holds for Price.
		this.priceAdapter = gson.getAdapter(PriceTypeAdapter.typeToken);
	}

	@Override
	public SlotItem read(JsonReader reader) throws IOException {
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
		SlotItem item = new SlotItem();
		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
			case "url":
				item.url = TypeAdapters.STRING.read(reader);
				break;
			case "spotLight":
				item.spotLight = TypeAdapters.STRING.read(reader);
				break;
			case "title":
				item.title = TypeAdapters.STRING.read(reader);
				break;
			case "subtitle":
				item.subtitle = TypeAdapters.STRING.read(reader);
				break;
			case "tracking":
				item.tracking = this.trackingAdapter.read(reader);
				break;
			// When this resolves to PriceTypeAdapter, a null or non-object price leaves the field
			// null.
			case "price":
				item.price = this.priceAdapter.read(reader);
				break;
			case "image":
				item.image = TypeAdapters.STRING.read(reader);
				break;
			default:
				reader.skipValue();
				break;
			}
		}
		reader.endObject();
		return item;
	}

	@Override
	public void write(JsonWriter writer, SlotItem item) throws IOException {
		if (item == null) writer.nullValue();
		else {
			writer.beginObject();
			// Every key is written even when its field is null. The order is url, tracking, title,
			// subtitle, spotLight, price, image, which differs from the read switch.
			writer.name("url");
			String text = item.url;
			if (text != null) TypeAdapters.STRING.write(writer, text);
			else writer.nullValue();
			writer.name("tracking");
			Tracking tracking = item.tracking;
			if (tracking != null) this.trackingAdapter.write(writer, tracking);
			else writer.nullValue();
			writer.name("title");
			text = item.title;
			if (text != null) TypeAdapters.STRING.write(writer, text);
			else writer.nullValue();
			writer.name("subtitle");
			text = item.subtitle;
			if (text != null) TypeAdapters.STRING.write(writer, text);
			else writer.nullValue();
			writer.name("spotLight");
			text = item.spotLight;
			if (text != null) TypeAdapters.STRING.write(writer, text);
			else writer.nullValue();
			writer.name("price");
			Price price = item.price;
			if (price != null) this.priceAdapter.write(writer, price);
			else writer.nullValue();
			writer.name("image");
			text = item.image;
			if (text != null) TypeAdapters.STRING.write(writer, text);
			else writer.nullValue();
			writer.endObject();
		}
	}
}
