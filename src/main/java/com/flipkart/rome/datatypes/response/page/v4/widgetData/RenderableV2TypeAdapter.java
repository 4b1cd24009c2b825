/*
 * Converts a SpacerBlock to and from a JSON object whose single known key, "renderableComponents",
 * maps to the block's entries field. The constructor resolves Gson's adapter for
 * ValueWrapper<ImageComponent> and wraps it in a ListAdapter that handles the whole list. write
 * always outputs the key, using JSON null when entries is null. read returns null for JSON null or
 * non-object input.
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
import model2.SpacerBlock;
import app.ui.ImageComponent;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class RenderableV2TypeAdapter extends TypeAdapter<SpacerBlock> {
    
    
    private final TypeAdapter<ValueWrapper<ImageComponent>> componentAdapter;
    
    
    private final TypeAdapter<List<ValueWrapper<ImageComponent>>> componentListAdapter;
    
    public static final TypeToken<SpacerBlock> typeToken = TypeToken.get(SpacerBlock.class);
    
    public RenderableV2TypeAdapter(Gson ctx) {
        // getParameterized keeps ImageComponent in the token, so Gson supplies the adapter for the
        // wrapped type.
        final TypeToken componentTypeToken = TypeToken.getParameterized(ValueWrapper.class, ImageComponent.class);
        this.componentAdapter = ctx.getAdapter(componentTypeToken);
        // The list adapter wraps componentAdapter, so that assignment must come first.
        this.componentListAdapter=new ListAdapter<>(componentAdapter, new ArrayListFactory<ValueWrapper<ImageComponent>>());
    }

    @Override
    public void write(JsonWriter out, SpacerBlock value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("renderableComponents");
        // The field is named entries, but it is written under renderableComponents.
        List<ValueWrapper<ImageComponent>> value_components = value.entries;
        if (value_components != null) {
            this.componentListAdapter.write(out,value_components);
        }else{
            out.nullValue();
        }
        
        
        out.endObject();
    }

    @Override
    public SpacerBlock read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        
        // An array, string or number is consumed and produces null, not an exception.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        
        in.beginObject();
        SpacerBlock model = new SpacerBlock();
        // Unknown keys are skipped, and a repeated key overwrites the earlier one. A missing key
        // leaves entries at the constructor's value.
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "renderableComponents": {
                    model.entries = this.componentListAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        
        return model;
    }
    
}
