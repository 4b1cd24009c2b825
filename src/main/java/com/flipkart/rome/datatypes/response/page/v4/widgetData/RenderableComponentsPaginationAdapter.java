/*
 * Converts RenderableComponentsPagination to and from a JSON object with two optional keys.
 * "renderableComponents" holds an array of ValueWrapper of Product, and "paginationContext" holds
 * a DataRecord. The constructor builds the list adapter from Gson's element adapter and takes the
 * DataRecord adapter from Gson by the token that DiscJockeyWidgetAdapter publishes. read
 * dispatches each key to its adapter and skips unknown ones. write always emits both keys in a
 * fixed order, using JSON null for an absent value.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import java.io.IOException;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import adapters.GsonAdapters;
import com.flipkart.rome.datatypes.response.discjockey.DiscJockeyWidgetAdapter;
import app.data.DataRecord;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.Product;
import wrapper.ValueWrapper;
import widget.RenderableComponentsPagination;

public final class RenderableComponentsPaginationAdapter extends TypeAdapter<RenderableComponentsPagination> {
    public static final TypeToken<RenderableComponentsPagination> typeToken = TypeToken.get(RenderableComponentsPagination.class);
    private final TypeAdapter<ValueWrapper<Product>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<Product>>> componentListAdapter;
    private final TypeAdapter<DataRecord> paginationContextAdapter;
    public RenderableComponentsPaginationAdapter(Gson gson) {
        // Unchecked cast: Gson returns a wildcard-typed adapter for a parameterized token, so it
        // is narrowed to ValueWrapper of Product.
        this.componentAdapter = (TypeAdapter<ValueWrapper<Product>>) gson.getAdapter(TypeToken.getParameterized(ValueWrapper.class, Product.class));
        // Wraps componentAdapter with a ListFactory so the components list is handled one element
        // at a time.
        this.componentListAdapter = new GsonAdapters.CollectionAdapter<>(this.componentAdapter, new GsonAdapters.ListFactory<ValueWrapper<Product>>());
        // The context adapter is resolved through DiscJockeyWidgetAdapter.TYPE_TOKEN, so whatever
        // Gson returns for that token decides how paginationContext is encoded.
        this.paginationContextAdapter = gson.getAdapter(DiscJockeyWidgetAdapter.TYPE_TOKEN);
    }

    @Override
    public RenderableComponentsPagination read(JsonReader in) throws IOException {
        // JSON null yields null. Any other non-object token is skipped whole and also yields null
        // rather than failing.
        JsonToken token = in.peek();
        if(JsonToken.NULL == token){
            in.nextNull();
            return null;
        }
        if(JsonToken.BEGIN_OBJECT != token){
            in.skipValue();
            return null;
        }

        in.beginObject();
        RenderableComponentsPagination data = new RenderableComponentsPagination();
        while (in.hasNext()) {
            String name = in.nextName();
            // The two keys may arrive in either order, and a repeated key overwrites the earlier
            // value. A key absent from input leaves its field unassigned, since nothing after the
            // loop checks for it.
            switch(name){
                case "renderableComponents":
                    data.components = this.componentListAdapter.read(in);
                    break;
                case "paginationContext":
                    data.paginationContext = this.paginationContextAdapter.read(in);
                    break;

                default:
                    in.skipValue();
            }
        }
        in.endObject();

        return data;
    }

    @Override
    public void write(JsonWriter out, RenderableComponentsPagination data) throws IOException {
        if(data == null){
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("renderableComponents");
        List<ValueWrapper<Product>> components = data.components;
        // A null list is written as JSON null, but the key is still present.
        if(components != null){
            this.componentListAdapter.write(out, components);
        }
        else{
            out.nullValue();
        }

        // paginationContext is always written after renderableComponents. For example, an object
        // with both fields null writes {"renderableComponents":null,"paginationContext":null}.
        out.name("paginationContext");
        DataRecord paginationContext = data.paginationContext;
        if(paginationContext != null){
            this.paginationContextAdapter.write(out, paginationContext);
        }
        else{
            out.nullValue();
        }


        out.endObject();
    }
}
