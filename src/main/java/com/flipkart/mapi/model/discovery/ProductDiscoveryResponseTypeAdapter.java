/*
 * Converts ProductDiscoveryResponse to and from JSON by streaming rather than by reflection. The
 * constructor takes nested adapters for search, product items, product ads and the pin widget from
 * the given Gson, and wraps the item adapter in a string-keyed map adapter. read dispatches each
 * key of the object to the adapter for that field, including requestId from RequestInfo, and skips
 * unknown keys. write emits all five keys in a fixed order, using JSON null for null fields.
 */
package com.flipkart.mapi.model.discovery;


import adapters.CommonAdapters;
import ads.ProductAdsResponse;
import com.flipkart.mapi.model.ads.ProductAdsResponseTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class ProductDiscoveryResponseTypeAdapter extends TypeAdapter<ProductDiscoveryResponse>
{
    // Resolves the type token when the class is loaded
    static
    {
        TypeToken.get(ProductDiscoveryResponse.class);
    }

    private final TypeAdapter<ProductAdsResponse> adsAdapter;

    private final TypeAdapter<ProductItem> productInfoAdapter;

    private final TypeAdapter<Map<String, ProductItem>> productMapAdapter;

    private final TypeAdapter<SearchResponse> searchAdapter;

    private final TypeAdapter<PinWidget> showPinAdapter;

    /**
     * productInfoAdapter has to be set before the map adapter is built from it; with the lines
     * swapped, the map adapter would receive null as its value adapter.
     */
    public ProductDiscoveryResponseTypeAdapter(Gson gson)
    {
        this.searchAdapter = gson.getAdapter(SearchResponseAdapter.TYPE_TOKEN);
        this.productInfoAdapter = gson.getAdapter(ProductItemTypeAdapter.typeToken);
        this.productMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, this.productInfoAdapter, new CommonAdapters.MapConstructor<>());
        this.adsAdapter = gson.getAdapter(ProductAdsResponseTypeAdapter.TYPE_TOKEN);
        this.showPinAdapter = gson.getAdapter(PinWidgetAdapter.TYPE_TOKEN);
    }

    @Override
    public ProductDiscoveryResponse read(JsonReader reader) throws IOException
    {
        ProductDiscoveryResponse instance;
        // A JSON null is consumed and gives null. Any other non-object value is skipped whole and
        // also gives null, instead of reaching beginObject with the wrong token.
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek)
        {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek)
        {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        // Created through the constructor, so any key absent from the JSON keeps its initial
        // value: an empty product map, a new SearchResponse, a new PinWidget, and null ads.
        instance = new ProductDiscoveryResponse();
        while (reader.hasNext())
        {
            String name = reader.nextName();
            // 65535 is a value that no case below handles, so an unrecognised name ends in
            // skipValue.
            char fieldIndex = 65535;
            // Each case tests the name's hash and then equals, so only the exact key is accepted
            // even when another string shares its hash. For example, "product" maps to index 3 and
            // reaches the map adapter.
            switch (name.hashCode())
            {
                case -906336856:
                    if (name.equals("search"))
                    {
                        fieldIndex = 1;
                        break;
                    }
                    break;
                case -309474065:
                    if (name.equals("product"))
                    {
                        fieldIndex = 3;
                        break;
                    }
                    break;
                case 96432:
                    if (name.equals("ads"))
                    {
                        fieldIndex = 2;
                        break;
                    }
                    break;
                case 693933066:
                    if (name.equals("requestId"))
                    {
                        fieldIndex = 0;
                        break;
                    }
                    break;
                case 2067276120:
                    if (name.equals("showPin"))
                    {
                        fieldIndex = 4;
                        break;
                    }
                    break;
            }
            // The index chooses the adapter. If a key is repeated in the JSON it is read again,
            // and the last value wins.
            switch (fieldIndex)
            {
                case 0:
                    instance.requestId = TypeAdapters.STRING.read(reader);
                    break;
                case 1:
                    instance.search = this.searchAdapter.read(reader);
                    break;
                case 2:
                    instance.ads = this.adsAdapter.read(reader);
                    break;
                case 3:
                    instance.product = this.productMapAdapter.read(reader);
                    break;
                case 4:
                    instance.showPin = this.showPinAdapter.read(reader);
                    break;
                default:
                    // Skipping consumes the whole value, nested structures included, so the next
                    // nextName call lands on a key.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, ProductDiscoveryResponse instance) throws IOException
    {
        // A null response is written as a bare JSON null rather than as an empty object.
        if (instance == null)
        {
            writer.nullValue();
            return;
        }
        // Keys go out as requestId, search, product, ads, showPin, each present even when null,
        // and read accepts them in any order.
        writer.beginObject();
        writer.name("requestId");
        String requestId = instance.requestId;
        if (requestId != null)
        {
            TypeAdapters.STRING.write(writer, requestId);
        }
        else
        {
            writer.nullValue();
        }
        writer.name("search");
        if (instance.search != null)
        {
            this.searchAdapter.write(writer, instance.search);
        }
        else
        {
            writer.nullValue();
        }
        writer.name("product");
        Map<String, ProductItem> product = instance.product;
        if (product != null)
        {
            this.productMapAdapter.write(writer, product);
        }
        else
        {
            writer.nullValue();
        }
        writer.name("ads");
        if (instance.ads != null)
        {
            this.adsAdapter.write(writer, instance.ads);
        }
        else
        {
            writer.nullValue();
        }
        writer.name("showPin");
        if (instance.showPin != null)
        {
            this.showPinAdapter.write(writer, instance.showPin);
        }
        else
        {
            writer.nullValue();
        }
        writer.endObject();
    }
}
