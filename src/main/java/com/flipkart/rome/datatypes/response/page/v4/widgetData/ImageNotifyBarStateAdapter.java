/*
 * Converts HeaderBlock to and from a JSON object with two required keys. "image" holds a
 * ValueWrapper<ImageComponent>, and "notifyBarStateMap" holds a ButtonMapData. Both adapters are
 * resolved from the Gson context in the constructor. Unlike optional fields, a missing value makes
 * read and write throw IOException instead of passing null through.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import wrapper.ValueWrapper;
import app.ui.ButtonMapData;
import app.ui.ImageComponent;
import com.flipkart.rome.datatypes.response.common.leaf.value.ButtonMapAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model2.HeaderBlock;

import java.io.IOException;

public final class ImageNotifyBarStateAdapter extends TypeAdapter<HeaderBlock> {
    public static final TypeToken<HeaderBlock> TYPE_TOKEN = TypeToken.get(HeaderBlock.class);
    private final TypeAdapter<ValueWrapper<ImageComponent>> imageAdapter;
    private final TypeAdapter<ButtonMapData> notifyBarStateMapAdapter;

    public ImageNotifyBarStateAdapter(Gson gsonContext) {
        // The parameterized token makes Gson resolve the adapter for ValueWrapper<ImageComponent>;
        // the cast is unchecked.
        TypeToken<ValueWrapper<ImageComponent>> imageType = (TypeToken<ValueWrapper<ImageComponent>>) TypeToken.getParameterized(ValueWrapper.class, ImageComponent.class);
        imageAdapter = gsonContext.getAdapter(imageType);
        // The map adapter is found through ButtonMapAdapter.typeToken, which must be a
        // TypeToken<ButtonMapData> for this assignment to compile.
        notifyBarStateMapAdapter = gsonContext.getAdapter(ButtonMapAdapter.typeToken);
    }

    @Override
    public HeaderBlock read(JsonReader in) throws IOException {
        final JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // A non-object value is skipped and gives null without checking the required fields, so
        // only an actual object is held to those rules.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final HeaderBlock instance = new HeaderBlock();
        while (in.hasNext()) {
            final String fieldName = in.nextName();

            switch (fieldName) {

                case "image": {
                    final ValueWrapper<ImageComponent> nextVal = imageAdapter.read(in);
                    instance.image = nextVal;
                    break;
                }

                case "notifyBarStateMap": {
                    final ButtonMapData nextVal = notifyBarStateMapAdapter.read(in);
                    instance.notifyBarStateMap = nextVal;
                    break;
                }

                // Unknown keys are skipped, and for a duplicated key the last value wins.
                default: {
                    in.skipValue();
                }
            }

        }
        in.endObject();

        // The checks run only after endObject, so the whole object is consumed first. An absent
        // key, or a value that its adapter reads as null, then fails the read.
        if (instance.image == null) {
            throw new IOException("image cannot be null");
        }
        if (instance.notifyBarStateMap == null) {
            throw new IOException("notifyBarStateMap cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter out, HeaderBlock instance) throws IOException {
        if ( instance == null ) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // In write, the object and the "image" key are opened before the null check, so throwing
        // here leaves a partial object in the writer's output.
        out.name("image");

        final ValueWrapper<ImageComponent> image = instance.image;
        if (image != null) {
            imageAdapter.write(out, image);
        } else {
            throw new IOException("image cannot be null");
        }
        out.name("notifyBarStateMap");

        final ButtonMapData notifyBarStateMap = instance.notifyBarStateMap;
        if (notifyBarStateMap != null) {
            notifyBarStateMapAdapter.write(out, notifyBarStateMap);
        } else {
            // notifyBarStateMap is checked only after image has already been written; a null map
            // therefore fails with the image value already emitted.
            throw new IOException("notifyBarStateMap cannot be null");
        }

        out.endObject();
    }

}
