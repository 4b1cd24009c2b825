/*
 * Converts ImageNotifyBarData to and from a JSON object with two required keys, "image" and
 * "notifyBarStateMap". The constructor fetches each field's adapter from the given Gson once, and
 * read and write pass each field's value to that adapter. Both directions throw an IOException
 * when either value is missing. A decoded object therefore always has both fields set, and an
 * object with a null field is refused on write.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import java.io.IOException;

import com.google.gson.reflect.TypeToken;

import com.flipkart.rome.datatypes.response.common.leaf.value.ButtonMapTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.ButtonGroup;
import app.model4.Page;
import wrapper.ValueWrapper;
import widget.ImageNotifyBarData;

public final class ImageNotifyBarDataAdapter extends TypeAdapter<ImageNotifyBarData> {
    /**
     * Type token for ImageNotifyBarData, public so this adapter can be matched to that exact type.
     */
    public static final TypeToken<ImageNotifyBarData> typeToken = TypeToken.get(ImageNotifyBarData.class);
    private final TypeAdapter<ValueWrapper<Page>> imageAdapter;
    private final TypeAdapter<ButtonGroup> notifyBarStateMapAdapter;
    public ImageNotifyBarDataAdapter(Gson gson) {
        // The cast is needed because getParameterized returns a wildcard TypeToken, so Gson's
        // adapter comes back untyped; the token must be ValueWrapper of Page to match the image
        // field.
        this.imageAdapter = (TypeAdapter<ValueWrapper<Page>>) gson.getAdapter(TypeToken.getParameterized(ValueWrapper.class, Page.class));
        this.notifyBarStateMapAdapter = gson.getAdapter(ButtonMapTypeAdapter.typeToken);
    }

    @Override
    public ImageNotifyBarData read(JsonReader in) throws IOException {
        // A JSON null is consumed and yields null. Any other non-object token, such as a string or
        // array, is skipped whole and also yields null, which leaves the reader positioned at the
        // next value.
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
        ImageNotifyBarData data = new ImageNotifyBarData();
        // Keys may arrive in any order. A repeated key overwrites the earlier value, and unknown
        // keys are skipped so extra fields do not break parsing.
        while (in.hasNext()) {
            String name = in.nextName();
            switch(name){
                case "image":
                    data.image = this.imageAdapter.read(in);
                    break;
                case "notifyBarStateMap":
                    data.notifyBarStateMap = this.notifyBarStateMapAdapter.read(in);
                    break;

                default:
                    in.skipValue();
            }
        }
        in.endObject();

        // Validation runs only after endObject, so the whole object is consumed first. For
        // example, input {"image":{...}} without notifyBarStateMap passes the loop and then throws
        // the second exception.
        if(data.image == null){
            throw new IOException("image cannot be null");
        }
        if(data.notifyBarStateMap == null){
            throw new IOException("notifyBarStateMap cannot be null");
        }

        return data;
    }

    @Override
    public void write(JsonWriter out, ImageNotifyBarData data) throws IOException {
        if(data == null){
            out.nullValue();
            return;
        }

        out.beginObject();

        // Keys are written in a fixed order, image first. A null field aborts with an IOException
        // instead of emitting JSON null, matching the checks in read.
        out.name("image");
        ValueWrapper<Page> image = data.image;
        if(image == null){
            throw new IOException("image cannot be null");
        }
        else{
            this.imageAdapter.write(out, image);
        }

        out.name("notifyBarStateMap");
        ButtonGroup notifyBarStateMap = data.notifyBarStateMap;
        if(notifyBarStateMap == null){
            throw new IOException("notifyBarStateMap cannot be null");
        }
        else{
            this.notifyBarStateMapAdapter.write(out, notifyBarStateMap);
        }


        out.endObject();
    }
}
