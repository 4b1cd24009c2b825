/*
 * Converts FooterWidgetModel to and from a JSON object using Gson's streaming API. The constructor
 * gathers one adapter per nested field type: most come from the Gson context, and two are built
 * locally for the footerData map and the actionButtons list. read and write then hand each named
 * property to the matching adapter. Reading tolerates nulls, non-object input and unknown keys,
 * but the type property is required in both directions, and a missing type raises IOException.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.CallOut;
import app.ui.FooterWidgetModel;
import app.ui.ImageComponent;
import app.model4.ActionCard;
import app.ui.TitleText;
import app.model4.TimerValue;

import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ComplexWidgetTypeAdapter extends TypeAdapter<FooterWidgetModel> {

    public static final TypeToken<FooterWidgetModel> typeToken = TypeToken.get(FooterWidgetModel.class);
    /**
     * Shared by titleValue and subTitleValue, which both hold TitleText.
     */
    private final TypeAdapter<TitleText> textValueAdapter;
    private final TypeAdapter<TimerValue> timerAdapter;
    private final TypeAdapter<ImageComponent> imageAdapter;
    private final TypeAdapter<ActionCard> footerDetailsAdapter;
    private final TypeAdapter<Object> objectAdapter;
    /**
     * Not taken from the context: it pairs Gson's STRING adapter for keys with objectAdapter for
     * values, so footerData values go through whatever adapter the context supplies for Object.
     */
    private final TypeAdapter<Map<String, Object>> footerDataAdapter;
    private final TypeAdapter<ValueWrapper<CallOut>> actionButtonAdapter;
    /**
     * Applies actionButtonAdapter to each element of the actionButtons array.
     */
    private final TypeAdapter<List<ValueWrapper<CallOut>>> actionButtonsAdapter;

    public ComplexWidgetTypeAdapter(Gson context) {
        // A raw token for the parameterized type ValueWrapper<CallOut>, so the context resolves an
        // adapter for that generic type rather than for bare ValueWrapper.
        TypeToken actionButtonTypeToken = TypeToken.getParameterized(ValueWrapper.class, CallOut.class);
        TypeToken<Object> objectTypeToken = TypeToken.get(Object.class);
        this.textValueAdapter = context.getAdapter(TitleTextAdapters.typeToken);
        this.timerAdapter = context.getAdapter(TimerTypeAdapter.typeToken);
        this.imageAdapter = context.getAdapter(ValueAdapters.imageAdapter);
        this.footerDetailsAdapter = context.getAdapter(ActionCardTypeAdapter.typeToken);
        // Must be assigned before footerDataAdapter is built on the next line, because the map
        // adapter captures this field's value. Likewise actionButtonAdapter must be set before
        // actionButtonsAdapter.
        this.objectAdapter = context.getAdapter(objectTypeToken);
        this.footerDataAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter, new CommonAdapters.MapConstructor<>());
        this.actionButtonAdapter = context.getAdapter(actionButtonTypeToken);
        this.actionButtonsAdapter = new CommonAdapters.ListAdapter<>(actionButtonAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public FooterWidgetModel read(JsonReader in) throws IOException {
        // A JSON null is consumed and mapped to null. Any other non-object token, such as an array
        // or a string, is skipped whole and also yields null rather than an error.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        FooterWidgetModel instance = new FooterWidgetModel();
        // Each property is routed by name and unknown names are skipped. A repeated name
        // overwrites the earlier value, so {"type":"a","type":"b"} ends with type b.
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(in);
                    continue;
                case "subTitleValue":
                    instance.subTitleValue = textValueAdapter.read(in);
                    continue;
                case "timerValue":
                    instance.timerValue = timerAdapter.read(in);
                    continue;
                case "titleValue":
                    instance.titleValue = textValueAdapter.read(in);
                    continue;
                case "imageValue":
                    instance.imageValue = imageAdapter.read(in);
                    continue;
                case "footerDetailsValue":
                    instance.footerDetailsValue = footerDetailsAdapter.read(in);
                    continue;
                case "footerViewType":
                    instance.footerViewType = TypeAdapters.STRING.read(in);
                    continue;
                case "footerData":
                    instance.footerData = footerDataAdapter.read(in);
                    continue;
                case "actionButtons":
                    instance.actionButtons = actionButtonsAdapter.read(in);
                    continue;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Checked only after the closing brace is consumed, so the reader already stands past the
        // object when this throws. An explicit {"type":null} fails too, because the STRING adapter
        // returns null for a JSON null.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter out, FooterWidgetModel instance) throws IOException {
        // A null model is written as JSON null rather than as an empty object.
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // Properties are always written in this fixed order. A missing type throws after the
        // opening brace and the type name have already gone to the writer.
        if (instance.type != null) {
            TypeAdapters.STRING.write(out, instance.type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("subTitleValue");
        if (instance.subTitleValue != null) {
            textValueAdapter.write(out, instance.subTitleValue);
        } else {
            // Optional properties are emitted as explicit nulls. Whether they appear in the output
            // depends on the JsonWriter's serializeNulls setting.
            out.nullValue();
        }
        out.name("timerValue");
        if (instance.timerValue != null) {
            timerAdapter.write(out, instance.timerValue);
        } else {
            out.nullValue();
        }
        out.name("titleValue");
        if (instance.titleValue != null) {
            textValueAdapter.write(out, instance.titleValue);
        } else {
            out.nullValue();
        }
        out.name("imageValue");
        if (instance.imageValue != null) {
            imageAdapter.write(out, instance.imageValue);
        } else {
            out.nullValue();
        }
        out.name("footerDetailsValue");
        if (instance.footerDetailsValue != null) {
            footerDetailsAdapter.write(out, instance.footerDetailsValue);
        } else {
            out.nullValue();
        }
        out.name("footerViewType");
        if (instance.footerViewType != null) {
            TypeAdapters.STRING.write(out, instance.footerViewType);
        } else {
            out.nullValue();
        }
        out.name("footerData");
        if (instance.footerData != null) {
            footerDataAdapter.write(out, instance.footerData);
        } else {
            out.nullValue();
        }
        out.name("actionButtons");
        if (instance.actionButtons != null) {
            actionButtonsAdapter.write(out, instance.actionButtons);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
