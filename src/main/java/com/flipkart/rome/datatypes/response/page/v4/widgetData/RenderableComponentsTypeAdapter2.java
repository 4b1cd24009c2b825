/*
 * Converts an AudioBlock to and from a JSON object holding one list under "renderableComponents",
 * backed by the block's components field. Each element is a ValueWrapper<TextButtonWidget>,
 * serialised by the adapter Gson supplies for that type through the ListAdapter built in the
 * constructor. Null input and non-object JSON both read back as null.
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
import model2.AudioBlock;
import app.ui.TextButtonWidget;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class RenderableComponentsTypeAdapter2 extends TypeAdapter<AudioBlock> {
    
    
    private final TypeAdapter<ValueWrapper<TextButtonWidget>> componentAdapter;
    
    
    private final TypeAdapter<List<ValueWrapper<TextButtonWidget>>> componentListAdapter;
    
    public static final TypeToken<AudioBlock> typeToken = TypeToken.get(AudioBlock.class);
    
    public RenderableComponentsTypeAdapter2(Gson ctx) {
        // The element type is generic, so the token is built with getParameterized to keep the
        // TextButtonWidget argument.
        final TypeToken componentTypeToken = TypeToken.getParameterized(ValueWrapper.class, TextButtonWidget.class);
        this.componentAdapter = ctx.getAdapter(componentTypeToken);
        // componentAdapter has to be assigned first, because the list adapter is built around it.
        this.componentListAdapter=new ListAdapter<>(componentAdapter, new ArrayListFactory<ValueWrapper<TextButtonWidget>>());
    }

    @Override
    public void write(JsonWriter out, AudioBlock value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("renderableComponents");
        // A null components list is written as JSON null, so the key is always present.
        List<ValueWrapper<TextButtonWidget>> value_components = value.components;
        if (value_components != null) {
            this.componentListAdapter.write(out,value_components);
        }else{
            out.nullValue();
        }
        
        
        out.endObject();
    }

    @Override
    public AudioBlock read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        
        // Non-object input such as an array is skipped and yields null, leaving the reader after
        // that value.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        
        in.beginObject();
        AudioBlock model = new AudioBlock();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "renderableComponents": {
                    model.components = this.componentListAdapter.read(in);
                    break;
                }
                // Any other key is skipped. A second renderableComponents key overwrites the first
                // list.
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        
        return model;
    }
    
}
