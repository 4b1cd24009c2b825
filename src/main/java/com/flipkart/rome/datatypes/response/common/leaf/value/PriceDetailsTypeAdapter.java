/*
 * Streams a price-details object to and from JSON, covering twenty properties that range from
 * plain strings and numbers to nested prices, tags and descriptions. The constructor resolves each
 * element adapter from Gson once and wraps three of them in list adapters; the single price
 * adapter serves five keys, alone or inside the prices list. Read accepts keys in any order, skips
 * unknown ones, and after closing the object requires type, prices and finalPrice. Write emits all
 * twenty keys in a fixed order and throws on the same three required fields. Other values pass
 * through their adapters or become explicit nulls, except showDiscountAsAmount and
 * totalDiscountInRupee, which go straight to the writer.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.GsonAdapters;
import app.catalog.ExtendedCollection;
import app.catalog.ItemCollection;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.FormattedTextTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.PriceDescriptionTypeAdapter;
import com.flipkart.rome.datatypes.response.partorder.PartPriceInfo;
import com.flipkart.rome.datatypes.response.product.Price;
import com.flipkart.rome.datatypes.response.product.PricePerUnitAttributes;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model.account.Tag2;
import app.model4.CountData;
import model.PriceDetails;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class PriceDetailsTypeAdapter extends TypeAdapter<PriceDetails> {
	public static final TypeToken<PriceDetails> TYPE_TOKEN = TypeToken.get(PriceDetails.class);

	/**
	 * One adapter shared by prices (inside the list adapter), extraDiscount, deliveryCharge,
	 * finalPrice and mrp.
	 */
	private final TypeAdapter<Price> priceAdapter;
	private final TypeAdapter<List<Price>> pricesAdapter;
	private final TypeAdapter<PricePerUnitAttributes> pricePerUnitAdapter;
	private final TypeAdapter<PartPriceInfo> partPriceInfoAdapter;
	private final TypeAdapter<Tag2> tagAdapter;
	private final TypeAdapter<List<Tag2>> priceTagsAdapter;
	private final TypeAdapter<ValueWrapper<CountData>> knowMoreAdapter;
	private final TypeAdapter<ItemCollection> plusPriceInfoAdapter;
	private final TypeAdapter<ExtendedCollection> priceDescriptionAdapter;
	private final TypeAdapter<List<ExtendedCollection>> priceDescriptionsAdapter;

	public PriceDetailsTypeAdapter(Gson gson) {
		// Raw token for ValueWrapper<CountData>; the adapter it yields is assigned to the typed
		// knowMore field unchecked.
		TypeToken parameterizedTypeRefKnowMore = TypeToken.getParameterized(ValueWrapper.class, CountData.class);
		this.priceAdapter = gson.getAdapter(Price.class);
		this.pricesAdapter = new GsonAdapters.CollectionAdapter<>(priceAdapter, new GsonAdapters.ListFactory<>());
		this.pricePerUnitAdapter = gson.getAdapter(PricePerUnitAttributes.class);
		this.partPriceInfoAdapter = gson.getAdapter(PartPriceInfo.class);
		this.tagAdapter = gson.getAdapter(Tag2.class);
		this.priceTagsAdapter = new GsonAdapters.CollectionAdapter<>(tagAdapter, new GsonAdapters.ListFactory<>());
		this.knowMoreAdapter = gson.getAdapter(parameterizedTypeRefKnowMore);
		// These two are resolved through the public type tokens of other adapters rather than by
		// Class.
		this.plusPriceInfoAdapter = gson.getAdapter(FormattedTextTypeAdapter.typeToken);
		this.priceDescriptionAdapter = gson.getAdapter(PriceDescriptionTypeAdapter.TYPE_TOKEN);
		this.priceDescriptionsAdapter = new GsonAdapters.CollectionAdapter<>(priceDescriptionAdapter, new GsonAdapters.ListFactory<>());
	}

	@Override
	public PriceDetails read(JsonReader reader) throws IOException {
		JsonToken token = reader.peek();

		if (JsonToken.NULL == token) {
			reader.nextNull();
			return null;
		}

		// Non-object input is skipped and read as null, so a price-details value sent as a string
		// or array does not raise an error.
		if (JsonToken.BEGIN_OBJECT != token) {
			reader.skipValue();
			return null;
		}

		reader.beginObject();

		PriceDetails priceDetails = new PriceDetails();

		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
				case "type": {
					priceDetails.type = TypeAdapters.STRING.read(reader);
					break;
				}
				case "prices": {
					// The whole array is read into a list by the collection adapter, each element
					// through priceAdapter.
					priceDetails.a = pricesAdapter.read(reader);
					break;
				}
				case "totalDiscount": {
					// totalDiscount and discountAmount use IntegerAdapter, while
					// totalDiscountInRupee below is read with IntegerAdapter2.
					priceDetails.b = GsonAdapters.IntegerAdapter.read(reader);
					break;
				}
				case "extraDiscount": {
					priceDetails.q = priceAdapter.read(reader);
					break;
				}
				case "discountAmount": {
					priceDetails.r = GsonAdapters.IntegerAdapter.read(reader);
					break;
				}
				case "showDiscountAsAmount": {
					// readOrDefault receives the field's current value, so whatever the new object
					// already holds is the fallback argument.
					priceDetails.s = GsonAdapters.BooleanAdapter.readOrDefault(reader, priceDetails.s);
					break;
				}
				case "deliveryCharge": {
					priceDetails.t = priceAdapter.read(reader);
					break;
				}
				case "finalPrice": {
					priceDetails.u = priceAdapter.read(reader);
					break;
				}
				case "mrp": {
					priceDetails.v = priceAdapter.read(reader);
					break;
				}
				case "pricePerUnit": {
					priceDetails.w = pricePerUnitAdapter.read(reader);
					break;
				}
				case "partPriceInfo": {
					priceDetails.x = partPriceInfoAdapter.read(reader);
					break;
				}
				case "priceTags": {
					priceDetails.y = priceTagsAdapter.read(reader);
					break;
				}
				case "knowMore": {
					priceDetails.z = knowMoreAdapter.read(reader);
					break;
				}
				case "finalSavingsText": {
					priceDetails.A = TypeAdapters.STRING.read(reader);
					break;
				}
				case "plusPriceInfo": {
					priceDetails.B = plusPriceInfoAdapter.read(reader);
					break;
				}
				case "priceDescriptions": {
					priceDetails.C = priceDescriptionsAdapter.read(reader);
					break;
				}
				case "title": {
					priceDetails.D = TypeAdapters.STRING.read(reader);
					break;
				}
				case "selected": {
					// Gson's boxed Boolean adapter is used here, so selected can end up null.
					priceDetails.E = TypeAdapters.BOOLEAN.read(reader);
					break;
				}
				case "listingPriceType": {
					priceDetails.F = TypeAdapters.STRING.read(reader);
					break;
				}
				case "totalDiscountInRupee": {
					// As with showDiscountAsAmount, the field's current value is passed in as the
					// fallback argument.
					priceDetails.G = GsonAdapters.IntegerAdapter2.readOrDefault(reader, priceDetails.G);
					break;
				}
				// Unknown keys are skipped with their whole value, so extra fields in the response
				// do not stop parsing.
				default:
					reader.skipValue();
					break;
			}
		}

		reader.endObject();

		// The three required fields are checked in this order after the object is consumed, so the
		// first missing one names the error; an object with type and finalPrice but no prices key
		// fails with "prices cannot be null".
		if (priceDetails.type == null) {
			throw new IOException("type cannot be null");
		}
		if (priceDetails.a == null) {
			throw new IOException("prices cannot be null");
		}
		if (priceDetails.u == null) {
			throw new IOException("finalPrice cannot be null");
		}

		return priceDetails;
	}

	@Override
	public void write(JsonWriter writer, PriceDetails value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}

		writer.beginObject();

		writer.name("type");
		if (value.type == null) {
			throw new IOException("type cannot be null");
		}
		TypeAdapters.STRING.write(writer, value.type);

		// prices is required on write as well; an empty list passes, and only null is rejected.
		writer.name("prices");
		if (value.a == null) {
			throw new IOException("prices cannot be null");
		}
		pricesAdapter.write(writer, value.a);

		writer.name("totalDiscount");
		if (value.b != null) {
			GsonAdapters.IntegerAdapter.write(writer, value.b);
		} else {
			writer.nullValue();
		}

		writer.name("extraDiscount");
		if (value.q != null) {
			priceAdapter.write(writer, value.q);
		} else {
			writer.nullValue();
		}

		writer.name("discountAmount");
		if (value.r != null) {
			GsonAdapters.IntegerAdapter.write(writer, value.r);
		} else {
			writer.nullValue();
		}

		writer.name("showDiscountAsAmount");
		// Written straight to the writer with no null branch, unlike the optional fields around
		// it.
		writer.value(value.s);

		writer.name("deliveryCharge");
		if (value.t != null) {
			priceAdapter.write(writer, value.t);
		} else {
			writer.nullValue();
		}

		// finalPrice is the third required field; the check sits between the name and the value,
		// as for type and prices.
		writer.name("finalPrice");
		if (value.u == null) {
			throw new IOException("finalPrice cannot be null");
		}
		priceAdapter.write(writer, value.u);

		writer.name("mrp");
		if (value.v != null) {
			priceAdapter.write(writer, value.v);
		} else {
			writer.nullValue();
		}

		writer.name("pricePerUnit");
		if (value.w != null) {
			pricePerUnitAdapter.write(writer, value.w);
		} else {
			writer.nullValue();
		}

		writer.name("partPriceInfo");
		if (value.x != null) {
			partPriceInfoAdapter.write(writer, value.x);
		} else {
			writer.nullValue();
		}

		writer.name("priceTags");
		if (value.y != null) {
			priceTagsAdapter.write(writer, value.y);
		} else {
			writer.nullValue();
		}

		writer.name("knowMore");
		if (value.z != null) {
			knowMoreAdapter.write(writer, value.z);
		} else {
			writer.nullValue();
		}

		writer.name("finalSavingsText");
		if (value.A != null) {
			TypeAdapters.STRING.write(writer, value.A);
		} else {
			writer.nullValue();
		}

		writer.name("plusPriceInfo");
		if (value.B != null) {
			plusPriceInfoAdapter.write(writer, value.B);
		} else {
			writer.nullValue();
		}

		writer.name("priceDescriptions");
		if (value.C != null) {
			priceDescriptionsAdapter.write(writer, value.C);
		} else {
			writer.nullValue();
		}

		writer.name("title");
		if (value.D != null) {
			TypeAdapters.STRING.write(writer, value.D);
		} else {
			writer.nullValue();
		}

		writer.name("selected");
		if (value.E != null) {
			TypeAdapters.BOOLEAN.write(writer, value.E);
		} else {
			writer.nullValue();
		}

		writer.name("listingPriceType");
		if (value.F != null) {
			TypeAdapters.STRING.write(writer, value.F);
		} else {
			writer.nullValue();
		}

		writer.name("totalDiscountInRupee");
		// Also written straight to the writer, the same way as showDiscountAsAmount.
		writer.value(value.G);

		writer.endObject();
	}
}
