/*
 * Converts a TextSection to and from a JSON object by mapping keys to fields: "id" to rank,
 * "parentId" to spanCount, "layoutParams" to trackingInfo, "slotType" to subtitle and
 * "childArrangement" to caption. trackingInfo is handled by a ProductModel adapter obtained from
 * the Gson instance at construction. read validates the first token and delegates the key loop to
 * readProperties; write emits the same keys. Both directions require caption to be non-null and
 * throw IOException otherwise.
 */
package com.flipkart.mapi.client.utils.customadapter;

import adapters.CommonAdapters;
import app.model8.TextSection;
import com.flipkart.rome.datatypes.response.page.v4.layout.LayoutTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import model.product.ProductModel;

public final class LayoutNodeAdapter extends TypeAdapter<TextSection> {
    /**
     * This adapter is resolved once from the supplied Gson and reused for every nested read and
     * write, so that Gson must be able to supply an adapter for LayoutTypeAdapter.TYPE_TOKEN.
     */
    private final TypeAdapter<ProductModel> layoutParamsAdapter;

    public LayoutNodeAdapter(Gson gson) {
        this.layoutParamsAdapter = gson.getAdapter(LayoutTypeAdapter.TYPE_TOKEN);

    }

    /**
     * Expects the reader positioned just after beginObject and stops at the closing brace without
     * consuming it. Keys may come in any order, and unknown keys are skipped.
     */
    public TextSection readProperties(TextSection retValue_, JsonReader in) throws IOException {
        while (in.hasNext()){
            String nextName = in.nextName();
            switch(nextName){
                case "id":{
                    retValue_.rank= CommonAdapters.NumberAdapter2.read(in,retValue_.rank);
                    break;
                }
                case "parentId":{
                    retValue_.spanCount= CommonAdapters.NumberAdapter2.read(in,retValue_.spanCount);
                    break;
                }
                case "layoutParams":{
                    retValue_.trackingInfo = layoutParamsAdapter.read(in);
                    break;
                }
                case "slotType":{
                    retValue_.subtitle= TypeAdapters.STRING.read(in);
                    break;
                }
                case "childArrangement":{
                    retValue_.caption= TypeAdapters.STRING.read(in);
                    break;
                }
                default:{
                    in.skipValue();
                    break;
                }
            }
        }
        // The check runs only after every key is consumed, so "childArrangement" may appear
        // anywhere in the object. A missing key fails here, and so does an explicit JSON null,
        // since the string adapter returns null for it. The exception leaves the reader inside the
        // unfinished object.
        if(retValue_.caption==null){
            throw new IOException("childArrangement cannot be null");
        }
        return retValue_;
    }

    @Override
    public TextSection read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if(JsonToken.NULL==token){
            in.nextNull();
            return null;
        }
        if(JsonToken.BEGIN_OBJECT!=token){
            in.skipValue();
            return null;
        }
        in.beginObject();
        TextSection retValue_ = new TextSection();
        readProperties(retValue_,in);
        in.endObject();
        return retValue_;
    }

    @Override
    public void write(JsonWriter out, TextSection value) throws IOException {
        out.beginObject();
        // A null section becomes "{}" and skips the caption check.
        if(value==null){
            out.endObject();
            return;
        }
        if(value.subtitle!=null){
            out.name("slotType");
            TypeAdapters.STRING.write(out, value.subtitle);
        }
        // "id" and "parentId" are written on every call, unlike "slotType" and "layoutParams",
        // which are omitted when null.
        out.name("id");
        out.value(value.rank);
        out.name("parentId");
        out.value(value.spanCount);
        if(value.trackingInfo!=null){
            out.name("layoutParams");
            layoutParamsAdapter.write(out, value.trackingInfo);
        }

        // Caption is checked last, so when it is null the earlier names and values have already
        // been written before the exception, leaving a half-written object in the output.
        if(value.caption!=null) {
            out.name("childArrangement");
            TypeAdapters.STRING.write(out, value.caption);
        }else if(value.caption==null){
            throw new IOException("childArrangement cannot be null");
        }
        out.endObject();
    }
}
