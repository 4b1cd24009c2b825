/*
 * Reads and writes a media wrapper stored as a JSON object with "type", a "mediaType"
 * discriminator and a "mediaValue" whose shape depends on it. mediaAdapter maps VIDEO, IMAGE and
 * GIF to delegates from the shared Gson and is used on both paths. On read the discriminator goes
 * into name and the decoded value into group. All three fields are required in both directions and
 * are written in the fixed order type, mediaType, mediaValue.
 */
package com.flipkart.mapi.client.utils.customadapter;

import app.mapi.NamePromotionListener;
import app.model.order.ItemGroup;
import app.model.order.Wrapper;
import com.flipkart.rome.datatypes.response.feeds.media.MediaSourceGroupAdapter;
import com.flipkart.rome.datatypes.response.feeds.media.VideoMediaAdapter;
import com.flipkart.rome.datatypes.response.feeds.media.VideoMediaAdapter2;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class MediaAdapter extends com.google.gson.TypeAdapter<Wrapper> {

    private static final TypeToken<Wrapper> TYPE_TOKEN = TypeToken.get(Wrapper.class);

    private final com.google.gson.Gson gson;
    public MediaAdapter(com.google.gson.Gson gson) {
        this.gson = gson;
    }

    /**
     * Unsupported media types throw instead of returning null, so write never receives a null
     * adapter.
     */
    private com.google.gson.TypeAdapter mediaAdapter(String s) throws IOException {
        switch (s){
            case "VIDEO":
                return gson.getAdapter(VideoMediaAdapter2.typeToken);
            case "IMAGE":
                return gson.getAdapter(MediaSourceGroupAdapter.TYPE_TOKEN);
            case "GIF":
                return gson.getAdapter(VideoMediaAdapter.TYPE_TOKEN);
        }
        throw new IOException("Unsupported media type " + s);
    }

    @Override
    public Wrapper read(com.google.gson.stream.JsonReader zf) throws IOException {
        // JSON null becomes null; any other non-object value is skipped and also read as null.
        if (com.google.gson.stream.JsonToken.NULL == zf.peek()) {
            zf.nextNull();
            return null;
        }
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != zf.peek()) {
            zf.skipValue();
            return null;
        }
        zf.beginObject();
        Wrapper tmpWrapper = new Wrapper();

        com.google.gson.TypeAdapter valueAdapter = null;
        // Asks a supporting reader to promote mediaType, because mediaValue can only be decoded
        // once the delegate for mediaType is known.
        if (zf instanceof NamePromotionListener) {
            ((NamePromotionListener) zf).promoteName("mediaType");
        }
        while (zf.hasNext()) {
            switch (zf.nextName()) {

                case "type":
                    tmpWrapper.type = TypeAdapters.STRING.read(zf);
                    continue;
                // If mediaValue precedes mediaType, it is skipped for lack of an adapter, group
                // stays null, and the read fails with "mediaValue cannot be null".
                case "mediaType":
                    String mediaType = TypeAdapters.STRING.read(zf);
                    tmpWrapper.name = mediaType;
                    if(null != mediaType) {
                        valueAdapter = mediaAdapter(mediaType);
                    }
                    else {
                        zf.skipValue();
                    }
                    continue;

                case "mediaValue":
                    if(null != valueAdapter) {
                        // The cast requires each delegate to produce an ItemGroup; a delegate
                        // returning another type throws ClassCastException here.
                        tmpWrapper.group = (ItemGroup) valueAdapter.read(zf);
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
        // Unlike the content wrapper, type is mandatory on read as well as on write.
        if(null == tmpWrapper.type){
            throw new IOException("type cannot be null");
        }

        if(null == tmpWrapper.name){
            throw new IOException("mediaType cannot be null");
        }

        if(null == tmpWrapper.group){
            throw new IOException("mediaValue cannot be null");
        }

        return tmpWrapper;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter zf, Wrapper wrapper) throws IOException {
        if (wrapper == null) {
            zf.nullValue();
            return;
        }

        // Each null check runs after its field name is written, so a failure leaves the writer
        // mid-object.
        zf.beginObject();
        zf.name("type");
        if(null == wrapper.type){
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(zf, wrapper.type);

        zf.name("mediaType");
        if(null == wrapper.name){
            throw new IOException("mediaType cannot be null");
        }
        TypeAdapters.STRING.write(zf, wrapper.name);

        com.google.gson.TypeAdapter valueAdapter = mediaAdapter(wrapper.name);
        zf.name("mediaValue");
        if(null == wrapper.group){
            throw new IOException("media cannot be null");
        }

        valueAdapter.write(zf, wrapper.group);

        zf.endObject();
    }
}
