/*
 * Converts ComponentData to and from JSON using eight delegate adapters taken from Gson at
 * construction: a string-list adapter for labels, five Boolean adapters for the flag fields, a
 * ProductSelectionData adapter for action and a ComponentEntry-list adapter for entries. read
 * fills a fresh instance key by key. write emits all eight keys in one fixed order that does not
 * depend on the input order.
 */
package com.flipkart.mapi.model.component.data.renderables.attach;

import com.flipkart.mapi.model.component.data.renderables.ProductSelectionData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import component.entry.ComponentEntry;
import component.model.ComponentData;
import java.io.IOException;
import java.util.List;

/**
 * Reads and writes ComponentData, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ComponentDataTypeAdapter extends TypeAdapter<ComponentData> {

    public static final TypeToken<ComponentData> TYPE_TOKEN = TypeToken.get(ComponentData.class);

    private final TypeAdapter<List<String>> labelsAdapter;
    private final TypeAdapter<Boolean> expandedAdapter;
    private final TypeAdapter<Boolean> enabledAdapter;
    private final TypeAdapter<Boolean> requiredAdapter;
    private final TypeAdapter<Boolean> hiddenAdapter;
    private final TypeAdapter<Boolean> collapsibleAdapter;
    /**
     * The action key is read and written with the ProductSelectionData adapter, so its JSON is
     * interpreted using that type's keys.
     */
    private final TypeAdapter<ProductSelectionData> actionAdapter;
    private final TypeAdapter<List<ComponentEntry>> entriesAdapter;

    public ComponentDataTypeAdapter(Gson gson) {
        labelsAdapter = gson.getAdapter(new TypeToken<List<String>>() {});
        expandedAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        enabledAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        requiredAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        hiddenAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        collapsibleAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        actionAdapter = gson.getAdapter(TypeToken.get(ProductSelectionData.class));
        // The anonymous TypeToken preserves the element type, which lets Gson build ComponentEntry
        // elements instead of untyped maps.
        entriesAdapter = gson.getAdapter(new TypeToken<List<ComponentEntry>>() {});
    }

    @Override
    public ComponentData read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // An array or primitive at this position is skipped in full and read returns null, leaving
        // the reader just after that value.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ComponentData instance = new ComponentData();
        while (in.hasNext()) {
            String name = in.nextName();
            // Null-valued keys are dropped here, so a delegate's read is only called on non-null
            // JSON; {"hidden": null} leaves hidden at whatever ComponentData's constructor set.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "labels":
                    instance.labels = labelsAdapter.read(in);
                    continue;
                case "expanded":
                    instance.expanded = expandedAdapter.read(in);
                    continue;
                case "enabled":
                    instance.enabled = enabledAdapter.read(in);
                    continue;
                case "required":
                    instance.required = requiredAdapter.read(in);
                    continue;
                case "hidden":
                    instance.hidden = hiddenAdapter.read(in);
                    continue;
                case "collapsible":
                    instance.collapsible = collapsibleAdapter.read(in);
                    continue;
                case "action":
                    instance.action = actionAdapter.read(in);
                    continue;
                case "entries":
                    instance.entries = entriesAdapter.read(in);
                    continue;
            }
            // Only unmatched keys reach this line, because every case ends in continue. Without
            // the skip, the unread value would sit where a name is expected and nextName would
            // throw.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ComponentData value) throws IOException {
        // A null ComponentData becomes a JSON null, which read maps back to null.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Each key is named before its delegate writes, and nulls are passed through unchanged, so
        // a null field yields a null value, or no key at all when the writer drops nulls.
        out.name("labels");
        labelsAdapter.write(out, value.labels);
        out.name("expanded");
        expandedAdapter.write(out, value.expanded);
        out.name("enabled");
        enabledAdapter.write(out, value.enabled);
        out.name("required");
        requiredAdapter.write(out, value.required);
        out.name("hidden");
        hiddenAdapter.write(out, value.hidden);
        out.name("collapsible");
        collapsibleAdapter.write(out, value.collapsible);
        out.name("action");
        actionAdapter.write(out, value.action);
        out.name("entries");
        entriesAdapter.write(out, value.entries);
        out.endObject();
    }
}
