/*
 * Maps between a page-context JSON object and a ListingResponse. The constructor fetches each
 * nested adapter from gson once and builds a string-keyed map adapter on top of the cart value
 * adapter. read and write then route each known key to its adapter. read accepts keys in any order
 * and skips unknown ones. Only after the closing brace does it require type, pageName and pageType
 * to be non-null. write visits the keys in a fixed order, writes null for absent optional values
 * and throws for a missing required one.
 */
package com.flipkart.rome.datatypes.response.page.v3.context;

import app.network.response.ListingResponse;
import app.page.model.PageData;
import app.page.model.PageMeta;

import adapters.CommonAdapters;
import tracking.FdpEventTracking;

import com.flipkart.rome.datatypes.response.cart.CartAdapter;
import com.flipkart.rome.datatypes.response.cart.CartSummaryAdapter;
import com.flipkart.rome.datatypes.response.tracking.EventsDataAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class PageContextAdapter extends TypeAdapter<ListingResponse> {
    private final TypeAdapter<FdpEventTracking> fdpEventTrackingAdapter;
    private final TypeAdapter<PageMeta> cartSummaryTrackingDataAdapter;
    private final TypeAdapter<PageData> marketPlaceTrackingDataValueAdapter;
    private final TypeAdapter<Map<String, PageData>> marketPlaceTrackingDataMapAdapter;
    private final TypeAdapter<Object> fdpTrackingDataAdapter;

    static {
        TypeToken.get(ListingResponse.class);
    }

    public PageContextAdapter(Gson gson) {
        // This is a token for plain Object, so fdpTrackingData uses Gson's built-in Object
        // handling. On read it builds generic maps, lists, strings, numbers or booleans. On write
        // it picks the adapter from the value's runtime type.
        TypeToken<Object> fdpTrackingDataTypeToken = TypeToken.get(Object.class);
        this.fdpEventTrackingAdapter = gson.getAdapter(EventsDataAdapter.TYPE_TOKEN);
        this.cartSummaryTrackingDataAdapter = gson.getAdapter(CartSummaryAdapter.typeToken);
        this.marketPlaceTrackingDataValueAdapter = gson.getAdapter(CartAdapter.typeToken);
        // This line reads marketPlaceTrackingDataValueAdapter, so that field must be assigned
        // before it. Each map key is read and written as a string, and each value goes through the
        // cart adapter.
        this.marketPlaceTrackingDataMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, this.marketPlaceTrackingDataValueAdapter, new CommonAdapters.MapConstructor<>());
        this.fdpTrackingDataAdapter = gson.getAdapter(fdpTrackingDataTypeToken);
    }

    @Override
    public ListingResponse read(JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        } else {
            reader.beginObject();
            ListingResponse res = new ListingResponse();

            // A repeated key overwrites the value read earlier. A key not listed below is skipped
            // whole, including any nested object or array.
            while (reader.hasNext()) {
                String _name = reader.nextName();
                switch (_name) {
                    case "type":
                        res.type = TypeAdapters.STRING.read(reader);
                        break;
                    case "bu":
                        res.businessUnit = TypeAdapters.STRING.read(reader);
                        break;
                    case "isNewUser":
                        res.isNewUser = TypeAdapters.BOOLEAN.read(reader);
                        break;
                    case "fdpEventTracking":
                        res.fdpEventTracking = this.fdpEventTrackingAdapter.read(reader);
                        break;
                    case "loggedIn":
                        // The current flag is passed as the fallback, which is either the value
                        // set by the ListingResponse constructor or the one from an earlier
                        // "loggedIn" key.
                        res.flag = CommonAdapters.BooleanAdapter.readOrDefault(reader, res.flag);
                        break;
                    // From here the JSON keys and field names differ. accountId is stored in
                    // query, pageName in nextPageToken, pageType in sortOrder,
                    // cartSummaryTrackingData in paging, marketPlaceTrackingDataMap in entries,
                    // and fdpTrackingData in payload. write uses the same pairing in reverse.
                    case "accountId":
                        res.query = TypeAdapters.STRING.read(reader);
                        break;
                    case "pageName":
                        res.nextPageToken = TypeAdapters.STRING.read(reader);
                        break;
                    case "pageType":
                        res.sortOrder = TypeAdapters.STRING.read(reader);
                        break;
                    case "cartSummaryTrackingData":
                        res.paging = this.cartSummaryTrackingDataAdapter.read(reader);
                        break;
                    case "marketPlaceTrackingDataMap":
                        res.entries = this.marketPlaceTrackingDataMapAdapter.read(reader);
                        break;
                    case "fdpTrackingData":
                        res.payload = this.fdpTrackingDataAdapter.read(reader);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            // The order of the checks decides the message. For example,
            // {"type":"t","pageName":"p"} passes the first two checks and fails with "pageType
            // cannot be null". An object lacking both type and pageName reports only "type cannot
            // be null".
            if (res.type == null) {
                throw new IOException("type cannot be null");
            } else if (res.nextPageToken == null) {
                throw new IOException("pageName cannot be null");
            } else if (res.sortOrder == null) {
                throw new IOException("pageType cannot be null");
            } else {
                return res;
            }
        }
    }

    @Override
    public void write(JsonWriter writer, ListingResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        if (value.type != null) {
            TypeAdapters.STRING.write(writer, value.type);
        } else {
            throw new IOException("type cannot be null");
        }
        writer.name("bu");
        if (value.businessUnit != null) {
            TypeAdapters.STRING.write(writer, value.businessUnit);
        } else {
            // For optional members, nullValue either writes null or drops the name, depending on
            // the writer's serializeNulls setting.
            writer.nullValue();
        }
        writer.name("isNewUser");
        if (value.isNewUser != null) {
            TypeAdapters.BOOLEAN.write(writer, value.isNewUser);
        } else {
            writer.nullValue();
        }
        writer.name("fdpEventTracking");
        if (value.fdpEventTracking != null) {
            this.fdpEventTrackingAdapter.write(writer, value.fdpEventTracking);
        } else {
            writer.nullValue();
        }
        writer.name("loggedIn");
        // loggedIn has no null branch; flag is handed straight to writer.value.
        writer.value(value.flag);
        writer.name("accountId");
        if (value.query != null) {
            TypeAdapters.STRING.write(writer, value.query);
        } else {
            writer.nullValue();
        }
        writer.name("pageName");
        if (value.nextPageToken != null) {
            TypeAdapters.STRING.write(writer, value.nextPageToken);
        } else {
            // When pageName or pageType is missing, the keys from type through accountId have
            // already been written, so the writer holds a partial object when the exception is
            // thrown.
            throw new IOException("pageName cannot be null");
        }
        writer.name("pageType");
        if (value.sortOrder != null) {
            TypeAdapters.STRING.write(writer, value.sortOrder);
        } else {
            throw new IOException("pageType cannot be null");
        }
        writer.name("cartSummaryTrackingData");
        if (value.paging != null) {
            this.cartSummaryTrackingDataAdapter.write(writer, value.paging);
        } else {
            writer.nullValue();
        }
        writer.name("marketPlaceTrackingDataMap");
        if (value.entries != null) {
            this.marketPlaceTrackingDataMapAdapter.write(writer, value.entries);
        } else {
            writer.nullValue();
        }
        writer.name("fdpTrackingData");
        if (value.payload != null) {
            this.fdpTrackingDataAdapter.write(writer, value.payload);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
