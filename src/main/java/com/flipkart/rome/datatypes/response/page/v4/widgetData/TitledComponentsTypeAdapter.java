/*
 * Serialises GalleryBlock as a two-key JSON object and reads it back. The list key is handled by a
 * ListAdapter wrapped around Gson's ValueWrapper<Announcement> adapter, and the title key by the
 * adapter Gson returns for TextTypeAdapter's token. write emits both keys in a fixed order, with
 * JSON null for null fields. read takes them in any order, skips other keys, and returns null for
 * JSON null or non-object input.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model2.GalleryBlock;
import app.ui.Announcement;
import app.ui.CalloutData;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

/**
 * Maps GalleryBlock to an object with "renderableComponents" (field entries) and "title" (field
 * layout, a CalloutData read through TextTypeAdapter's token).
 */
public final class TitledComponentsTypeAdapter extends TypeAdapter<GalleryBlock> {
    
    
    private final TypeAdapter<ValueWrapper<Announcement>> componentAdapter;
    
    
    private final TypeAdapter<List<ValueWrapper<Announcement>>> componentListAdapter;
    
    
    private final TypeAdapter<CalloutData> titleAdapter;
    
    public static final TypeToken<GalleryBlock> typeToken = TypeToken.get(GalleryBlock.class);
    
    public TitledComponentsTypeAdapter(Gson ctx) {
        // The token is parameterized at runtime so the Announcement type argument reaches Gson's
        // adapter lookup.
        final TypeToken componentTypeToken = TypeToken.getParameterized(ValueWrapper.class, Announcement.class);
        this.componentAdapter = ctx.getAdapter(componentTypeToken);
        // This must come after componentAdapter is assigned, since the list adapter wraps it.
        this.componentListAdapter=new ListAdapter<>(componentAdapter, new ArrayListFactory<ValueWrapper<Announcement>>());
        // TextTypeAdapter's token is used to look up the adapter for the CalloutData title.
        this.titleAdapter = ctx.getAdapter(TextTypeAdapter.typeToken);
    }

    @Override
    public void write(JsonWriter out, GalleryBlock value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("renderableComponents");
        List<ValueWrapper<Announcement>> value_components = value.entries;
        // A null entries list is written as JSON null, so renderableComponents is always present.
        if (value_components != null) {
            this.componentListAdapter.write(out,value_components);
        }else{
            out.nullValue();
        }
        
        out.name("title");
        CalloutData value_title = value.layout;
        // A null layout likewise produces "title": null rather than a missing key.
        if (value_title != null) {
            titleAdapter.write(out, value_title);
        }else{
            out.nullValue();
        }
        
        
        out.endObject();
    }

    @Override
    public GalleryBlock read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        
        // Non-object input is skipped and yields null instead of throwing.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        
        in.beginObject();
        GalleryBlock model = new GalleryBlock();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "renderableComponents": {
                    model.entries = this.componentListAdapter.read(in);
                    break;
                }
                case "title": {
                    model.layout = this.titleAdapter.read(in);
                    break;
                }
                // Unknown keys are skipped. A repeated key overwrites the earlier value, and a
                // missing key leaves the field as GalleryBlock's constructor set it.
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        
        return model;
    }
    
}
