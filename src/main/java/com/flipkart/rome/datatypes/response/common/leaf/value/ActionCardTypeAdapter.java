/*
 * Converts ActionCard objects to and from JSON objects using Gson's streaming API, reading four
 * known keys and skipping all others. The constructor takes two delegate adapters from the
 * supplied Gson: one for the Page-typed icon and one for ValueWrapper<ButtonData>, which it then
 * wraps in a list adapter for actions. Both read and write require a non-null type, so any card
 * that passes through this adapter carries one. The subtitle, icon and actions fields may be null
 * in both directions.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.ActionCard;
import app.model4.Page;
import app.model4.ButtonData;
import wrapper.ValueWrapper;
import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class ActionCardTypeAdapter extends TypeAdapter<ActionCard> {
    public static final TypeToken<ActionCard> typeToken = TypeToken.get(ActionCard.class);


    static {
        TypeToken.get(ActionCard.class);
    }

    private final TypeAdapter<Page> iconAdapter;
    private final TypeAdapter<ValueWrapper<ButtonData>> actionAdapter;
    private final TypeAdapter<List<ValueWrapper<ButtonData>>> actionListAdapter;

    @SuppressWarnings("unchecked")
    public ActionCardTypeAdapter(Gson factories) {
        // TypeToken.getParameterized returns TypeToken<?>, which is why the cast is unchecked. The
        // token keeps the ButtonData argument, so Gson resolves an adapter for
        // ValueWrapper<ButtonData> rather than for raw ValueWrapper.
        TypeToken<ValueWrapper<ButtonData>> actionTypeToken = (TypeToken<ValueWrapper<ButtonData>>) TypeToken.getParameterized(ValueWrapper.class, ButtonData.class);
        iconAdapter = factories.getAdapter(ImageTypeAdapter.typeToken);
        actionAdapter = factories.getAdapter(actionTypeToken);
        // This must run after actionAdapter is assigned, because the list adapter delegates each
        // element to it. Swapping the two lines would hand it null.
        actionListAdapter = new GsonAdapters.CollectionAdapter<>(actionAdapter, new GsonAdapters.ListFactory<>());
    }

    @Override
    public ActionCard read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        // Any non-object value, such as a string or an array, is consumed and read as null instead
        // of failing. This leaves the reader positioned at the next value.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ActionCard instance = new ActionCard();
        while (in.hasNext()) {
            String name = in.nextName();
            // Keys may arrive in any order. A repeated key overwrites the earlier value, and
            // unknown keys fall to the default branch.
            switch (name) {
                case "type": {
                    instance.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "subtitle": {
                    instance.subtitle = TypeAdapters.STRING.read(in);
                    break;
                }
                case "icon": {
                    instance.icon = iconAdapter.read(in);
                    break;
                }
                case "actions": {
                    instance.actions = actionListAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                }
            }
        }

        in.endObject();
        // This check runs only after the whole object has been consumed. Both {"subtitle":"x"} and
        // {"type":null} fail here, because the STRING adapter reads a JSON null as null.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter writer, ActionCard instance) throws IOException {
        if (null == instance) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("type");
        {
            String instanceField = instance.type;
            if (instanceField == null) {
                throw new IOException("type cannot be null");
            }
            TypeAdapters.STRING.write(writer, instanceField);
        }



        // Null optional fields go through nullValue. Whether the key then appears in the output
        // depends on the writer's serializeNulls setting: when it is off, both the name and the
        // value are dropped.
        writer.name("subtitle");
        {
            String instanceField = instance.subtitle;
            if (instanceField != null) {
                TypeAdapters.STRING.write(writer, instanceField);
            } else {
                writer.nullValue();
            }
        }


        writer.name("icon");
        {
            Page instanceField = instance.icon;
            if (instanceField != null) {
                iconAdapter.write(writer, instanceField);
            } else {
                writer.nullValue();
            }
        }


        writer.name("actions");
        {
            List<ValueWrapper<ButtonData>> instanceField = instance.actions;
            if (instanceField != null) {
                actionListAdapter.write(writer, instanceField);
            } else {
                writer.nullValue();
            }
        }


        writer.endObject();
    }
}
