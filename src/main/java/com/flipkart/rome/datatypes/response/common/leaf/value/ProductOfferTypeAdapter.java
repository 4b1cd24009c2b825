/*
 * Converts a product-offer object to and from a JSON object using Gson streaming. The constructor
 * obtains two adapters from Gson: one image adapter, reused for the primary, secondary and tag
 * images, and one for the availability record. read maps each known key to its field through these
 * adapters or through the shared string, integer, boolean and number helpers. type, primaryImage,
 * productStatus, availability and name are required in both directions and raise an IOException
 * when absent. write emits every key in a fixed order and writes JSON null for unset optional
 * objects and strings instead of omitting them.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import app.model.transfer.TransferRecord;
import app.ui.ImageComponent;
import app.ui.ProductData;
import com.flipkart.rome.datatypes.product.ProductMessageAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProductOfferTypeAdapter extends TypeAdapter<ProductData> {
	// Resolves the type token when the class loads; the result is not kept.
	static {
		TypeToken.get(ProductData.class);
	}

	/**
	 * Shared by secondaryImage, primaryImage and tagImage; fetched from Gson with the token held
	 * in ValueAdapters.
	 */
	private final TypeAdapter<ImageComponent> imageAdapter;
	/**
	 * Handles the availability field; fetched with the token exposed by ProductMessageAdapter.
	 */
	private final TypeAdapter<TransferRecord> availabilityAdapter;

	public ProductOfferTypeAdapter(Gson context) {
		this.imageAdapter = context.getAdapter(ValueAdapters.imageAdapter);
		this.availabilityAdapter = context.getAdapter(ProductMessageAdapter.typeToken);
	}

	@Override
	public ProductData read(JsonReader in) throws IOException {
		final JsonToken token = in.peek();
		if (JsonToken.NULL == token) {
			in.nextNull();
			return null;
		}
		// A value that is not an object is skipped and gives null, so one malformed entry does not
		// stop the enclosing parse.
		if (JsonToken.BEGIN_OBJECT != token) {
			in.skipValue();
			return null;
		}
		in.beginObject();
		ProductData result = new ProductData();
		while (in.hasNext()) {
			String name = in.nextName();
			// Keys can come in any order. A later duplicate replaces the earlier value, and
			// unrecognised keys are discarded with skipValue.
			switch (name) {
				case "type":
					result.type = TypeAdapters.STRING.read(in);
					break;
				case "fsp":
					// fsp and mrp go straight through the integer helper with no fallback, unlike
					// the boolean and number fields.
					result.fsp = CommonAdapters.IntegerAdapter.read(in);
					break;
				case "offerUrl":
					result.offerUrl = TypeAdapters.STRING.read(in);
					break;
				case "secondaryImage":
					result.secondaryImage = imageAdapter.read(in);
					break;
				case "productId":
					result.productId = TypeAdapters.STRING.read(in);
					break;
				case "primaryImage":
					result.primaryImage = imageAdapter.read(in);
					break;
				case "displayTimer":
					// Each boolean flag passes its own current value to readOrDefault as the
					// fallback.
					result.displayTimer = CommonAdapters.BooleanAdapter.readOrDefault(in, result.displayTimer);
					break;
				case "banner":
					result.banner = CommonAdapters.BooleanAdapter.readOrDefault(in, result.banner);
					break;
				case "displayLimitedStock":
					result.displayLimitedStock = CommonAdapters.BooleanAdapter.readOrDefault(in, result.displayLimitedStock);
					break;
				case "productStatus":
					result.productStatus = TypeAdapters.STRING.read(in);
					break;
				case "mrp":
					result.mrp = CommonAdapters.IntegerAdapter.read(in);
					break;
				case "listingId":
					result.listingId = TypeAdapters.STRING.read(in);
					break;
				case "availability":
					result.availability = availabilityAdapter.read(in);
					break;
				case "limitedStockText":
					result.limitedStockText = TypeAdapters.STRING.read(in);
					break;
				case "offerDescription":
					result.offerDescription = TypeAdapters.STRING.read(in);
					break;
				case "showMrp":
					result.showMrp = CommonAdapters.BooleanAdapter.readOrDefault(in, result.showMrp);
					break;
				case "name":
					result.name = TypeAdapters.STRING.read(in);
					break;
				case "offerId":
					result.offerId = TypeAdapters.STRING.read(in);
					break;
				case "shareUrl":
					result.shareUrl = TypeAdapters.STRING.read(in);
					break;
				case "endTime":
					// endTime and timeLeft use the number helper, likewise with the field's
					// current value as the fallback.
					result.endTime = CommonAdapters.NumberAdapter.readOrDefault(in, result.endTime);
					break;
				case "multiValue":
					result.multiValue = CommonAdapters.BooleanAdapter.readOrDefault(in, result.multiValue);
					break;
				case "timeLeft":
					result.timeLeft = CommonAdapters.NumberAdapter.readOrDefault(in, result.timeLeft);
					break;
				case "productTag":
					result.productTag = TypeAdapters.STRING.read(in);
					break;
				case "offerTitle":
					result.offerTitle = TypeAdapters.STRING.read(in);
					break;
				case "tagImage":
					result.tagImage = imageAdapter.read(in);
					break;
				default:
					in.skipValue();
					break;
			}
		}
		in.endObject();
		// The required-field checks run after endObject, so the object is fully consumed before an
		// error is raised. For example, an object with type, primaryImage, productStatus and
		// availability but no name fails with "name cannot be null".
		if (result.type == null) {
			throw new IOException("type cannot be null");
		}
		if (result.primaryImage == null) {
			throw new IOException("primaryImage cannot be null");
		}
		if (result.productStatus == null) {
			throw new IOException("productStatus cannot be null");
		}
		if (result.availability == null) {
			throw new IOException("availability cannot be null");
		}
		if (result.name == null) {
			throw new IOException("name cannot be null");
		}
		return result;
	}

	@Override
	public void write(JsonWriter out, ProductData data) throws IOException {
		if (data == null) {
			out.nullValue();
			return;
		}
		out.beginObject();
		out.name("type");
		if (data.type == null) {
			throw new IOException("type cannot be null");
		}
		TypeAdapters.STRING.write(out, data.type);
		out.name("fsp");
		// Optional fields write an explicit JSON null, so every key appears in the output even
		// when the field is unset.
		if (data.fsp != null) {
			CommonAdapters.IntegerAdapter.write(out, data.fsp);
		} else {
			out.nullValue();
		}
		out.name("offerUrl");
		if (data.offerUrl != null) {
			TypeAdapters.STRING.write(out, data.offerUrl);
		} else {
			out.nullValue();
		}
		out.name("secondaryImage");
		if (data.secondaryImage != null) {
			imageAdapter.write(out, data.secondaryImage);
		} else {
			out.nullValue();
		}
		out.name("productId");
		if (data.productId != null) {
			TypeAdapters.STRING.write(out, data.productId);
		} else {
			out.nullValue();
		}
		out.name("primaryImage");
		// A required field is checked only after its name has been written, so the exception
		// leaves an open, incomplete object in the output.
		if (data.primaryImage == null) {
			throw new IOException("primaryImage cannot be null");
		}
		imageAdapter.write(out, data.primaryImage);
		out.name("displayTimer");
		// The flags go directly to out.value, with no null branch like the optional strings have.
		out.value(data.displayTimer);
		out.name("banner");
		out.value(data.banner);
		out.name("displayLimitedStock");
		out.value(data.displayLimitedStock);
		out.name("productStatus");
		if (data.productStatus == null) {
			throw new IOException("productStatus cannot be null");
		}
		TypeAdapters.STRING.write(out, data.productStatus);
		out.name("mrp");
		if (data.mrp != null) {
			CommonAdapters.IntegerAdapter.write(out, data.mrp);
		} else {
			out.nullValue();
		}
		out.name("listingId");
		if (data.listingId != null) {
			TypeAdapters.STRING.write(out, data.listingId);
		} else {
			out.nullValue();
		}
		out.name("availability");
		if (data.availability == null) {
			throw new IOException("availability cannot be null");
		}
		availabilityAdapter.write(out, data.availability);
		out.name("limitedStockText");
		if (data.limitedStockText != null) {
			TypeAdapters.STRING.write(out, data.limitedStockText);
		} else {
			out.nullValue();
		}
		out.name("offerDescription");
		if (data.offerDescription != null) {
			TypeAdapters.STRING.write(out, data.offerDescription);
		} else {
			out.nullValue();
		}
		out.name("showMrp");
		out.value(data.showMrp);
		out.name("name");
		if (data.name == null) {
			throw new IOException("name cannot be null");
		}
		TypeAdapters.STRING.write(out, data.name);
		out.name("offerId");
		if (data.offerId != null) {
			TypeAdapters.STRING.write(out, data.offerId);
		} else {
			out.nullValue();
		}
		out.name("shareUrl");
		if (data.shareUrl != null) {
			TypeAdapters.STRING.write(out, data.shareUrl);
		} else {
			out.nullValue();
		}
		out.name("endTime");
		// endTime and timeLeft are written with out.value in the same way as the flags, with no
		// null branch.
		out.value(data.endTime);
		out.name("multiValue");
		out.value(data.multiValue);
		out.name("timeLeft");
		out.value(data.timeLeft);
		out.name("productTag");
		if (data.productTag != null) {
			TypeAdapters.STRING.write(out, data.productTag);
		} else {
			out.nullValue();
		}
		out.name("offerTitle");
		if (data.offerTitle != null) {
			TypeAdapters.STRING.write(out, data.offerTitle);
		} else {
			out.nullValue();
		}
		out.name("tagImage");
		// tagImage is the last key; like secondaryImage, it uses the shared image adapter when set
		// and null otherwise.
		if (data.tagImage != null) {
			imageAdapter.write(out, data.tagImage);
		} else {
			out.nullValue();
		}
		out.endObject();
	}
}
