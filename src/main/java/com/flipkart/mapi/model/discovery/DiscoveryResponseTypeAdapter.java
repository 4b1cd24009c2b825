/*
 * Converts DiscoveryResponse to and from JSON by streaming it field by field rather than by
 * reflection. The constructor fetches nested adapters for search, product entries, ads and the pin
 * widget from the given Gson, and wraps the product entry adapter in a string-keyed map adapter.
 * read walks the object's keys, maps each known name to a small index and hands the value to the
 * matching adapter, skipping unknown keys. write emits all five keys in a fixed order, with JSON
 * null for null fields. Both sides also handle requestId, the field inherited from RequestInfo.
 */
package com.flipkart.mapi.model.discovery;


import adapters.CommonAdapters;
import ads.AdsResponse;
import com.flipkart.mapi.model.ads.AdsResponseTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class DiscoveryResponseTypeAdapter extends TypeAdapter<DiscoveryResponse>
{
    // Resolves the type token when the class is loaded
    static
    {
        TypeToken.get(DiscoveryResponse.class);
    }

    private final TypeAdapter<AdsResponse> adsAdapter;

    private final TypeAdapter<ProductSelection> productInfoAdapter;

    private final TypeAdapter<Map<String, ProductSelection>> productMapAdapter;

    private final TypeAdapter<SearchResponse> searchAdapter;

    private final TypeAdapter<PinWidget> showPinAdapter;

    /**
     * One order matters here: productInfoAdapter must be assigned before the map adapter is built,
     * because it is passed in as the value adapter. With those lines swapped, the map adapter
     * would receive null. Each adapter comes from gson.getAdapter, so whatever gson has registered
     * for that token is what runs.
     */
    public DiscoveryResponseTypeAdapter(Gson gson)
    {
        this.searchAdapter = gson.getAdapter(SearchResponseAdapter.TYPE_TOKEN);
        this.productInfoAdapter = gson.getAdapter(ProductSelectionTypeAdapter.typeToken);
        this.productMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, this.productInfoAdapter, new CommonAdapters.MapConstructor<>());
        this.adsAdapter = gson.getAdapter(AdsResponseTypeAdapter.TYPE_TOKEN);
        this.showPinAdapter = gson.getAdapter(PinWidgetAdapter.TYPE_TOKEN);
    }

    @Override
    public DiscoveryResponse read(JsonReader reader) throws IOException
    {
        DiscoveryResponse instance;
        // A JSON null is consumed and yields null. Any other non-object value, such as a string,
        // number or array, is skipped whole and also yields null instead of reaching beginObject
        // with the wrong token.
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
        // The instance is built through its constructor, so a key missing from the JSON keeps the
        // field's initial value: an empty product map, a new SearchResponse, a new PinWidget, and
        // ads left null.
        instance = new DiscoveryResponse();
        while (reader.hasNext())
        {
            String name = reader.nextName();
            // 65535 matches no case in the second switch, so a name not recognised below falls
            // through to the default branch.
            char fieldIndex = 65535;
            // Each case tests the name's hash and then confirms with equals, so a different key
            // that happens to share a hash is not taken for a field. For example, "ads" gives
            // index 2 and is then read by the ads adapter.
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
            // A key repeated in the object is read each time it appears, and the last value wins.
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
                    // Skipping consumes the whole value, nested objects included, so the next
                    // nextName call lands on a key.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, DiscoveryResponse instance) throws IOException
    {
        if (instance == null)
        {
            writer.nullValue();
            return;
        }
        // Every key is written, in the order requestId, search, product, ads, showPin, even when
        // its value is null, so the output always carries all five names; read does not depend on
        // this order.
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
        Map<String, ProductSelection> map = instance.product;
        if (map != null)
        {
            this.productMapAdapter.write(writer, map);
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
