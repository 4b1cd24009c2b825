/*
 * Converts a ProductPricingSummary to and from a JSON object that combines three integer amounts,
 * two single prices, a price list and a part-price member. The constructor resolves the Price and
 * PartPriceInfo adapters from Gson once and wraps the Price adapter into a list adapter. read and
 * write hand the nested members to these three. No member is required, so {} reads to a bean with
 * every field unset, and write emits all seven keys, using JSON null for absent ones.
 */
package com.flipkart.rome.datatypes.response.product;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.partorder.PartPriceInfo;
import com.flipkart.rome.datatypes.response.partorder.PartPriceInfoAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ProductPricingSummaryAdapter extends TypeAdapter<ProductPricingSummary> {
	
	public static final TypeToken<ProductPricingSummary> TYPE_TOKEN = TypeToken.get(ProductPricingSummary.class);
	/**
	 * Shared by minPrice and finalPrice, so both follow the same Price read and write rules.
	 */
	private final TypeAdapter<Price> priceAdapter;
	private final TypeAdapter<java.util.List<Price>> priceListAdapter;
	private final TypeAdapter<PartPriceInfo> partPriceInfoAdapter;

	public ProductPricingSummaryAdapter(Gson context) {
		priceAdapter = context.getAdapter(PriceAdapter.TYPE_TOKEN);
		// Wraps priceAdapter with an ArrayList factory so that each element of the prices array
		// goes through the same Price adapter.
		priceListAdapter = new CommonAdapters.ListAdapter<>(priceAdapter, new CommonAdapters.ArrayListFactory<>());
		// Resolved through the token exposed by the partorder package's adapter.
		partPriceInfoAdapter = context.getAdapter(PartPriceInfoAdapter.typeToken);
	}

	@Override
	public ProductPricingSummary read(JsonReader reader) throws IOException {
		JsonToken peek = reader.peek();
		if ( JsonToken.NULL == peek ) {
			reader.nextNull();
			return null;
		}
		// A non-object value is skipped and read as null instead of failing.
		if ( JsonToken.BEGIN_OBJECT != peek ) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		ProductPricingSummary bean = new ProductPricingSummary();
		while ( reader.hasNext() ) {
			String name = reader.nextName();
			switch ( name ) {
				case "totalDiscount":
					// totalDiscount, mrp and fsp are read through IntegerAdapter without a current
					// value, and each is null-checked on write.
					bean.totalDiscount = CommonAdapters.IntegerAdapter.read(reader);
		            break;
				case "mrp":
					bean.mrp = CommonAdapters.IntegerAdapter.read(reader);
		            break;
				case "fsp":
					bean.fsp = CommonAdapters.IntegerAdapter.read(reader);
		            break;
				case "minPrice":
					// minPrice and finalPrice both go through the same priceAdapter instance.
					bean.minPrice = priceAdapter.read(reader);
		            break;
				case "finalPrice":
					bean.finalPrice = priceAdapter.read(reader);
		            break;
				case "prices":
					bean.prices = priceListAdapter.read(reader);
		            break;
				case "partPriceInfo":
					bean.partPriceInfo = partPriceInfoAdapter.read(reader);
					break;
				default:
					// Unknown members are skipped with their whole value.
					reader.skipValue();
			}
		}
		// No post-read validation: any subset of members, including none, yields a bean.
		reader.endObject();
		return bean;
	}

	@Override
	public void write(JsonWriter writer, ProductPricingSummary bean) throws IOException {
		if ( bean == null ) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("totalDiscount");
		// Every nullable member gets an explicit null when absent, so the output always carries
		// all seven keys.
		if ( bean.totalDiscount != null ) {
			CommonAdapters.IntegerAdapter.write(writer, bean.totalDiscount);
		} else {
			writer.nullValue();
		}
		writer.name("mrp");
		if ( bean.mrp != null ) {
			CommonAdapters.IntegerAdapter.write(writer, bean.mrp);
		} else {
			writer.nullValue();
		}
		writer.name("fsp");
		if ( bean.fsp != null ) {
			CommonAdapters.IntegerAdapter.write(writer, bean.fsp);
		} else {
			writer.nullValue();
		}
		writer.name("minPrice");
		if ( bean.minPrice != null ) {
			priceAdapter.write(writer, bean.minPrice);
		} else {
			writer.nullValue();
		}
		writer.name("finalPrice");
		if ( bean.finalPrice != null ) {
			priceAdapter.write(writer, bean.finalPrice);
		} else {
			writer.nullValue();
		}
		writer.name("prices");
		if ( bean.prices != null ) {
			priceListAdapter.write(writer, bean.prices);
		} else {
			writer.nullValue();
		}
		writer.name("partPriceInfo");
		if ( bean.partPriceInfo != null ) {
			partPriceInfoAdapter.write(writer, bean.partPriceInfo);
		} else {
			writer.nullValue();
		}
		writer.endObject();
	}
}
