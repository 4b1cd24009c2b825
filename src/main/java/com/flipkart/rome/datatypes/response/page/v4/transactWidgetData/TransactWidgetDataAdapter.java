/*
 * Converts RemoveItemConfirmationWidgetData to and from JSON objects with six properties, and
 * requires title and actions in both directions. Element adapters for icons, actions, callouts and
 * items come from the Gson instance, and the three list properties wrap their element adapter in
 * CommonAdapters.ListAdapter. Reading skips unknown keys and returns null for null or non-object
 * input, and it checks required fields only after the whole object has been consumed. Writing
 * emits every property name and throws IOException when a required value is null.
 */
package com.flipkart.rome.datatypes.response.page.v4.transactWidgetData;

import adapters.CommonAdapters;

import wrapper.ValueWrapper;

import app.ui.CalloutData;
import app.ui.DetailedRecord;
import app.ui.ImageComponent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.flipkart.rome.datatypes.response.page.v4.transactWidgetData.value.ListingValueTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import transact.RemoveItemConfirmationWidgetData;

import widgetvalue.ListingWidgetValue;

import java.io.IOException;
import java.util.List;

public final class TransactWidgetDataAdapter extends TypeAdapter<RemoveItemConfirmationWidgetData> {
    private final TypeAdapter<ImageComponent> iconAdapter;
    /**
     * Element adapter for a single action; actionsListAdapter delegates to it for each list entry.
     */
    private final TypeAdapter<ValueWrapper<DetailedRecord>> actionAdapter;
    private final TypeAdapter<List<ValueWrapper<DetailedRecord>>> actionsListAdapter;
    private final TypeAdapter<CalloutData> calloutAdapter;
    private final TypeAdapter<List<CalloutData>> calloutsListAdapter;
    private final TypeAdapter<ListingWidgetValue> itemAdapter;
    private final TypeAdapter<List<ListingWidgetValue>> itemsListAdapter;

    public static final TypeToken<RemoveItemConfirmationWidgetData> TYPE_TOKEN = TypeToken.get(RemoveItemConfirmationWidgetData.class);

    public TransactWidgetDataAdapter(Gson context) {
        // A parameterized token makes Gson resolve an adapter for ValueWrapper<DetailedRecord>
        // rather than for raw ValueWrapper.
        TypeToken valueWrapperDetailedRecordTypeToken = TypeToken.getParameterized(ValueWrapper.class, DetailedRecord.class);
        this.iconAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
        this.actionAdapter = context.getAdapter(valueWrapperDetailedRecordTypeToken);
        // Built directly rather than fetched from Gson, so list handling follows
        // CommonAdapters.ListAdapter with an ArrayListFactory. Callouts and items use the same
        // pattern.
        this.actionsListAdapter = new CommonAdapters.ListAdapter<>(this.actionAdapter, new CommonAdapters.ArrayListFactory<ValueWrapper<DetailedRecord>>());
        this.calloutAdapter = context.getAdapter(TextTypeAdapter.typeToken);
        this.calloutsListAdapter = new CommonAdapters.ListAdapter<>(calloutAdapter, new CommonAdapters.ArrayListFactory<CalloutData>());
        this.itemAdapter = context.getAdapter(ListingValueTypeAdapter.TYPE_TOKEN);
        this.itemsListAdapter = new CommonAdapters.ListAdapter<>(itemAdapter, new CommonAdapters.ArrayListFactory<ListingWidgetValue>());
    }

    @Override
    public RemoveItemConfirmationWidgetData read(JsonReader reader) throws IOException {
        // A JSON null is consumed and yields null, and any other non-object value is skipped and
        // yields null. In both cases the required-field checks never run, so a caller can receive
        // null even though title and actions are mandatory.
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        RemoveItemConfirmationWidgetData widgetData = new RemoveItemConfirmationWidgetData();
        while (reader.hasNext()) {
            String key;
            // A repeated key overwrites the earlier value, and an unknown key has its whole value
            // skipped, including nested content.
            switch (key = reader.nextName()) {
                case "title":
                    widgetData.title = TypeAdapters.STRING.read(reader);
                    continue;
                case "subtitle":
                    widgetData.subtitle = TypeAdapters.STRING.read(reader);
                    continue;
                case "icon":
                    widgetData.icon = this.iconAdapter.read(reader);
                    continue;
                case "actions":
                    widgetData.actions = this.actionsListAdapter.read(reader);
                    continue;
                case "callouts":
                    widgetData.callouts = this.calloutsListAdapter.read(reader);
                    continue;
                case "items":
                    widgetData.items = this.itemsListAdapter.read(reader);
                    continue;
                default:
                    reader.skipValue();
                    continue;
            }
        }
        // The checks run only after endObject, so the reader is already past this object when a
        // missing field is reported. For example, {"actions":[]} is parsed fully and then fails
        // with "title cannot be null"; a title given as JSON null fails the same way.
        reader.endObject();
        if (widgetData.title == null) {
            throw new IOException("title cannot be null");
        }
        if (widgetData.actions == null) {
            throw new IOException("actions cannot be null");
        }
        return widgetData;
    }

    @Override
    public void write(JsonWriter writer, RemoveItemConfirmationWidgetData model) throws IOException {
        if (model == null) {
            writer.nullValue();
            return;
        }
        // title and actions are required. A null value for either throws IOException after its
        // property name has already been written to the writer.
        writer.beginObject();
        writer.name("title");
        String title = model.title;
        if (title != null) {
        } else {
            throw new IOException("title cannot be null");
        }
        TypeAdapters.STRING.write(writer, title);
        writer.name("subtitle");
        String subtitle = model.subtitle;
        if (subtitle != null) {
            TypeAdapters.STRING.write(writer, subtitle);
        } else {
            writer.nullValue();
        }
        writer.name("icon");
        ImageComponent icon = model.icon;
        if (icon != null) {
            iconAdapter.write(writer, icon);
        } else {
            writer.nullValue();
        }
        writer.name("actions");
        List<ValueWrapper<DetailedRecord>> actions = model.actions;
        if (actions != null) {
        } else {
            throw new IOException("actions cannot be null");
        }
        actionsListAdapter.write(writer, actions);
        // An absent optional property is still written by name with a JSON null value, so the
        // output always has all six keys.
        writer.name("callouts");
        List<CalloutData> callouts = model.callouts;
        if (callouts != null) {
            calloutsListAdapter.write(writer, callouts);
        } else {
            writer.nullValue();
        }
        writer.name("items");
        List<ListingWidgetValue> items = model.items;
        if (items != null) {
            itemsListAdapter.write(writer, items);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
