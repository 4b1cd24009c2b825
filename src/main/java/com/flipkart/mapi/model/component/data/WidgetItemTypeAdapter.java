/*
 * Streams a WidgetItem to and from JSON by hand. The constructor fetches one delegate adapter each
 * from Gson for tracking, action and the item's value type. read sends each key to the matching
 * delegate, and write emits the three fields in a fixed order. The value delegate depends on the
 * type argument StagFactory passes in, so one instance handles just one value type.
 */
package com.flipkart.mapi.model.component.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.ActionTypeAdapter;
import com.flipkart.mapi.model.customwidgetitemvalue.CustomWidgetItemValueAdapters;

import java.io.IOException;
import java.lang.reflect.Type;

import app.model4.BaseModel;
import tracking.WidgetTracking;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class WidgetItemTypeAdapter<T extends BaseModel> extends TypeAdapter<WidgetItem<T>> {
    private final TypeAdapter<T> valueAdapter;

    private final TypeAdapter<WidgetTracking> trackingAdapter;

    private final TypeAdapter<RenderableAction> actionAdapter;

    /**
     * Only types[0] is used, as the value's type: for example ProductDetails for
     * WidgetItem<ProductDetails>, or Object for a raw WidgetItem. An empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    public WidgetItemTypeAdapter(final Gson gson, final Type... types) {
        final TypeToken<T> tagger = (TypeToken<T>) TypeToken.get(types[0]);
        this.trackingAdapter = gson.getAdapter(CustomWidgetItemValueAdapters.TRACKING);
        this.actionAdapter = gson.getAdapter(ActionTypeAdapter.typeToken);
        this.valueAdapter = gson.getAdapter(tagger);

    }

    @Override
    public WidgetItem<T> read(final JsonReader jsonReader) throws IOException {
        // A JSON null gives a null item. Any other non-object token, such as a string, number or
        // array, is skipped whole and also gives null, so parsing of the surrounding document goes
        // on past it.
        final JsonToken nextJsonToken = jsonReader.peek();
        if (JsonToken.NULL == nextJsonToken) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != nextJsonToken) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        WidgetItem<T> instance = new WidgetItem<T>();
        while (jsonReader.hasNext()) {
            final String _name = jsonReader.nextName();
            // Keys may arrive in any order, and a repeated key overwrites the earlier value.
            // Unknown keys are skipped whole so the reader stays lined up on the next name.
            switch (_name) {
                case "action": {
                    instance.action = this.actionAdapter.read(jsonReader);

                    break;
                }
                case "value": {
                    instance.value = this.valueAdapter.read(jsonReader);

                    break;
                }
                case "tracking": {
                    instance.tracking = this.trackingAdapter.read(jsonReader);
                    break;
                }
                default: {
                    jsonReader.skipValue();
                    break;
                }
            }
        }
        jsonReader.endObject();
        return instance;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final WidgetItem<T> object) throws IOException {
        if (null == object) {
            jsonWriter.nullValue();
            return;
        }
        // All three keys are written, with JSON null for a missing field. Whether a name paired
        // with null actually appears in the output depends on the JsonWriter's serializeNulls
        // setting.
        jsonWriter.beginObject();
        jsonWriter.name("tracking");
        if (null != object.tracking) {
            this.trackingAdapter.write(jsonWriter, object.tracking);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("action");
        if (null != object.action) {
            this.actionAdapter.write(jsonWriter, object.action);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("value");
        if (null != object.value) {
            this.valueAdapter.write(jsonWriter, object.value);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.endObject();
    }
}
