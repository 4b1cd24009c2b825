/*
 * Converts ProductDetails to and from JSON for Gson. The constructor resolves one sub-adapter per
 * nested type from the given Gson and wraps element adapters in list adapters. After that, read
 * and write only dispatch by key to those fields. read accepts forty known keys in any order,
 * skips the rest, and then requires type and id. write emits the same forty keys in one fixed
 * order, writing null for unset fields and throwing when type or id is null. The adapter fields
 * are final and set only in the constructor.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productinfo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import app.cart.model.ActionInfo;
import app.catalog.CartItem;
import app.catalog.ProductDetails;
import app.catalog.ProductFlags;
import app.data.collections.ItemGroup;
import app.dto2.Token;
import app.dto2.UserSession;
import app.model.transfer.TransferRecord;
import app.model2.KeyValueRecord;
import productdata.OfferTag;
import productdata.ProductCardTag;
import app.product.model.ProductPriceDetail;
import app.product.model.ProductPriceInfoData;
import app.product.model.ProductTokenData;
import app.response3.Envelope;
import app.tag.TagInfo;
import app.ui.ImageComponent;

import com.flipkart.rome.datatypes.common.share.context.AdContext;
import com.flipkart.rome.datatypes.product.ProductMessageAdapter;
import com.flipkart.rome.datatypes.response.common.ResponseInfoTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.IconTextTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.PriceDetailsAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.PriceDetailsTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValueAdapter;
import com.flipkart.rome.datatypes.response.common.product.OfferAdapter;
import com.flipkart.rome.datatypes.response.common.product.ProductTagAdapter;
import com.flipkart.rome.datatypes.response.common.product.spotlight.SpotlightItemAdapter;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.rome.datatypes.response.product.AnalyticsDataTypeAdapter;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.flipkart.rome.datatypes.response.product.TitlesAdapter;
import com.flipkart.rome.datatypes.response.product.staticcontent.multimedia.ProductMultimediaTypeAdapter;
import com.flipkart.rome.datatypes.response.product.zulu.ZuluItemTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class ProductInfoTypeAdapter2 extends TypeAdapter<ProductDetails> {
	public static final TypeToken<ProductDetails> TYPE_TOKEN = TypeToken.get(ProductDetails.class);

	/**
	 * Each nested field has its own adapter, fetched once here, so read and write never look
	 * adapters up in Gson again.
	 */
	private final TypeAdapter<Titles> titlesAdapter;
	private final TypeAdapter<ItemGroup> mediaAdapter;
	private final TypeAdapter<AnalyticsData> analyticsDataAdapter;
	private final TypeAdapter<ImageComponent> offerTitleIconAdapter;
	private final TypeAdapter<ProductPriceDetail> pricingAdapter;
	private final TypeAdapter<RatingValue> ratingAdapter;
	private final TypeAdapter<ProductPriceInfoData> emiInfoAdapter;
	private final TypeAdapter<TransferRecord> availabilityAdapter;
	private final TypeAdapter<Token> serviceabilityAdapter;
	private final TypeAdapter<UserSession> buyabilityAdapter;
	private final TypeAdapter<KeyValueRecord> adContextAdapter;
	private final TypeAdapter<ProductFlags> flagsAdapter;
	private final TypeAdapter<ActionInfo> adInfoAdapter;
	/**
	 * Shared by the four string-list keys: tags, keySpecs, minKeySpecs and pricingAid.
	 */
	private final TypeAdapter<List<String>> stringListAdapter;
	/**
	 * Element adapter that offerTagsAdapter wraps; read and write reach offer tags only through
	 * the list adapter.
	 */
	private final TypeAdapter<OfferTag> offerTagAdapter;
	private final TypeAdapter<List<OfferTag>> offerTagsAdapter;
	private final TypeAdapter<CartItem> offerSummaryAdapter;
	private final TypeAdapter<List<CartItem>> offerSummariesAdapter;
	private final TypeAdapter<ProductCardTag> productCardTagAdapter;
	private final TypeAdapter<List<ProductCardTag>> productCardTagDetailsAdapter;
	private final TypeAdapter<Envelope> spotlightAdapter;
	private final TypeAdapter<ProductTokenData> subtitleValueAdapter;
	private final TypeAdapter<TagInfo> gradeAdapter;

	public ProductInfoTypeAdapter2(Gson gson) {
		// Every getAdapter call here runs while the adapter is being built. If the Gson instance
		// cannot supply an adapter for one of these tokens, construction fails rather than a later
		// read or write.
		this.titlesAdapter = gson.getAdapter(TitlesAdapter.typeToken);
		this.mediaAdapter = gson.getAdapter(ProductMultimediaTypeAdapter.TYPE_TOKEN);
		this.analyticsDataAdapter = gson.getAdapter(AnalyticsDataTypeAdapter.typeToken);
		this.offerTitleIconAdapter = gson.getAdapter(ImageValueAdapter.imageValueTypeToken);
		this.pricingAdapter = gson.getAdapter(PriceDetailsTypeAdapter.typeToken);
		this.ratingAdapter = gson.getAdapter(RatingValueAdapter.RATING_VALUE_TYPE);
		this.emiInfoAdapter = gson.getAdapter(PriceDetailsAdapter.priceTypeToken);
		this.availabilityAdapter = gson.getAdapter(ProductMessageAdapter.typeToken);
		// Two of the tokens are written with fully qualified adapter class names instead of
		// imports; they resolve in the same way as the others.
		this.serviceabilityAdapter = gson.getAdapter(com.flipkart.rome.datatypes.response.product.MessageResponseAdapter.typeToken);
		this.buyabilityAdapter = gson.getAdapter(com.flipkart.rome.datatypes.response.product.MessageActionTypeAdapter.typeToken);
		this.adContextAdapter = gson.getAdapter(AdContext.typeToken);
		this.flagsAdapter = gson.getAdapter(ProductFlagsTypeAdapter.TYPE_TOKEN);
		this.adInfoAdapter = gson.getAdapter(ResponseInfoTypeAdapter.TYPE_TOKEN);

		// Each list adapter wraps an element adapter and creates ArrayList instances through the
		// factory. A list that wraps a field must be built after that field is assigned, because
		// it reads the field's value.
		this.stringListAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
		// OfferTag and CartItem are looked up by class rather than through an adapter's token, so
		// Gson supplies whatever adapter it has for those classes.
		this.offerTagAdapter = gson.getAdapter(OfferTag.class);
		this.offerTagsAdapter = new CommonAdapters.ListAdapter<>(this.offerTagAdapter, new CommonAdapters.ArrayListFactory<>());
		this.offerSummaryAdapter = gson.getAdapter(CartItem.class);
		this.offerSummariesAdapter = new CommonAdapters.ListAdapter<>(this.offerSummaryAdapter, new CommonAdapters.ArrayListFactory<>());

		// The card-tag details list is built from this element adapter on the next line, so the
		// two assignments must stay in this order.
		this.productCardTagAdapter = gson.getAdapter(ProductTagAdapter.typeToken);
		this.productCardTagDetailsAdapter = new CommonAdapters.ListAdapter<>(this.productCardTagAdapter, new CommonAdapters.ArrayListFactory<>());
		this.spotlightAdapter = gson.getAdapter(SpotlightItemAdapter.TYPE_TOKEN);
		this.subtitleValueAdapter = gson.getAdapter(IconTextTypeAdapter.typeToken);
		this.gradeAdapter = gson.getAdapter(ZuluItemTypeAdapter.TYPE_TOKEN);

	}

	@Override
	public ProductDetails read(JsonReader reader) throws IOException {
		// A JSON null gives null. Any other token that is not an object is skipped whole and also
		// gives null instead of raising an error.
		final JsonToken jsonToken = reader.peek();
		if (JsonToken.NULL == jsonToken) {
			reader.nextNull();
			return null;
		}
		if (JsonToken.BEGIN_OBJECT != jsonToken) {
			reader.skipValue();
			return null;
		}

		reader.beginObject();
		ProductDetails productDetails = new ProductDetails();
		// Dispatch is by name, so keys may come in any order. A repeated key is assigned again, so
		// for most keys the last occurrence wins. Unknown keys are skipped with their entire
		// value, which lets newer payloads carry extra fields.
		while (reader.hasNext()) {
			String _id = reader.nextName();
			switch (_id) {
				case "type":
					// type and id are read like any other string here; their presence is checked
					// only after the whole object has been consumed.
					productDetails.type = TypeAdapters.STRING.read(reader);
					break;
				case "id":
					productDetails.id = TypeAdapters.STRING.read(reader);
					break;
				case "listingId":
					productDetails.listingId = TypeAdapters.STRING.read(reader);
					break;
				case "titles":
					// Each nested value is handed to the adapter resolved in the constructor. That
					// adapter decides how a null or malformed value for its key is handled.
					productDetails.titles = titlesAdapter.read(reader);
					break;
				case "media":
					productDetails.media = mediaAdapter.read(reader);
					break;
				case "itemId":
					productDetails.itemId = TypeAdapters.STRING.read(reader);
					break;

				case "vertical":
					productDetails.vertical = TypeAdapters.STRING.read(reader);
					break;
				case "analyticsData":
					productDetails.analyticsData = analyticsDataAdapter.read(reader);
					break;
				case "offerTitle":
					productDetails.offerTitle = TypeAdapters.STRING.read(reader);
					break;
				case "offerTitleIcon":
					productDetails.offerTitleIcon = offerTitleIconAdapter.read(reader);
					break;
				case "smartUrl":
					productDetails.smartUrl = TypeAdapters.STRING.read(reader);
					break;
				case "baseUrl":
					productDetails.baseUrl = TypeAdapters.STRING.read(reader);
					break;
				case "pricing":
					productDetails.pricing = pricingAdapter.read(reader);
					break;
				case "rating":
					productDetails.rating = ratingAdapter.read(reader);
					break;
				case "emiInfo":
					productDetails.emiInfo = emiInfoAdapter.read(reader);
					break;
				case "availability":
					productDetails.availability = availabilityAdapter.read(reader);
					break;
				case "serviceability":
					productDetails.serviceability = serviceabilityAdapter.read(reader);
					break;
				case "buyability":
					productDetails.buyability = buyabilityAdapter.read(reader);
					break;
				case "adContext":
					productDetails.adContext = adContextAdapter.read(reader);
					break;
				case "flags":
					productDetails.flags = flagsAdapter.read(reader);
					break;
				case "adInfo":
					productDetails.adInfo = adInfoAdapter.read(reader);
					break;
				case "adProductCard":
					// Gson's Boolean adapter returns null for a JSON null and parses a string such
					// as "false", so adProductCard can come back null.
					productDetails.adProductCard = TypeAdapters.BOOLEAN.read(reader);
					break;
				case "tags":
					// The same list adapter serves four keys. Each call returns a new list built
					// by the ArrayListFactory.
					productDetails.tags = stringListAdapter.read(reader);
					break;
				case "offerTags":
					productDetails.offerTags = offerTagsAdapter.read(reader);
					break;
				case "keySpecs":
					productDetails.keySpecs = stringListAdapter.read(reader);
					break;
				case "latestVersion":
					productDetails.latestVersion = TypeAdapters.STRING.read(reader);
					break;

				case "latestVersionUrl":
					productDetails.latestVersionUrl = TypeAdapters.STRING.read(reader);
					break;

				case "warrantySummary":
					productDetails.warrantySummary = TypeAdapters.STRING.read(reader);
					break;
				case "primarySaleTag":
					productDetails.primarySaleTag = TypeAdapters.STRING.read(reader);
					break;
				case "offerSummaries":
					productDetails.offerSummaries = offerSummariesAdapter.read(reader);
					break;
				case "minKeySpecs":
					productDetails.minKeySpecs = stringListAdapter.read(reader);
					break;
				case "pricingAid":
					productDetails.pricingAid = stringListAdapter.read(reader);
					break;
				case "conditionCallout":
					// conditionCallout is the only field read through
					// CommonAdapters.BooleanAdapter, which also receives the field's current
					// value.
					productDetails.conditionCallout = CommonAdapters.BooleanAdapter.read(reader, productDetails.conditionCallout);
					break;
				case "productCardTagDetails":
					productDetails.productCardTagDetails = productCardTagDetailsAdapter.read(reader);
					break;
				case "exclusiveTag":
					productDetails.exclusiveTag = TypeAdapters.STRING.read(reader);
					break;
				case "productBrand":
					productDetails.productBrand = TypeAdapters.STRING.read(reader);
					break;
				case "spotlight":
					productDetails.spotlight = spotlightAdapter.read(reader);
					break;
				case "subtitleValue":
					productDetails.subtitleValue = subtitleValueAdapter.read(reader);
					break;
				case "grade":
					productDetails.grade = gradeAdapter.read(reader);
					break;
				case "productTag":
					productDetails.productTag = TypeAdapters.STRING.read(reader);
					break;

				default:
					reader.skipValue();
					break;
			}
		}
		// The required-field checks run only after endObject, so a missing type or id is reported
		// once the whole object, including any large nested values, has been consumed. For
		// example, {"id":"x"} reaches here with type null and throws "type cannot be null". A JSON
		// null for either key counts as missing, because the string adapter returns null for it.
		reader.endObject();
		if (productDetails.type == null) {
			throw new IOException("type cannot be null");
		}
		if (productDetails.id == null) {
			throw new IOException("id cannot be null");
		}
		return productDetails;
	}

	@Override
	public void write(JsonWriter writer, ProductDetails o) throws IOException {
		if (o == null) {
			writer.nullValue();
			return;
		}
		// Output key order is fixed regardless of the input's order, and every key is written even
		// when its field is null.
		writer.beginObject();
		// type and id are mandatory on write as well. When either is null, the IOException is
		// thrown after beginObject and the key name have already gone to the writer, so the output
		// holds an unfinished object.
		writer.name("type");

		if (o.type != null) {
			TypeAdapters.STRING.write(writer, o.type);
		} else {
			throw new IOException("type cannot be null");
		}
		writer.name("id");

		if (o.id != null) {
			TypeAdapters.STRING.write(writer, o.id);
		} else {
			throw new IOException("id cannot be null");
		}
		// Each optional field follows one pattern: delegate to its adapter when the field is set,
		// otherwise write an explicit JSON null so the key still appears.
		writer.name("listingId");

		if (o.listingId != null) {
			TypeAdapters.STRING.write(writer, o.listingId);
		} else {
			writer.nullValue();
		}
		writer.name("titles");

		if (o.titles != null) {
			titlesAdapter.write(writer, o.titles);
		} else {
			writer.nullValue();
		}
		writer.name("media");

		if (o.media != null) {
			mediaAdapter.write(writer, o.media);
		} else {
			writer.nullValue();
		}
		writer.name("itemId");

		if (o.itemId != null) {
			TypeAdapters.STRING.write(writer, o.itemId);
		} else {
			writer.nullValue();
		}
		writer.name("vertical");

		if (o.vertical != null) {
			TypeAdapters.STRING.write(writer, o.vertical);
		} else {
			writer.nullValue();
		}
		writer.name("analyticsData");

		if (o.analyticsData != null) {
			analyticsDataAdapter.write(writer, o.analyticsData);
		} else {
			writer.nullValue();
		}
		writer.name("offerTitle");

		if (o.offerTitle != null) {
			TypeAdapters.STRING.write(writer, o.offerTitle);
		} else {
			writer.nullValue();
		}
		writer.name("offerTitleIcon");

		if (o.offerTitleIcon != null) {
			offerTitleIconAdapter.write(writer, o.offerTitleIcon);
		} else {
			writer.nullValue();
		}
		writer.name("smartUrl");

		if (o.smartUrl != null) {
			TypeAdapters.STRING.write(writer, o.smartUrl);
		} else {
			writer.nullValue();
		}
		writer.name("baseUrl");

		if (o.baseUrl != null) {
			TypeAdapters.STRING.write(writer, o.baseUrl);
		} else {
			writer.nullValue();
		}
		writer.name("pricing");

		if (o.pricing != null) {
			pricingAdapter.write(writer, o.pricing);
		} else {
			writer.nullValue();
		}
		writer.name("rating");

		if (o.rating != null) {
			ratingAdapter.write(writer, o.rating);
		} else {
			writer.nullValue();
		}
		writer.name("emiInfo");

		if (o.emiInfo != null) {
			emiInfoAdapter.write(writer, o.emiInfo);
		} else {
			writer.nullValue();
		}
		writer.name("availability");

		if (o.availability != null) {
			availabilityAdapter.write(writer, o.availability);
		} else {
			writer.nullValue();
		}
		writer.name("serviceability");

		if (o.serviceability != null) {
			serviceabilityAdapter.write(writer, o.serviceability);
		} else {
			writer.nullValue();
		}
		writer.name("buyability");

		if (o.buyability != null) {
			buyabilityAdapter.write(writer, o.buyability);
		} else {
			writer.nullValue();
		}
		writer.name("adContext");

		if (o.adContext != null) {
			adContextAdapter.write(writer, o.adContext);
		} else {
			writer.nullValue();
		}
		writer.name("flags");

		// flags are written through whatever adapter Gson resolved for
		// ProductFlagsTypeAdapter.TYPE_TOKEN in the constructor.
		if (o.flags != null) {
			flagsAdapter.write(writer, o.flags);
		} else {
			writer.nullValue();
		}
		writer.name("adInfo");

		if (o.adInfo != null) {
			adInfoAdapter.write(writer, o.adInfo);
		} else {
			writer.nullValue();
		}
		writer.name("adProductCard");

		// Gson's Boolean adapter also writes null itself for a null value; the explicit branch
		// keeps this field in the same shape as the rest.
		if (o.adProductCard != null) {
			TypeAdapters.BOOLEAN.write(writer, o.adProductCard);
		} else {
			writer.nullValue();
		}
		writer.name("tags");

		// tags, keySpecs, minKeySpecs and pricingAid all go through the one shared string-list
		// adapter.
		if (o.tags != null) {
			stringListAdapter.write(writer, o.tags);
		} else {
			writer.nullValue();
		}
		writer.name("offerTags");

		if (o.offerTags != null) {
			offerTagsAdapter.write(writer, o.offerTags);
		} else {
			writer.nullValue();
		}
		writer.name("keySpecs");

		if (o.keySpecs != null) {
			stringListAdapter.write(writer, o.keySpecs);
		} else {
			writer.nullValue();
		}
		writer.name("latestVersion");
		if (o.latestVersion != null) {
			TypeAdapters.STRING.write(writer, o.latestVersion);
		} else {
			writer.nullValue();
		}

		writer.name("latestVersionUrl");
		if (o.latestVersionUrl != null) {
			TypeAdapters.STRING.write(writer, o.latestVersionUrl);
		} else {
			writer.nullValue();
		}

		writer.name("warrantySummary");
		if (o.warrantySummary != null) {
			TypeAdapters.STRING.write(writer, o.warrantySummary);
		} else {
			writer.nullValue();
		}
		writer.name("primarySaleTag");
		if (o.primarySaleTag != null) {
			TypeAdapters.STRING.write(writer, o.primarySaleTag);
		} else {
			writer.nullValue();
		}
		writer.name("offerSummaries");
		// offerSummaries and productCardTagDetails are written through list adapters that call
		// their element adapters once per entry.
		if (o.offerSummaries != null) {
			offerSummariesAdapter.write(writer, o.offerSummaries);
		} else {
			writer.nullValue();
		}
		writer.name("minKeySpecs");

		if (o.minKeySpecs != null) {
			stringListAdapter.write(writer, o.minKeySpecs);
		} else {
			writer.nullValue();
		}

		writer.name("pricingAid");
		if (o.pricingAid != null) {
			stringListAdapter.write(writer, o.pricingAid);
		} else {
			writer.nullValue();
		}
		writer.name("productCardTagDetails");
		if (o.productCardTagDetails != null) {
			productCardTagDetailsAdapter.write(writer, o.productCardTagDetails);
		} else {
			writer.nullValue();
		}
		writer.name("exclusiveTag");

		if (o.exclusiveTag != null) {
			TypeAdapters.STRING.write(writer, o.exclusiveTag);
		} else {
			writer.nullValue();
		}
		writer.name("productBrand");

		if (o.productBrand != null) {
			TypeAdapters.STRING.write(writer, o.productBrand);
		} else {
			writer.nullValue();
		}
		writer.name("spotlight");

		if (o.spotlight != null) {
			spotlightAdapter.write(writer, o.spotlight);
		} else {
			writer.nullValue();
		}
		writer.name("subtitleValue");
		if (o.subtitleValue != null) {
			subtitleValueAdapter.write(writer, o.subtitleValue);
		} else {
			writer.nullValue();
		}
		writer.name("grade");

		if (o.grade != null) {
			gradeAdapter.write(writer, o.grade);
		} else {
			writer.nullValue();
		}
		writer.name("productTag");

		if (o.productTag != null) {
			TypeAdapters.STRING.write(writer, o.productTag);
		} else {
			writer.nullValue();
		}
		// conditionCallout is written last, directly with writer.value and without the null check
		// used for the other optional fields.
		writer.name("conditionCallout");
		writer.value(o.conditionCallout);
		writer.endObject();

	}
}
