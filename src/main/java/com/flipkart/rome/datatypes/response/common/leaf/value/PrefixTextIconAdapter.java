/*
 * Reads and writes PrefixedIconTextModel as a JSON object. The constructor looks up three delegate
 * adapters from Gson: one for address information (typed Bundle2), one for styled text (Action)
 * and one for the icon (Page). read dispatches each known key to its delegate and skips the rest,
 * and write emits the same keys in a fixed order. Only "type" is required; every other field may
 * be null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.catalog.Bundle2;
import app.model4.Action;
import app.model4.Page;
import app.model4.PrefixedIconTextModel;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.AddressInfoTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class PrefixTextIconAdapter extends TypeAdapter<PrefixedIconTextModel> {
    static {
        // The token created here is discarded; this class keeps no typeToken field for lookups.
        TypeToken.get(PrefixedIconTextModel.class);
    }

    public PrefixTextIconAdapter(Gson gson) {
        // AddressInfoTypeAdapter.typeToken resolves to a TypeAdapter<Bundle2>, which is what the
        // addressInfo field holds.
        addressInfoAdapter = gson.getAdapter(AddressInfoTypeAdapter.typeToken);
        prefixTextAdapter = gson.getAdapter(StyledTextAdapter.typeToken);
        iconAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
    }

    private final TypeAdapter<Bundle2> addressInfoAdapter;
    /**
     * prefixTextAdapter serves both "prefixText" and "tooltipPrefixText", which are both Action
     * values, so one lookup covers two fields.
     */
    private final TypeAdapter<Action> prefixTextAdapter;
    private final TypeAdapter<Page> iconAdapter;

    @Override
    public PrefixedIconTextModel read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        // JSON null gives null; any other non-object value is skipped and gives null rather than
        // failing.
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        /** begin type checking **/
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            PrefixedIconTextModel instance = new PrefixedIconTextModel();
            while (in.hasNext()) {
                // Order of keys is free. A duplicate key keeps its last value, and an unknown key
                // is consumed by skipValue so the loop stays aligned on names.
                switch (in.nextName()) {
                    case "type":
                        instance.type = TypeAdapters.STRING.read(in);
                        break;
                    case "addressInfo":
                        instance.addressInfo = addressInfoAdapter.read(in);
                        break;
                    case "prefixText":
                        instance.prefixText = prefixTextAdapter.read(in);
                        break;
                    case "tooltipPrefixText":
                        instance.tooltipPrefixText = prefixTextAdapter.read(in);
                        break;
                    case "icon":
                        instance.icon = iconAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            // The check runs after the whole object is consumed. For example, {"icon":{}} is read
            // completely and then rejected, as is an explicit "type": null.
            if (null == instance.type) {
                throw new IOException("type cannot be null");
            }
            return instance;
        }
    }

    @Override
    @SuppressWarnings("Duplicates")
    public void write(JsonWriter out, PrefixedIconTextModel instance) throws IOException {
        if (null == instance) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Writing "type" first, and failing if it is null, gives the same rule as read. The name
        // is already out when the exception fires, leaving the writer mid-object.
        out.name("type");
        if (null != instance.type) {
            TypeAdapters.STRING.write(out, instance.type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("addressInfo");
        if (null != instance.addressInfo) {
            addressInfoAdapter.write(out, instance.addressInfo);
        } else {
            out.nullValue();
        }
        out.name("prefixText");
        if (null != instance.prefixText) {
            prefixTextAdapter.write(out, instance.prefixText);
        } else {
            out.nullValue();
        }
        out.name("tooltipPrefixText");
        // The tooltip text is written through the same delegate as prefixText, so both keys share
        // one JSON shape.
        if (null != instance.tooltipPrefixText) {
            prefixTextAdapter.write(out, instance.tooltipPrefixText);
        } else {
            out.nullValue();
        }
        out.name("icon");
        if (null != instance.icon) {
            iconAdapter.write(out, instance.icon);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
