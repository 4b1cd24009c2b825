/*
 * Converts a QuoteBlock to and from a JSON object whose only recognised key,
 * "renderableComponents", carries the block's components list. The constructor asks Gson for the
 * ValueWrapper<VideoCard> adapter and wraps it in a ListAdapter, so every list element is handled
 * by that one element adapter. write always emits the key, and read fills a new QuoteBlock from
 * whichever keys appear.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model2.QuoteBlock;
import app.ui.VideoCard;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class ComponentsWidgetDataTypeAdapter extends TypeAdapter<QuoteBlock> {
    
    
    private final TypeAdapter<ValueWrapper<VideoCard>> componentAdapter;
    
    
    private final TypeAdapter<List<ValueWrapper<VideoCard>>> componentListAdapter;
    
    public static final TypeToken<QuoteBlock> typeToken = TypeToken.get(QuoteBlock.class);
    
    public ComponentsWidgetDataTypeAdapter(Gson ctx) {
        // The token is parameterized at runtime so that Gson resolves the adapter for
        // ValueWrapper<VideoCard> rather than for raw ValueWrapper.
        final TypeToken componentTypeToken = TypeToken.getParameterized(ValueWrapper.class,
                VideoCard.class);
        this.componentAdapter = ctx.getAdapter(componentTypeToken);
        // This must follow the assignment of componentAdapter, because the list adapter wraps it.
        this.componentListAdapter=new ListAdapter<>(componentAdapter, new ArrayListFactory<ValueWrapper<VideoCard>>());
    }

    @Override
    public void write(JsonWriter out, QuoteBlock value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("renderableComponents");
        // The Java field is components, but the JSON key is renderableComponents. A null list is
        // written as an explicit JSON null, not left out.
        List<ValueWrapper<VideoCard>> value_components = value.components;
        if (value_components != null) {
            this.componentListAdapter.write(out,value_components);
        }else{
            out.nullValue();
        }
        
        
        out.endObject();
    }

    @Override
    public QuoteBlock read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        
        // An array, string or number here is consumed and yields null rather than an exception, so
        // the reader ends up positioned after the value.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        
        in.beginObject();
        QuoteBlock model = new QuoteBlock();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "renderableComponents": {
                    model.components = this.componentListAdapter.read(in);
                    break;
                }
                // Unknown keys are skipped. A repeated renderableComponents key replaces the list
                // read earlier.
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        
        return model;
    }
    
}
