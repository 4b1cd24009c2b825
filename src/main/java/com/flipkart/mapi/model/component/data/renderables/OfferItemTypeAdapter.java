/*
 * Streams OfferItem to and from JSON field by field. read accepts keys in any order, skips unknown
 * ones and then demands the inherited type. write emits every field in a fixed order, nulls
 * included, and also demands type. The JSON key id maps to the offerId field in both directions.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class OfferItemTypeAdapter extends TypeAdapter<OfferItem> {
    private static final TypeToken<OfferItem> typeToken = TypeToken.get(OfferItem.class);

    public OfferItemTypeAdapter(Gson context) {
    }

    @Override
    public OfferItem read(final JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Anything other than an object or null, for example an array, is consumed and read as
        // null rather than raising an error.
        if (!(JsonToken.BEGIN_OBJECT == token)) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final OfferItem ret = new OfferItem();
        while (in.hasNext()) {
            final String nextName = in.nextName();
            switch (nextName) {
                case "type":
                    ret.type = TypeAdapters.STRING.read(in);
                    break;
                case "actionAvailable":
                    // The field's current value, false on a new OfferItem, is handed to
                    // CommonAdapters.BooleanAdapter.read as the second argument.
                    ret.actionAvailable = CommonAdapters.BooleanAdapter.read(in, ret.actionAvailable);
                    break;
                case "description":
                    ret.description = TypeAdapters.STRING.read(in);
                    break;
                case "iconUrl":
                    ret.iconUrl = TypeAdapters.STRING.read(in);
                    break;
                // The wire name is id, and it must match the name used in write, or round-trips
                // lose the identifier.
                case "id":
                    ret.offerId = TypeAdapters.STRING.read(in);
                    break;
                case "title":
                    ret.title = TypeAdapters.STRING.read(in);
                    break;
                case "subTitle":
                    ret.subTitle = TypeAdapters.STRING.read(in);
                    break;
                case "tncAvailable":
                    ret.tncAvailable = CommonAdapters.BooleanAdapter.read(in, ret.tncAvailable);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Validated after endObject, so the whole object is consumed first; for example
        // {"title":"x"} with no type fails here.
        if (ret.type == null) throw new IOException("type cannot be null");
        return ret;
    }

    @Override
    public void write(final JsonWriter out, final OfferItem value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // The type key has already been written when this throws, leaving the writer inside an
        // unfinished object whose output should not be used.
        if (value.type == null) throw new IOException("type cannot be null");
        TypeAdapters.STRING.write(out, value.type);

        out.name("actionAvailable");
        out.value(value.actionAvailable);

        out.name("description");
        // Absent strings are written as explicit JSON null, so the output always carries all eight
        // keys.
        if (value.description != null) {
            TypeAdapters.STRING.write(out, value.description);
        } else out.nullValue();

        out.name("iconUrl");
        if (value.iconUrl != null) {
            TypeAdapters.STRING.write(out, value.iconUrl);
        } else out.nullValue();

        out.name("id");
        if (value.offerId != null) {
            TypeAdapters.STRING.write(out, value.offerId);
        } else out.nullValue();

        out.name("title");
        if (value.title != null) {
            TypeAdapters.STRING.write(out, value.title);
        } else out.nullValue();

        out.name("subTitle");
        if (value.subTitle != null) {
            TypeAdapters.STRING.write(out, value.subTitle);
        } else out.nullValue();

        out.name("tncAvailable");
        // Primitive flags are always written as true or false, never null.
        out.value(value.tncAvailable);

        out.endObject();
    }

}
