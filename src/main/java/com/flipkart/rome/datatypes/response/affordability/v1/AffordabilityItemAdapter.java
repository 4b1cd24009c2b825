/*
 * Converts ProductListing to and from the affordability-item JSON object, whose keys are stored
 * under differently named fields: for example, listingId goes to brand, productId to category,
 * digitalType to subtitle and imageUrl to sku. The constructor fetches every nested adapter from
 * the Gson instance and wraps the offer-summary and bump-up-rate element adapters in list
 * adapters. Reading fills a fresh model key by key, skips unknown keys, then enforces six required
 * fields. Writing emits all eighteen keys in a fixed order, using explicit nulls for optional ones
 * and throwing for a missing required one.
 */
package com.flipkart.rome.datatypes.response.affordability.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.catalog.CartItem;
import app.catalog.SavedItem;
import app.product.model.ProductPriceDetail;

import catalog.product.ImageSet;
import catalog.product.ProductListing;

import payload.Record;

import com.vimeo.stag.KnownTypeAdapters;

import com.flipkart.rome.datatypes.response.affordability.v1.abb.TextActionAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.PriceDetailsTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.productinfo.OfferSummaryTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.productinfo.ProductDescriptionAdapter;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.flipkart.rome.datatypes.response.product.TitlesAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class AffordabilityItemAdapter extends TypeAdapter<ProductListing> {
	
	// Resolves the model's type token when the class loads.
	static {
		TypeToken.get(ProductListing.class);
	}
	
	/**
	 * Nested adapters, each resolved once in the constructor and reused for every read and write.
	 */
	private final TypeAdapter<ProductPriceDetail> pricingAdapter;
	private final TypeAdapter<Titles> titlesAdapter;
	private final TypeAdapter<ImageSet> digitalFreebieAdapter;
	private final TypeAdapter<Record> hyperlinkAdapter;
	private final TypeAdapter<CartItem> offerSummaryAdapter;
	private final TypeAdapter<List<CartItem>> offerSummaryListAdapter;
	private final TypeAdapter<SavedItem> bumpUpRateAdapter;
	private final TypeAdapter<List<SavedItem>> bumpUpRateListAdapter;
	
	public AffordabilityItemAdapter(Gson context) {
		
		// Each lookup goes through the Gson instance, so the adapter returned is whatever that
		// instance resolves for the token; for example, digitalFreebie uses the ImageSet token
		// published by AffordabilityMessageAdapter.
		pricingAdapter = context.getAdapter(PriceDetailsTypeAdapter.typeToken);
		titlesAdapter = context.getAdapter(TitlesAdapter.typeToken);
		digitalFreebieAdapter = context.getAdapter(AffordabilityMessageAdapter.typeToken);
		hyperlinkAdapter = context.getAdapter(TextActionAdapter.TYPE_TOKEN);
		offerSummaryAdapter = context.getAdapter(OfferSummaryTypeAdapter.TYPE_TOKEN);
		// Wraps the CartItem element adapter so that an offerSummaries JSON array is read into a
		// new ArrayList and written element by element; the raw cast bridges the generic type.
		offerSummaryListAdapter = (com.google.gson.TypeAdapter) new KnownTypeAdapters.ListTypeAdapter<>(offerSummaryAdapter, new KnownTypeAdapters.ArrayListInstantiator<CartItem>());
		bumpUpRateAdapter = context.getAdapter(ProductDescriptionAdapter.typeToken);
		// The same list wrapping applies to bumpUpRates, with SavedItem elements.
		bumpUpRateListAdapter = (com.google.gson.TypeAdapter) new KnownTypeAdapters.ListTypeAdapter<>(bumpUpRateAdapter, new KnownTypeAdapters.ArrayListInstantiator<SavedItem>());
	}
	
	@Override
	public ProductListing read(JsonReader in) throws IOException {
		final JsonToken peek = in.peek();
		if (JsonToken.NULL == peek) {
			in.nextNull();
			return null;
		}
		// A non-object value such as a string or array is skipped and yields null rather than an
		// exception.
		if (JsonToken.BEGIN_OBJECT != peek) {
			in.skipValue();
			return null;
		}
		in.beginObject();
		// A fresh model is built on each call, so fields absent from the JSON keep whatever the
		// constructor gives them.
		final ProductListing model = new ProductListing();
		while (in.hasNext()) {
			String nextName = in.nextName();
			switch (nextName) {
				case ("type"):
					model.type = TypeAdapters.STRING.read(in);
					break;
				case ("checked"):
					// The three boolean keys pass the field's current value to the primitive read
					// as its fallback.
					model.available = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, model.available);
					break;
				case ("showCheckBox"):
					model.legacy = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, model.legacy);
					break;
				case ("rateCardId"):
					model.name = TypeAdapters.STRING.read(in);
					break;
				case ("pricing"):
					model.price = pricingAdapter.read(in);
					break;
				case ("titles"):
					model.titles = titlesAdapter.read(in);
					break;
				case ("digitalFreebie"):
					model.badge = digitalFreebieAdapter.read(in);
					break;
				case ("listingId"):
					model.brand = TypeAdapters.STRING.read(in);
					break;
				case ("productId"):
					model.category = TypeAdapters.STRING.read(in);
					break;
				case ("tip"):
					model.description = TypeAdapters.STRING.read(in);
					break;
				case ("tag"):
					model.imageUrl = TypeAdapters.STRING.read(in);
					break;
				case ("hyperlink"):
					model.seller = hyperlinkAdapter.read(in);
					break;
				case ("digitalType"):
					model.subtitle = TypeAdapters.STRING.read(in);
					break;
				case ("offerSummaries"):
					// The list replaces any earlier value rather than merging with it, so a
					// repeated key keeps only its last occurrence.
					model.offers = offerSummaryListAdapter.read(in);
					break;
				case ("imageUrl"):
					model.sku = TypeAdapters.STRING.read(in);
					break;
				case ("hideCheckBox"):
					model.inStock = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, model.inStock);
					break;
				case ("description"):
					model.url = TypeAdapters.STRING.read(in);
					break;
				case ("bumpUpRates"):
					model.variants = bumpUpRateListAdapter.read(in);
					break;
				default:
					// Unknown keys are consumed whole, including nested objects and arrays, so the
					// loop stays aligned on the next key.
					in.skipValue();
					break;
			}
		}
		in.endObject();
		// Required-field checks run only after endObject, in this order. For example, an object
		// missing both titles and imageUrl is fully consumed and then fails with the titles
		// message. Messages name the JSON key, not the field.
		if (model.type == null) {
			throw new IOException(("type cannot be null"));
		}
		if (model.titles == null) {
			throw new IOException(("titles cannot be null"));
		}
		if (model.brand == null) {
			throw new IOException(("listingId cannot be null"));
		}
		if (model.category == null) {
			throw new IOException(("productId cannot be null"));
		}
		if (model.subtitle == null) {
			throw new IOException(("digitalType cannot be null"));
		}
		if (model.sku == null) {
			throw new IOException(("imageUrl cannot be null"));
		}
		return model;
	}
	
	@Override
	public void write(JsonWriter out, ProductListing value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		// Keys are written in a fixed order regardless of input order, and booleans are written as
		// plain values because primitives cannot be null.
		out.beginObject();
		out.name(("type"));
		java.lang.String typeValue = value.type;
		// The key name is already on the writer when a required value is null, so the thrown
		// exception leaves a partial object behind.
		if (typeValue == null) {
			throw new IOException(("type cannot be null"));
		}
		TypeAdapters.STRING.write(out, typeValue);
		out.name(("checked"));
		out.value(value.available);
		out.name(("showCheckBox"));
		out.value(value.legacy);
		out.name(("rateCardId"));
		java.lang.String rateCardIdValue = value.name;
		// Optional values are written as explicit JSON nulls rather than left out, so the output
		// always carries every key.
		if (rateCardIdValue != null) {
			TypeAdapters.STRING.write(out, rateCardIdValue);
		} else {
			out.nullValue();
		}
		out.name(("pricing"));
		ProductPriceDetail pricingValue = value.price;
		if (pricingValue != null) {
			pricingAdapter.write(out, pricingValue);
		} else {
			out.nullValue();
		}
		out.name(("titles"));
		com.flipkart.rome.datatypes.response.product.Titles titlesValue = value.titles;
		if (titlesValue == null) {
			throw new IOException(("titles cannot be null"));
		}
		titlesAdapter.write(out, titlesValue);
		out.name(("digitalFreebie"));
		ImageSet digitalFreebieValue = value.badge;
		if (digitalFreebieValue != null) {
			digitalFreebieAdapter.write(out, digitalFreebieValue);
		} else {
			out.nullValue();
		}
		out.name(("listingId"));
		java.lang.String listingIdValue = value.brand;
		// Error messages use the JSON key, so a null brand field is reported as listingId.
		if (listingIdValue == null) {
			throw new IOException(("listingId cannot be null"));
		}
		TypeAdapters.STRING.write(out, listingIdValue);
		out.name(("productId"));
		java.lang.String productIdValue = value.category;
		if (productIdValue == null) {
			throw new IOException(("productId cannot be null"));
		}
		TypeAdapters.STRING.write(out, productIdValue);
		out.name(("tip"));
		java.lang.String tipValue = value.description;
		if (tipValue != null) {
			TypeAdapters.STRING.write(out, tipValue);
		} else {
			out.nullValue();
		}
		out.name(("tag"));
		java.lang.String tagValue = value.imageUrl;
		if (tagValue != null) {
			TypeAdapters.STRING.write(out, tagValue);
		} else {
			out.nullValue();
		}
		out.name(("hyperlink"));
		Record hyperlinkValue = value.seller;
		if (hyperlinkValue != null) {
			hyperlinkAdapter.write(out, hyperlinkValue);
		} else {
			out.nullValue();
		}
		out.name(("digitalType"));
		java.lang.String digitalTypeValue = value.subtitle;
		if (digitalTypeValue == null) {
			throw new IOException(("digitalType cannot be null"));
		}
		TypeAdapters.STRING.write(out, digitalTypeValue);
		out.name(("offerSummaries"));
		// A null list is written as null, not as an empty array.
		List<CartItem> offerSummariesValue = value.offers;
		if (offerSummariesValue != null) {
			offerSummaryListAdapter.write(out, offerSummariesValue);
		} else {
			out.nullValue();
		}
		out.name(("imageUrl"));
		java.lang.String imageUrlValue = value.sku;
		// The imageUrl key is stored in sku, while the model's imageUrl field holds the tag key.
		if (imageUrlValue == null) {
			throw new IOException(("imageUrl cannot be null"));
		}
		TypeAdapters.STRING.write(out, imageUrlValue);
		out.name(("hideCheckBox"));
		out.value(value.inStock);
		out.name(("description"));
		java.lang.String descriptionValue = value.url;
		if (descriptionValue != null) {
			TypeAdapters.STRING.write(out, descriptionValue);
		} else {
			out.nullValue();
		}
		out.name(("bumpUpRates"));
		List<SavedItem> bumpUpRatesValue = value.variants;
		if (bumpUpRatesValue != null) {
			bumpUpRateListAdapter.write(out, bumpUpRatesValue);
		} else {
			out.nullValue();
		}
		out.endObject();
	}
	
}
