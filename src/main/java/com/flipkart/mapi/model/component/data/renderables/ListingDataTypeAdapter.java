/*
 * Converts a ListingWidget to and from JSON with hand-written Gson streaming code rather than
 * reflection. The constructor builds one adapter per nested field type from the given Gson. read
 * and write hand each nested field to those cached adapters and handle strings, flags and the
 * index inline. Reading accepts keys in any order and skips unknown ones, while writing emits
 * every known key in a fixed order. Both directions require a non-null type and throw IOException
 * without one.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.WidgetItem;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.GsonAdapters;
import app.catalog.SponsoredItem;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** Type Adapter for Serializing/Deserializing ListingWidget objects */
public final class ListingDataTypeAdapter extends TypeAdapter<ListingWidget> {
    private static final TypeToken<ListingWidget> typeToken = TypeToken.get(ListingWidget.class);

    /**
     * These adapters are resolved once in the constructor and reused by every read and write call
     * on this instance.
     */
    private final TypeAdapter<WidgetItem<SellerInfo>> sellerInfoAdapter;
    private final TypeAdapter<WidgetItem<PriceData>> pricingAdapter;
    /**
     * Wraps callOutAdapter so that a JSON array maps to a List of items, each read or written by
     * the single-item adapter.
     */
    private final TypeAdapter<List<WidgetItem<TabData>>> callOutsAdapter;
    private final TypeAdapter<WidgetItem<TabData>> callOutAdapter;
    private final TypeAdapter<WidgetItem<CallOutsData>> callOutsV2Adapter;
    private final TypeAdapter<List<DeliveryBadge>> deliveryMessagesAdapter;
    private final TypeAdapter<DeliveryBadge> deliveryMessageAdapter;
    private final TypeAdapter<List<DeliveryInfo>> promisesAdapter;
    private final TypeAdapter<DeliveryInfo> promiseAdapter;
    private final TypeAdapter<OfferSection> offerInfoAdapter;
    private final TypeAdapter<WidgetItem<ProductDetails>> emiInfoAdapter;
    /**
     * String keys go through the plain string adapter and each value through widgetDataAdapter.
     */
    private final TypeAdapter<Map<String, WidgetData<SponsoredItem>>> actionsAdapter;

    private final TypeAdapter<WidgetData<SponsoredItem>> widgetDataAdapter;
    private final TypeAdapter<OptionsData> deliveryInfoAdapter;

    /**
     * The list and map adapters wrap element adapters, so callOutAdapter, deliveryMessageAdapter,
     * promiseAdapter and widgetDataAdapter are assigned before the wrappers that use them.
     */
    public ListingDataTypeAdapter(Gson gson) {
        // Parameterized tokens keep the generic argument, e.g. WidgetItem<SellerInfo>, so Gson
        // returns an adapter for that element type instead of raw WidgetItem.
        TypeToken sellerInfoToken = TypeToken.getParameterized(WidgetItem.class, SellerInfo.class);
        TypeToken pricingToken = TypeToken.getParameterized(WidgetItem.class, PriceData.class);
        TypeToken callOutToken = TypeToken.getParameterized(WidgetItem.class, TabData.class);
        TypeToken callOutsToken = TypeToken.getParameterized(WidgetItem.class, CallOutsData.class);
        TypeToken emiToken = TypeToken.getParameterized(WidgetItem.class, ProductDetails.class);
        TypeToken widgetDataType = TypeToken.getParameterized(WidgetData.class, SponsoredItem.class);
        sellerInfoAdapter = gson.getAdapter(sellerInfoToken);
        pricingAdapter = gson.getAdapter(pricingToken);
        callOutAdapter = gson.getAdapter(callOutToken);
        callOutsAdapter = new GsonAdapters.CollectionAdapter<>(callOutAdapter, new GsonAdapters.ListFactory<>());
        callOutsV2Adapter = gson.getAdapter(callOutsToken);
        // Delivery badges, offers, promises and delivery options use tokens exposed by their own
        // adapter classes.
        deliveryMessageAdapter = gson.getAdapter(DeliveryBadgeTypeAdapter.TYPE_TOKEN);
        deliveryMessagesAdapter = new GsonAdapters.CollectionAdapter<>(deliveryMessageAdapter, new GsonAdapters.ListFactory<>());
        offerInfoAdapter = gson.getAdapter(OfferSectionTypeAdapter.typeToken);
        promiseAdapter = gson.getAdapter(DeliveryInfoTypeAdapter.typeToken);
        promisesAdapter = new GsonAdapters.CollectionAdapter<>(promiseAdapter, new GsonAdapters.ListFactory<>());
        emiInfoAdapter = gson.getAdapter(emiToken);
        widgetDataAdapter = gson.getAdapter(widgetDataType);
        actionsAdapter = new GsonAdapters.MapAdapter<>(TypeAdapters.STRING, widgetDataAdapter, new GsonAdapters.MapFactory<>());
        deliveryInfoAdapter = gson.getAdapter(OptionsDataAdapter.OPTIONS_DATA_TYPE);
    }

    /**
     * Returns null for JSON null and for any non-object value. A non-object value is consumed with
     * skipValue so the caller's stream stays aligned; e.g. [1,2] yields null.
     */
    @Override
    @SuppressWarnings("checkstyle:MethodLength")
    public ListingWidget read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();

        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        ListingWidget listingWidget = new ListingWidget();

        // Keys may arrive in any order. A repeated key is read again, and the later value replaces
        // the earlier one.
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "type":
                    listingWidget.type = TypeAdapters.STRING.read(reader);
                    break;
                case "listingId":
                    listingWidget.listingId = TypeAdapters.STRING.read(reader);
                    break;
                case "sellerInfo":
                    listingWidget.sellerInfo = sellerInfoAdapter.read(reader);
                    break;
                // JSON names and field names differ in places: deliveryInfo fills deliveryOptions,
                // pricing fills price and metadata fills sellerMetaData.
                case "deliveryInfo":
                    listingWidget.deliveryOptions = deliveryInfoAdapter.read(reader);
                    break;
                case "pricing":
                    listingWidget.price = pricingAdapter.read(reader);
                    break;
                case "callOuts":
                    listingWidget.callOuts = callOutsAdapter.read(reader);
                    break;
                case "callOutsV2":
                    listingWidget.callOutsV2 = callOutsV2Adapter.read(reader);
                    break;
                case "deliveryMessages":
                    listingWidget.deliveryMessages = deliveryMessagesAdapter.read(reader);
                    break;
                case "promises":
                    listingWidget.promises = promisesAdapter.read(reader);
                    break;
                case "offerInfo":
                    listingWidget.offerInfo = offerInfoAdapter.read(reader);
                    break;
                case "emiInfo":
                    listingWidget.emiInfo = emiInfoAdapter.read(reader);
                    break;
                case "enabled":
                    // Each boolean and integer helper receives the field's current value as its
                    // second argument.
                    listingWidget.enabled = GsonAdapters.BooleanAdapter.readBoolean(reader, listingWidget.enabled);
                    break;
                case "selected":
                    listingWidget.selected = GsonAdapters.BooleanAdapter.readBoolean(reader, listingWidget.selected);
                    break;
                case "available":
                    listingWidget.available = GsonAdapters.BooleanAdapter.readBoolean(reader, listingWidget.available);
                    break;
                case "serviceable":
                    listingWidget.serviceable = GsonAdapters.BooleanAdapter.readBoolean(reader, listingWidget.serviceable);
                    break;
                case "originalIndex":
                    listingWidget.originalIndex = GsonAdapters.IntegerAdapter2.readInteger(reader, listingWidget.originalIndex);
                    break;
                case "hasLogged":
                    listingWidget.hasLogged = GsonAdapters.BooleanAdapter.readBoolean(reader, listingWidget.hasLogged);
                    break;
                case "actions":
                    listingWidget.actions = actionsAdapter.read(reader);
                    break;
                case "metadata":
                    listingWidget.sellerMetaData = GsonAdapters.JSON_OBJECT.read(reader);
                    break;
                // Unknown keys are skipped whole, nested objects included, so extra fields in the
                // payload don't stop parsing.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Checked only after the whole object is consumed; e.g. {"listingId":"a"} fails here,
        // while {"type":"t","extra":1} succeeds with extra ignored.
        if (listingWidget.type == null) throw new IOException("type cannot be null");

        return listingWidget;
    }

    /**
     * Writes every key on each call and uses nullValue for absent reference fields, so the output
     * carries the same key names that read recognises.
     */
    @Override
    public void write(JsonWriter writer, ListingWidget data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        // A missing type aborts the write with IOException, matching the check in read.
        if (data.type != null) TypeAdapters.STRING.write(writer, data.type);
        else throw new IOException("type cannot be null");
        writer.name("listingId");
        if (data.listingId != null) TypeAdapters.STRING.write(writer, data.listingId);
        else writer.nullValue();
        writer.name("selected");
        // The flags and originalIndex are passed straight to writer.value with no null branch.
        writer.value(data.selected);
        writer.name("enabled");
        writer.value(data.enabled);
        writer.name("serviceable");
        writer.value(data.serviceable);
        writer.name("available");
        writer.value(data.available);
        writer.name("originalIndex");
        writer.value(data.originalIndex);
        writer.name("hasLogged");
        writer.value(data.hasLogged);
        writer.name("sellerInfo");
        if (data.sellerInfo != null) sellerInfoAdapter.write(writer, data.sellerInfo);
        else writer.nullValue();
        writer.name("pricing");
        if (data.price != null) pricingAdapter.write(writer, data.price);
        else writer.nullValue();
        writer.name("callOuts");
        if (data.callOuts != null) callOutsAdapter.write(writer, data.callOuts);
        else writer.nullValue();
        writer.name("callOutsV2");
        if (data.callOutsV2 != null) callOutsV2Adapter.write(writer, data.callOutsV2);
        else writer.nullValue();
        writer.name("deliveryMessages");
        if (data.deliveryMessages != null) deliveryMessagesAdapter.write(writer, data.deliveryMessages);
        else writer.nullValue();
        writer.name("offerInfo");
        if (data.offerInfo != null) offerInfoAdapter.write(writer, data.offerInfo);
        else writer.nullValue();
        writer.name("promises");
        if (data.promises != null) promisesAdapter.write(writer, data.promises);
        else writer.nullValue();
        writer.name("emiInfo");
        if (data.emiInfo != null) emiInfoAdapter.write(writer, data.emiInfo);
        else writer.nullValue();
        writer.name("actions");
        if (data.actions != null) actionsAdapter.write(writer, data.actions);
        else writer.nullValue();
        writer.name("metadata");
        // sellerMetaData goes out under the metadata key through GsonAdapters.OBJECT_ADAPTER.
        if (data.sellerMetaData != null) GsonAdapters.OBJECT_ADAPTER.write(writer, data.sellerMetaData);
        else writer.nullValue();
        // deliveryOptions is written last, under the deliveryInfo key that read maps back to it.
        writer.name("deliveryInfo");
        if (data.deliveryOptions != null) deliveryInfoAdapter.write(writer, data.deliveryOptions);
        else writer.nullValue();
        writer.endObject();
    }
}
