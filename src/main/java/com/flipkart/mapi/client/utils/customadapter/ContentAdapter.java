/*
 * Reads and writes a content wrapper stored as a JSON object with a "type", a "contentType"
 * discriminator and a "contentValue" whose shape depends on that discriminator. The private
 * contentAdapter lookup maps each supported contentType (POLLS, TEXTUAL, MEDIA, STORY, QUIZ) to a
 * delegate from the shared Gson, and both read and write use it. On read the discriminator is
 * stored in title and the decoded payload in payload. On write the same fields are checked and
 * emitted in the fixed order type, contentType, contentValue.
 */
package com.flipkart.mapi.client.utils.customadapter;

import app.mapi.NamePromotionListener;
import app.model17.ValueModel;
import com.flipkart.rome.datatypes.response.feeds.post.ContentPostBodyAdapter;
import com.flipkart.rome.datatypes.response.feeds.post.ListPostBodyAdapter;
import com.flipkart.rome.datatypes.response.feeds.post.PostBodyAdapter;
import com.flipkart.rome.datatypes.response.feeds.post.SurveyCardAdapter;
import com.flipkart.rome.datatypes.response.feeds.post.SurveyContentAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ContentAdapter extends com.google.gson.TypeAdapter<ValueModel> {

    private static final TypeToken<ValueModel> TYPE_TOKEN = TypeToken.get(ValueModel.class);

    private final com.google.gson.Gson gson;
    public ContentAdapter(com.google.gson.Gson gson) {
        this.gson = gson;
    }

    /**
     * Unknown content types fail with an IOException instead of returning null, so both callers
     * abort on them. A null argument makes the string switch itself throw a NullPointerException.
     */
    private com.google.gson.TypeAdapter contentAdapter(String s) throws IOException {
        switch (s){
            case "POLLS":
                return gson.getAdapter(SurveyContentAdapter.typeToken);
            case "TEXTUAL":
                return gson.getAdapter(ContentPostBodyAdapter.typeToken);
            case "MEDIA":
                return gson.getAdapter(PostBodyAdapter.typeToken);
            case "STORY":
                return gson.getAdapter(ListPostBodyAdapter.typeToken);
            case "QUIZ":
                return gson.getAdapter(SurveyCardAdapter.typeToken);
        }
        throw new IOException("Unsupported contentType " + s);
    }

    @Override
    public ValueModel read(com.google.gson.stream.JsonReader zf) throws IOException {
        // JSON null maps to null, and any other non-object value is skipped and also mapped to
        // null, so only objects reach the field loop.
        if (com.google.gson.stream.JsonToken.NULL == zf.peek()) {
            zf.nextNull();
            return null;
        }
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != zf.peek()) {
            zf.skipValue();
            return null;
        }
        zf.beginObject();
        ValueModel tmpWrapper = new ValueModel();

        com.google.gson.TypeAdapter valueAdapter = null;
        // When the reader supports it, it is asked to promote contentType, because the loop can
        // only pick a value adapter after it has seen that field.
        if (zf instanceof NamePromotionListener) {
            ((NamePromotionListener) zf).promoteName("contentType");
        }
        while (zf.hasNext()) {
            switch (zf.nextName()) {

                case "type":
                    tmpWrapper.type = TypeAdapters.STRING.read(zf);
                    continue;
                // The adapter chosen here is used by the later contentValue case. If contentValue
                // arrives first, it is skipped, payload stays null and the read fails below. An
                // unsupported contentType aborts the read at once.
                case "contentType":
                    String mediaType = TypeAdapters.STRING.read(zf);
                    tmpWrapper.title = mediaType;
                    if(null != mediaType) {
                        valueAdapter = contentAdapter(mediaType);
                    }
                    else {
                        zf.skipValue();
                    }
                    continue;

                case "contentValue":
                    if(null != valueAdapter) {
                        tmpWrapper.payload = valueAdapter.read(zf);
                    }
                    else {
                        zf.skipValue();
                    }
                    continue;

                default: {
                    zf.skipValue();
                }
            }
        }

        zf.endObject();
        // type is optional on read, but contentType and a decoded payload are both required.
        if(null == tmpWrapper.title){
            throw new IOException("contentType cannot be null");
        }

        if(null == tmpWrapper.payload){
            throw new IOException("contentValue cannot be null");
        }

        return tmpWrapper;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter zf, ValueModel wrapper) throws IOException {
        if (wrapper == null) {
            zf.nullValue();
            return;
        }

        // Unlike read, write also requires type. Each check runs after its field name has been
        // emitted, so a failure leaves a partly written object.
        zf.beginObject();
        zf.name("type");
        if(null == wrapper.type){
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(zf, wrapper.type);

        zf.name("contentType");
        if(null == wrapper.title){
            throw new IOException("contentType cannot be null");
        }
        TypeAdapters.STRING.write(zf, wrapper.title);

        // The adapter is resolved before the contentValue name is written, so an unsupported title
        // throws before that name appears in the output.
        com.google.gson.TypeAdapter valueAdapter = contentAdapter(wrapper.title);
        zf.name("contentValue");
        if(null == wrapper.payload){
            throw new IOException("content cannot be null");
        }

        if(null == valueAdapter){
            throw new IOException("unsupported content type " + wrapper.title);
        }

        valueAdapter.write(zf, wrapper.payload);

        zf.endObject();
    }

}
