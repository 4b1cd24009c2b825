/*
 * Converts OrderInfo objects to and from a JSON request body with ten keys, each mapped onto a
 * differently named OrderInfo field, for example query to orderId, types to itemIds, rows to
 * version and buId to sellerName. searchBrowseHistory is handled as a list whose entries go
 * through the OrderItem adapter that Gson returns for AutoSuggestHistoryTypeAdapter.typeToken.
 * query and types are required in both directions. Other references are written as JSON null when
 * absent, and unknown keys are skipped on read. Null input, or a non-object token, reads as null.
 */
package com.flipkart.rome.datatypes.request.autosuggest.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import model.order.OrderInfo;
import model.order.OrderItem;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class AutoSuggestRequestTypeAdapter extends TypeAdapter<OrderInfo> {
    private final TypeAdapter<List<String>> typesAdapter;
    private final TypeAdapter<List<OrderItem>> searchBrowseHistoryAdapter;
    private final TypeAdapter<OrderItem> historyAdapter;

    static {
        TypeToken.get(OrderInfo.class);
    }

    /**
     * historyAdapter must be assigned before it is wrapped into searchBrowseHistoryAdapter; if
     * these two lines were swapped, the list adapter would be given null as its element adapter.
     */
    public AutoSuggestRequestTypeAdapter(Gson context) {
        this.typesAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
        this.historyAdapter = context.getAdapter(AutoSuggestHistoryTypeAdapter.typeToken);
        this.searchBrowseHistoryAdapter = new CommonAdapters.ListAdapter<>(historyAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public void write(JsonWriter out, OrderInfo object) throws IOException {
        if (object == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("query");
        String orderId = object.orderId;
        // A null orderId aborts the write after the opening brace and the query name have been
        // emitted, leaving the writer mid-object.
        if (orderId != null) {
            TypeAdapters.STRING.write(out, orderId);
        } else throw new IOException("query cannot be null");
        out.name("marketPlaceId");
        String orderType = object.orderType;
        if (orderType != null) {
            TypeAdapters.STRING.write(out, orderType);
        } else out.nullValue();
        out.name("types");
        List<String> itemIds = object.itemIds;
        // A null itemIds fails only after query and marketPlaceId have already been written.
        if (itemIds != null) {
            typesAdapter.write(out, itemIds);
        } else throw new IOException("types cannot be null");
        out.name("rows");
        // rows, userTimeStamp and zeroPrefixHistory are always written straight from their fields,
        // without the null handling used for the string and list fields.
        out.value(object.version);
        out.name("userTimeStamp");
        out.value(object.timestamp);
        out.name("contextUri");
        String contextUri = object.status;
        if (contextUri != null) {
            TypeAdapters.STRING.write(out, contextUri);
        } else out.nullValue();
        out.name("searchBrowseHistory");
        List<OrderItem> searchBrowseHistory = object.items;
        if (searchBrowseHistory != null) {
            searchBrowseHistoryAdapter.write(out, searchBrowseHistory);
        } else out.nullValue();
        out.name("zeroPrefixHistory");
        out.value(object.isPaid);
        out.name("textInputEventImpressionId");
        String textInputEventImpressionId = object.sellerId;
        if (textInputEventImpressionId != null) {
            TypeAdapters.STRING.write(out, textInputEventImpressionId);
        } else out.nullValue();
        out.name("buId");
        String sellerName = object.sellerName;
        if (sellerName != null) {
            TypeAdapters.STRING.write(out, sellerName);
        } else out.nullValue();
        out.endObject();
    }

    @Override
    public OrderInfo read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        // Keys are matched exactly and may arrive in any order, so userTimeStamp being handled
        // last in the switch does not affect parsing; a key repeated in the input keeps its last
        // value.
        in.beginObject();
        OrderInfo res = new OrderInfo();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "query":
                    res.orderId = TypeAdapters.STRING.read(in);
                    break;
                case "marketPlaceId":
                    res.orderType = TypeAdapters.STRING.read(in);
                    break;
                case "types":
                    res.itemIds = typesAdapter.read(in);
                    break;
                case "rows":
                    // rows is read with NumberAdapter2 while userTimeStamp uses NumberAdapter;
                    // both calls receive the field's current value alongside the reader.
                    res.version = CommonAdapters.NumberAdapter2.read(in, res.version);
                    break;
                case "contextUri":
                    res.status = TypeAdapters.STRING.read(in);
                    break;
                case "searchBrowseHistory":
                    // Each list entry is read through historyAdapter, with the list built by the
                    // ArrayList factory.
                    res.items = searchBrowseHistoryAdapter.read(in);
                    break;
                case "zeroPrefixHistory":
                    res.isPaid = CommonAdapters.BooleanAdapter.read(in, res.isPaid);
                    break;
                case "textInputEventImpressionId":
                    res.sellerId = TypeAdapters.STRING.read(in);
                    break;
                case "buId":
                    res.sellerName = TypeAdapters.STRING.read(in);
                    break;
                case "userTimeStamp":
                    res.timestamp = CommonAdapters.NumberAdapter.read(in, res.timestamp);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // query is checked before types, so when both are missing the error names query. These
        // checks run only after endObject, and an explicit JSON null for either key fails here as
        // well.
        if (res.orderId == null) throw new IOException("query cannot be null");
        if (res.itemIds == null) throw new IOException("types cannot be null");
        return res;
    }
}
