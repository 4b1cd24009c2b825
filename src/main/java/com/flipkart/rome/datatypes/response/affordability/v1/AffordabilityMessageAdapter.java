/*
 * Maps ImageSet to a JSON object with keys type, priceCallout and toastMessage, which are stored
 * in type, primaryImage and secondaryImage. Both nested objects are read and written through the
 * single ProductListWidget adapter that Gson supplies for the data-wrapper token. All three keys
 * are required in both directions: reading rejects any that stay null after the object is
 * consumed, and writing throws on a null one.
 */
package com.flipkart.rome.datatypes.response.affordability.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.product.model.ProductListWidget;

import catalog.product.ImageSet;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.leaf.value.product.DataWrapperTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class AffordabilityMessageAdapter extends TypeAdapter<ImageSet> {
	
	/**
	 * Public so that other adapters, such as the affordability item adapter, can ask Gson for the
	 * ImageSet adapter.
	 */
	public static final TypeToken<ImageSet> typeToken = TypeToken.get(ImageSet.class);
	private final TypeAdapter<ProductListWidget> priceCalloutAdapter;
	
	public AffordabilityMessageAdapter(Gson context) {
		
		priceCalloutAdapter = context.getAdapter(DataWrapperTypeAdapter.dataWrapperType);
	}
	
	@Override
	public ImageSet read(JsonReader in) throws IOException {
		final JsonToken peek = in.peek();
		if (JsonToken.NULL == peek) {
			in.nextNull();
			return null;
		}
		if (JsonToken.BEGIN_OBJECT != peek) {
			in.skipValue();
			return null;
		}
		in.beginObject();
		final ImageSet model = new ImageSet();
		while (in.hasNext()) {
			String nextName = in.nextName();
			switch (nextName) {
				case ("type"):
					model.type = TypeAdapters.STRING.read(in);
					break;
				case ("priceCallout"):
					model.primaryImage = priceCalloutAdapter.read(in);
					break;
				case ("toastMessage"):
					model.secondaryImage = priceCalloutAdapter.read(in);
					break;
				default:
					in.skipValue();
					break;
			}
		}
		in.endObject();
		// Unknown keys are skipped, so {"type":"a","extra":1} passes this check and then fails on
		// the priceCallout check, which runs before the toastMessage check.
		if (model.type == null) {
			throw new IOException(("type cannot be null"));
		}
		if (model.primaryImage == null) {
			throw new IOException(("priceCallout cannot be null"));
		}
		if (model.secondaryImage == null) {
			throw new IOException(("toastMessage cannot be null"));
		}
		return model;
	}
	
	@Override
	public void write(JsonWriter out, ImageSet value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		out.beginObject();
		out.name(("type"));
		java.lang.String typeValue = value.type;
		if (typeValue == null) {
			throw new IOException(("type cannot be null"));
		}
		TypeAdapters.STRING.write(out, typeValue);
		out.name(("priceCallout"));
		ProductListWidget priceCalloutValue = value.primaryImage;
		// The type key is already written when this throws, so the writer holds a partial object.
		if (priceCalloutValue == null) {
			throw new IOException(("priceCallout cannot be null"));
		}
		priceCalloutAdapter.write(out, priceCalloutValue);
		out.name(("toastMessage"));
		ProductListWidget toastMessageValue = value.secondaryImage;
		if (toastMessageValue == null) {
			throw new IOException(("toastMessage cannot be null"));
		}
		priceCalloutAdapter.write(out, toastMessageValue);
		out.endObject();
	}
	
}
