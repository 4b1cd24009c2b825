/*
 * Converts a media widget payload between JSON and WidgetData2, handing each nested value to an
 * adapter that the Gson context resolves from tokens exposed by other adapter classes. The same
 * image adapter serves both "imageValue" and "animatedImage", and the latter is stored in header.
 * "actionText" is a ValueWrapper of CalloutData and is kept in content. read returns null for JSON
 * null or any non-object token, skips unknown keys, and requires type and data once the object is
 * closed. write emits all seven keys, writes null for absent optional ones, and throws when type
 * or data is null.
 */
package com.flipkart.rome.datatypes.response.common;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.VideoPlayerTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductGroupAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.cart.model.WidgetData2;
import app.product.model.ProductContentData;
import app.ui.CalloutData;
import app.ui.ImageComponent;
import app.ui.MediaValue;
import wrapper.ValueWrapper;

import java.io.IOException;

public final class MediaDataTypeAdapter extends TypeAdapter<WidgetData2> {
    /**
     * Shared by two keys, imageValue and animatedImage (stored in header), so both fields have the
     * same JSON shape.
     */
    private final TypeAdapter<ImageComponent> imageValueAdapter;
    private final TypeAdapter<ProductContentData> dataAdapter;
    private final TypeAdapter<MediaValue> mediaValueAdapter;
    private final TypeAdapter<ValueWrapper<CalloutData>> actionTextAdapter;

    static {
        // The token is built when the class loads but not kept
        TypeToken.get(WidgetData2.class);
    }

    public MediaDataTypeAdapter(Gson context) {


        // getParameterized builds a token for the full generic type ValueWrapper<CalloutData>, so
        // Gson resolves an adapter for that parameterized type rather than for the bare
        // ValueWrapper class.
        TypeToken actionTextTypeToken = TypeToken.getParameterized(
                ValueWrapper.class, CalloutData.class
        );
        imageValueAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
        dataAdapter = context.getAdapter(ProductGroupAdapter.typeToken);
        mediaValueAdapter = context.getAdapter(VideoPlayerTypeAdapter.typeToken);
        actionTextAdapter = context.getAdapter(actionTextTypeToken);
    }

    @Override
    public WidgetData2 read(JsonReader inputReader) throws IOException {
        // JSON null gives null, and an object is parsed field by field. Any other token is skipped
        // whole and returns null.
        JsonToken next_token = inputReader.peek();
        if (JsonToken.NULL == next_token) {
            inputReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT == next_token) {
            inputReader.beginObject();
            WidgetData2 v = new WidgetData2();
            while (inputReader.hasNext()) {
                String field_name = inputReader.nextName();
                switch (field_name) {
                    case "type": {
                        v.type = TypeAdapters.STRING.read(inputReader);
                    }
                    break;
                    case "imageValue": {
                        v.imageValue = imageValueAdapter.read(inputReader);
                    }
                    break;
                    case "data": {
                        // data is read by the adapter resolved from ProductGroupAdapter's token.
                        // An explicit JSON null here would leave data null, and the check after
                        // the loop would then reject the object.
                        v.data = dataAdapter.read(inputReader);
                    }
                    break;
                    case "bgColor": {
                        v.bgColor = TypeAdapters.STRING.read(inputReader);
                    }
                    break;
                    case "mediaValue": {
                        v.mediaValue = mediaValueAdapter.read(inputReader);
                    }
                    break;
                    case "animatedImage": {
                        v.header = imageValueAdapter.read(inputReader);
                    }
                    break;
                    case "actionText": {
                        v.content = actionTextAdapter.read(inputReader);
                    }
                    break;
                    default: {
                        // Unknown keys are skipped together with their values, so extra fields are
                        // ignored.
                        inputReader.skipValue();
                    }
                    break;
                }
            }
            // type and data are checked only after the object is closed. For example, {"type":"x"}
            // fails with "data cannot be null". When both fields are missing, the type message
            // comes first.
            inputReader.endObject();
            if (v.type == null) {
                throw new IOException("type cannot be null");
            }
            if (v.data == null) {
                throw new IOException("data cannot be null");
            }
            return v;
        } else {
            inputReader.skipValue();
            return null;
        }
    }


    @Override
    public void write(JsonWriter writer, WidgetData2 value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            // Keys are written in the same order as the read switch, and absent optional fields
            // become explicit nulls.
            writer.beginObject();
            writer.name("type");
            if (value.type != null) {
                TypeAdapters.STRING.write(writer, value.type);
            } else {
                throw new IOException("type cannot be null");
            }
            writer.name("imageValue");
            if (value.imageValue != null) {
                imageValueAdapter.write(writer, value.imageValue);
            } else {
                writer.nullValue();
            }
            writer.name("data");
            if (value.data != null) {
                dataAdapter.write(writer, value.data);
            } else {
                // This is reached only after "type" and "imageValue" have been written, so
                // throwing here leaves a partial object in the writer.
                throw new IOException("data cannot be null");
            }
            writer.name("bgColor");
            if (value.bgColor != null) {
                TypeAdapters.STRING.write(writer, value.bgColor);
            } else {
                writer.nullValue();
            }
            writer.name("mediaValue");
            if (value.mediaValue != null) {
                mediaValueAdapter.write(writer, value.mediaValue);
            } else {
                writer.nullValue();
            }
            writer.name("animatedImage");
            if (value.header != null) {
                imageValueAdapter.write(writer, value.header);
            } else {
                writer.nullValue();
            }
            writer.name("actionText");
            if (value.content != null) {
                actionTextAdapter.write(writer, value.content);
            } else {
                writer.nullValue();
            }
            writer.endObject();
        }
    }

}
