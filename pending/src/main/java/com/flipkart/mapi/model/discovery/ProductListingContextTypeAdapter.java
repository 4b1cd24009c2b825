package com.flipkart.mapi.model.discovery;

import com.flipkart.mapi.model.component.data.renderables.ProductListingRef;
import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Adapter for ProductListingContext. Only "products" is read, and it is always written.
 */
public final class ProductListingContextTypeAdapter extends TypeAdapter<ProductListingContext> {

    public static final TypeToken<ProductListingContext> typeToken = TypeToken.get(ProductListingContext.class);

    private final TypeAdapter<ProductListingRef> productRefAdapter;
    private final TypeAdapter<List<ProductListingRef>> productRefListAdapter;

    public ProductListingContextTypeAdapter(Gson gson)
    {
        // The element adapter comes from gson, and the list wrapper is built locally around it
        // with a list factory.
        this.productRefAdapter = gson.getAdapter(ProductListingRef.class);
        this.productRefListAdapter = new GsonAdapters.CollectionAdapter<>(productRefAdapter,new GsonAdapters.ListFactory<ProductListingRef>());
    }

    @Override
    public ProductListingContext read(JsonReader jsonReader) throws IOException {
        // Null yields null. A non-object value is consumed and yields null.
        JsonToken peek = jsonReader.peek();
        if(JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null ;
        }

        if(JsonToken.BEGIN_OBJECT != peek) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        ProductListingContext out = new ProductListingContext();

        while(jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            switch(name) {
				case "products": {
                    out.products = this.productRefListAdapter.read(jsonReader);
		        } break;
                default: {
                    jsonReader.skipValue();
                } break;
            }
        }

        jsonReader.endObject();
        return out;
    }


    @Override
    public void write(JsonWriter jsonWriter, ProductListingContext out) throws IOException {
        if(out == null) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.beginObject();

        // Null products is written as JSON null, while an empty list is written as [].
        jsonWriter.name("products");
        if(out.products != null) {
            this.productRefListAdapter.write(jsonWriter, out.products);
        } else { 
            jsonWriter.nullValue();
        }


        jsonWriter.endObject();
    }

}
