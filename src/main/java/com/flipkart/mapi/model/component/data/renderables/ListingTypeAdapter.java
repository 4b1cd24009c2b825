/*
 * Streams Listing to and from JSON and hands the nested seller, price, call-out, delivery, offer,
 * EMI, action and metadata values to adapters that the constructor resolves once. Adapters for the
 * parameterized WidgetItem and WidgetData types come from the Gson context, and the list and map
 * adapters from CommonAdapters are built on top of them. read fills a new Listing key by key,
 * skips unknown keys and rejects a result with no type. write emits every field in a fixed order
 * and writes explicit nulls for absent objects. Some JSON keys differ from the field names:
 * pricing maps to price, metadata to sellerMetaData, and deliveryInfo to deliveryOptions.
 */
package com.flipkart.mapi.model.component.data.renderables;


import adapters.CommonAdapters;
import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.WidgetItem;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.product.model.ProductBaseWidget;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ListingTypeAdapter extends TypeAdapter<Listing> {
	 private final TypeAdapter<WidgetItem<SellerInfo>> sellerInfoAdapter;
	 private final TypeAdapter<WidgetItem<PriceData>> pricingAdapter;
	 private final TypeAdapter<WidgetItem<TabCallOut>> callOutsAdapter;
	 /**
	  * Wraps callOutsAdapter so that callOuts is read and written as a JSON array of
	  * WidgetItem<TabCallOut> elements.
	  */
	 private final TypeAdapter<List<WidgetItem<TabCallOut>>> callOutsListAdapter;
	 private final TypeAdapter<WidgetItem<CallOutList>> callOutsV2Adapter;
	 private final TypeAdapter<DeliveryInfo3> deliveryMessageAdapter;
	 private final TypeAdapter<List<DeliveryInfo3>> deliveryMessagesAdapter;
	 private final TypeAdapter<OffersData> offerInfoAdapter;
	 private final TypeAdapter<DeliveryInfo> promiseAdapter;
	 private final TypeAdapter<List<DeliveryInfo>> promisesAdapter;
	 private final TypeAdapter<WidgetItem<PriceSummary>> emiInfoAdapter;
	 private final TypeAdapter<WidgetData<ProductBaseWidget>> widgetDataAdapter;
	 /**
	  * Used for the actions object; its keys go through the plain string adapter and its values
	  * through widgetDataAdapter.
	  */
	 private final TypeAdapter<Map<String, WidgetData<ProductBaseWidget>>> actionsAdapter;
	 /**
	  * Despite its name, this adapter handles the Options value that is stored in deliveryOptions
	  * under the deliveryInfo key.
	  */
	 private final TypeAdapter<Options> deliveryInfoAdapter;

	 static {
		 TypeToken.get(Listing.class);
	 }

	 public ListingTypeAdapter(final Gson context) {
		 //define adapters for custom classes;
		 TypeToken widgetItemSellerInfo = TypeToken.getParameterized(WidgetItem.class,SellerInfo.class);
		 // Each token built with getParameterized carries its type argument, so
		 // WidgetItem<SellerInfo> and WidgetItem<PriceData> are looked up as distinct types and
		 // get distinct adapters.
		 TypeToken widgetItemPriceData = TypeToken.getParameterized(WidgetItem.class,PriceData.class);
		 TypeToken widgetItemCallOut = TypeToken.getParameterized(WidgetItem.class,TabCallOut.class);
		 // This token is parameterized with CallOutList, not TabCallOut, and it backs
		 // callOutsV2Adapter.
		 TypeToken widgetItemTabCallOut = TypeToken.getParameterized(WidgetItem.class,CallOutList.class);
		 TypeToken widgetItemPriceSummary = TypeToken.getParameterized(WidgetItem.class,PriceSummary.class);
		 TypeToken typeWidgetData = TypeToken.getParameterized(WidgetData.class,ProductBaseWidget.class);

		 sellerInfoAdapter = context.getAdapter(widgetItemSellerInfo);
		 pricingAdapter = context.getAdapter(widgetItemPriceData);
		 callOutsAdapter = context.getAdapter(widgetItemCallOut);
		 // The list adapter is built from the element adapter, so callOutsAdapter must be assigned
		 // first. ArrayListFactory supplies the list instance that gets filled.
		 callOutsListAdapter = new CommonAdapters.ListAdapter<>(callOutsAdapter,new CommonAdapters.ArrayListFactory<>());
		 callOutsV2Adapter = context.getAdapter(widgetItemTabCallOut);
		 deliveryMessageAdapter = context.getAdapter(DeliveryInfo3.class);
		 deliveryMessagesAdapter = new CommonAdapters.ListAdapter<>(deliveryMessageAdapter,new CommonAdapters.ArrayListFactory<>());
		 // The offer, promise and options adapters are looked up through type tokens held as
		 // static fields on their own adapter classes.
		 offerInfoAdapter = context.getAdapter(OffersDataTypeAdapter.typeToken);
		 promiseAdapter = context.getAdapter(DeliveryInfoAdapter.TYPE_TOKEN);
		 promisesAdapter = new CommonAdapters.ListAdapter<>(promiseAdapter, new CommonAdapters.ArrayListFactory<>());
		 emiInfoAdapter = context.getAdapter(widgetItemPriceSummary);
		 widgetDataAdapter = context.getAdapter(typeWidgetData);
		 // Like the list adapters, this map adapter must come after widgetDataAdapter, because it
		 // wraps that adapter for its values.
		 actionsAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING,widgetDataAdapter,new CommonAdapters.MapConstructor<>());
		 deliveryInfoAdapter = context.getAdapter(OptionsTypeAdapter.TYPE_TOKEN);
	 }

    @Override
	 public Listing read(JsonReader in) throws IOException {
		 JsonToken peek = in.peek();
		 if (peek == JsonToken.NULL) {
			 in.nextNull();
			 return null;
		 }

		 // A value that is not an object is consumed and yields null, so a malformed listing is
		 // dropped rather than failing the whole read.
		 if (peek != JsonToken.BEGIN_OBJECT) {
			 in.skipValue();
			 return null;
		 }

		 in.beginObject();
		 Listing listing = new Listing();
		 while (in.hasNext()) {
			 String name = in.nextName();
			 switch (name) {
				 case "type":
					 listing.type = TypeAdapters.STRING.read(in);
					 break;
					 case "listingId":
						 listing.listingId = TypeAdapters.STRING.read(in);
						 break;
         case "selected":
           // The boolean and int helpers get the field's current value as their second argument.
           listing.selected = CommonAdapters.BooleanAdapter.read(in,listing.selected);
           break;
         case "enabled":
           listing.enabled = CommonAdapters.BooleanAdapter.read(in,listing.enabled);
           break;
         case "serviceable":
           listing.serviceable = CommonAdapters.BooleanAdapter.read(in,listing.serviceable);
           break;
         case "available":
           listing.available = CommonAdapters.BooleanAdapter.read(in,listing.available);
           break;
         case "originalIndex":
           listing.originalIndex = CommonAdapters.IntAdapter.read(in,listing.originalIndex);
           break;
         case "hasLogged":
           listing.hasLogged = CommonAdapters.BooleanAdapter.read(in,listing.hasLogged);
           break;
         case "sellerInfo":
           listing.sellerInfo = sellerInfoAdapter.read(in);
           break;
         case "pricing":
           // The JSON key pricing fills the price field.
           listing.price = pricingAdapter.read(in);
           break;
         case "callOuts":
           // Reads a JSON array, with each element decoded by callOutsAdapter.
           listing.callOuts = callOutsListAdapter.read(in);
           break;
         case "callOutsV2":
           listing.callOutsV2 = callOutsV2Adapter.read(in);
           break;
         case "deliveryMessages":
           listing.deliveryMessages = deliveryMessagesAdapter.read(in);
           break;
         case "offerInfo":
           listing.offerInfo = offerInfoAdapter.read(in);
           break;
         case "promises":
           listing.promises = promisesAdapter.read(in);
           break;
         case "emiInfo":
           listing.emiInfo = emiInfoAdapter.read(in);
           break;
         case "actions":
           listing.actions = actionsAdapter.read(in);
           break;
         case "metadata":
           // metadata is kept as a raw JsonObject and is not bound to a model class.
           listing.sellerMetaData = CommonAdapters.JSON_OBJECT.read(in);
           break;
         case "deliveryInfo":
           listing.deliveryOptions = deliveryInfoAdapter.read(in);
           break;
				 default:
					 in.skipValue();
					 break;
			 }
		 }
		 in.endObject();
		 // The check runs after the closing brace has been consumed, so a listing that lacks type
		 // throws only once the reader has moved past it. Key order does not matter.
		 if(listing.type == null)
			 throw new IOException("type cannot be null");
		 return listing;
	 }

	 @Override
	 public void write(JsonWriter out, final Listing listing) throws IOException {
		 if (listing == null) {
			 out.nullValue();
			 return;
		 }

		 out.beginObject();
		 out.name("type");
		 String type = listing.type;
		 // The opening brace and the type key have already been written when this throws, so the
		 // output is left partial.
		 if(type == null) throw new IOException("type cannot be null");
		 TypeAdapters.STRING.write(out,type);
		 out.name("listingId");
		 String listingId = listing.listingId;
		 // Unlike the primitive fields, each reference field writes an explicit JSON null when it
		 // is absent, so every key appears in each listing written.
		 if(listingId != null) TypeAdapters.STRING.write(out,listingId);
		 else out.nullValue();

		 out.name("selected");
		 out.value(listing.selected);

		 out.name("enabled");
		 out.value(listing.enabled);

		 out.name("serviceable");
		 out.value(listing.serviceable);

		 out.name("available");
		 out.value(listing.available);

		 out.name("originalIndex");
		 out.value(listing.originalIndex);

		 out.name("hasLogged");
		 out.value(listing.hasLogged);

		 out.name("sellerInfo");
		 WidgetItem<SellerInfo> sellerInfo = listing.sellerInfo;
		 if(sellerInfo != null) sellerInfoAdapter.write(out,sellerInfo);
		 else out.nullValue();

		 out.name("pricing");
		 WidgetItem<PriceData> price = listing.price;
		 if(price != null) pricingAdapter.write(out,price);
		 else out.nullValue();

		 out.name("callOuts");
		 List<WidgetItem<TabCallOut>> callOuts = listing.callOuts;
		 if(callOuts != null) callOutsListAdapter.write(out,callOuts);
		 else out.nullValue();

		 out.name("callOutsV2");
		 WidgetItem<CallOutList> callOutsV2 = listing.callOutsV2;
		 if(callOutsV2 != null) callOutsV2Adapter.write(out,callOutsV2);
		 else out.nullValue();

		 out.name("deliveryMessages");
		 List<DeliveryInfo3> deliveryMessages = listing.deliveryMessages;
		 if(deliveryMessages != null) deliveryMessagesAdapter.write(out,deliveryMessages);
		 else out.nullValue();

		 out.name("offerInfo");
		 OffersData offerInfo = listing.offerInfo;
		 if(offerInfo != null) offerInfoAdapter.write(out,offerInfo);
		 else out.nullValue();

		 out.name("promises");
		 List<DeliveryInfo> promises = listing.promises;
		 if(promises != null) promisesAdapter.write(out,promises);
		 else out.nullValue();

		 out.name("emiInfo");
		 WidgetItem<PriceSummary> emiInfo = listing.emiInfo;
		 if(emiInfo != null) emiInfoAdapter.write(out,emiInfo);
		 else out.nullValue();

		 out.name("actions");
		 Map<String, WidgetData<ProductBaseWidget>> actions = listing.actions;
		 if(actions != null) actionsAdapter.write(out,actions);
		 else out.nullValue();

		 out.name("metadata");
		 // The name is fully qualified because JsonObject is not imported in this file.
		 com.google.gson.JsonObject sellerMetaData = listing.sellerMetaData;
		 if(sellerMetaData != null) CommonAdapters.JSON_OBJECT.write(out,sellerMetaData);
		 else out.nullValue();

		 out.name("deliveryInfo");
		 Options deliveryOptions = listing.deliveryOptions;
		 if(deliveryOptions != null) deliveryInfoAdapter.write(out,deliveryOptions);
		 else out.nullValue();

		 out.endObject();
	 }
  
  
}
