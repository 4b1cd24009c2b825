/*
 * Maps the JSON members userMembershipState, memberSince and flipkartLogoAction onto MetaRecord's
 * token, label and location fields. The location value goes through the NavigationData adapter
 * that Gson supplies for ActionTypeAdapter.ACTION_TYPE_TOKEN, looked up once in the constructor,
 * while the two strings use Gson's built-in STRING adapter. userMembershipState is required in
 * both directions; the other two may be null.
 */
package com.flipkart.rome.datatypes.response.user.state.lockin;

import app.cart.model.NavigationData;
import app.model.meta.MetaRecord;
import com.flipkart.rome.datatypes.response.common.ActionTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LockinStateTypeAdapter extends TypeAdapter<MetaRecord> {

    /**
     * Public so other adapters, such as the UserState adapter, can ask Gson for this adapter by
     * type.
     */
    public static final TypeToken<MetaRecord> typeToken = TypeToken.get(MetaRecord.class);
    private final TypeAdapter<NavigationData> flipkartLogoActionAdapter;

    public LockinStateTypeAdapter(Gson context) {
        this.flipkartLogoActionAdapter = context.getAdapter(ActionTypeAdapter.ACTION_TYPE_TOKEN);
    }

    @Override
    public MetaRecord read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        MetaRecord instance = new MetaRecord();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "userMembershipState":
                    instance.token = TypeAdapters.STRING.read(in);
                    break;
                case "memberSince":
                    instance.label = TypeAdapters.STRING.read(in);
                    break;
                case "flipkartLogoAction":
                    instance.location = this.flipkartLogoActionAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Checked only after the whole object is consumed, so key order does not matter; a missing
        // key and an explicit null both end here.
        if (instance.token == null) {
            throw new IOException("userMembershipState cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter out, MetaRecord instance) throws IOException {
        if (instance != null) {
            out.beginObject();
            out.name("userMembershipState");

                String userMembershipState = instance.token;
                // The name has already been written when this throws, so the writer is left inside
                // an unfinished object.
                if (userMembershipState == null) {
                    throw new IOException("userMembershipState cannot be null");
                }
                TypeAdapters.STRING.write(out, userMembershipState);
            out.name("flipkartLogoAction");

                NavigationData flipkartLogoAction = instance.location;
                // Absent values are written as explicit null, so every written object carries all
                // three keys, in an order that differs from the read switch but that the reader
                // does not depend on.
                if (flipkartLogoAction != null) {
                    this.flipkartLogoActionAdapter.write(out, flipkartLogoAction);
                } else {
                    out.nullValue();
                }
            out.name("memberSince");

                String memberSince = instance.label;
                if (memberSince != null) {
                    TypeAdapters.STRING.write(out, memberSince);
                } else {
                    out.nullValue();
                }
            out.endObject();
        } else {
            out.nullValue();
        }
    }

}
