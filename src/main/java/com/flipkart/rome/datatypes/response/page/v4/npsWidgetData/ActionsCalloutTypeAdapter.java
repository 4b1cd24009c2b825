/*
 * Converts NpsActionsCallout objects to and from JSON objects with two keys, "actions" and
 * "callout", for Gson. The constructor fetches a Gson adapter for ValueWrapper<SponsoredItem> and
 * wraps it in a list adapter for "actions". It also fetches an adapter for
 * ValueWrapper<ItemCollection> for "callout". read and write hand each field's value to these
 * adapters. "actions" is required in both directions, so read and write each throw IOException
 * when it is null, while "callout" may be absent or null.
 */
package com.flipkart.rome.datatypes.response.page.v4.npsWidgetData;

import app.catalog.ItemCollection;
import app.catalog.SponsoredItem;
import screen.NpsActionsCallout;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;
import adapters.CommonAdapters;

import java.io.IOException;
import java.util.List;

public final class ActionsCalloutTypeAdapter extends TypeAdapter<NpsActionsCallout> {
    private final TypeAdapter<ValueWrapper<SponsoredItem>> actionsListAdapter;
    /**
     * List adapter built over actionsListAdapter; it handles the "actions" array, passing each
     * element through the element adapter.
     */
    private final TypeAdapter<List<ValueWrapper<SponsoredItem>>> calloutAdapter;
    private final TypeAdapter<ValueWrapper<ItemCollection>> calloutActionAdapter;

    static {
        TypeToken.get(NpsActionsCallout.class);
    }

    public ActionsCalloutTypeAdapter(Gson gson) {
        TypeToken actionsToken = TypeToken.getParameterized(ValueWrapper.class, SponsoredItem.class);
        TypeToken calloutToken = TypeToken.getParameterized(ValueWrapper.class, ItemCollection.class);

        this.actionsListAdapter = gson.getAdapter(actionsToken);
        this.calloutAdapter = new CommonAdapters.ListAdapter<>(this.actionsListAdapter, new CommonAdapters.ArrayListFactory<>());
        this.calloutActionAdapter = gson.getAdapter(calloutToken);

    }

    @Override
    public NpsActionsCallout read(JsonReader in) throws IOException {
        final JsonToken token = in.peek();

        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        NpsActionsCallout npsActionsCallout = new NpsActionsCallout();
        while (in.hasNext()) {
            final String name = in.nextName();

            switch (name) {
                case "actions":
                    npsActionsCallout.actions = this.calloutAdapter.read(in);
                    break;
                case "callout":
                    npsActionsCallout.callout = this.calloutActionAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // This runs after the whole object is consumed, so a missing key and a key whose list
        // adapter gave null are rejected alike; for example, {"callout":{}} ends here with an
        // IOException.
        if (npsActionsCallout.actions == null) {
            throw new IOException("actions cannot be null");
        }
        return npsActionsCallout;
    }

    @Override
    public void write(JsonWriter out, NpsActionsCallout npsActionsCallout) throws IOException {
        if (null == npsActionsCallout) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("actions");

        // By now beginObject and the "actions" name are already on the writer, so when this
        // throws, the output holds an unfinished object.
        if (null == npsActionsCallout.actions) {
            throw new IOException("actions cannot be null");
        } else {
            this.calloutAdapter.write(out, (npsActionsCallout).actions);
        }


        out.name("callout");

        if (null != npsActionsCallout.callout) {
            this.calloutActionAdapter.write(out, (npsActionsCallout).callout);
        } else {
            out.nullValue();
        }


        out.endObject();
    }
}
