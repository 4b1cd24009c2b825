/*
 * Converts a SectionData model to and from a JSON object for Gson. The constructor asks the given
 * Gson once for the nested adapters, one for user details and one for each referral cycle element,
 * and wraps the element adapter into a list adapter; read and write then reuse all three on every
 * call. read accepts keys in any order, skips unknown ones and rejects an object that ends without
 * a "type". write always emits "type" first, then the other fields in a fixed order.
 */
package com.flipkart.rome.datatypes.response.page.v4.referral;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.CollectionAdapter;
import adapters.CommonAdapters.ListFactory;

import app.section.NameValueItem;
import app.section.SectionData;
import app.section.WidgetDataItem;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class ReferralDetailsTypeAdapter
        extends TypeAdapter<SectionData> {

    /**
     * Resolved from the NameValueItem token, so whatever adapter the given Gson holds for that
     * type parses and writes the nested "userDetails" object.
     */
    private final TypeAdapter<NameValueItem> userDetailsAdapter;
    private final TypeAdapter<WidgetDataItem> referralCycleDetailAdapter;
    /**
     * Wraps referralCycleDetailAdapter, so it must be built after that field is set; it handles
     * the "referralCycleDetails" array as a whole, with each entry going through the element
     * adapter.
     */
    private final TypeAdapter<List<WidgetDataItem>> referralCycleDetailsAdapter;

    static {
        // Resolves the model's type token; the token itself is not kept.
        TypeToken.get(SectionData.class);
    }

    public ReferralDetailsTypeAdapter(final Gson gson) {
        userDetailsAdapter = gson.getAdapter(ReferralUserTypeAdapter.TYPE_TOKEN);
        referralCycleDetailAdapter = gson.getAdapter(ReferralStatusAdapter.typeToken);
        referralCycleDetailsAdapter = new CollectionAdapter<>(referralCycleDetailAdapter, new ListFactory<WidgetDataItem>());
    }


    @Override
           public SectionData read(final JsonReader in)
            throws IOException {
        // Peeking leaves the token unconsumed, so each branch below can consume it in its own way.
        final JsonToken peek = in.peek();

        if (null == peek) {
            in.skipValue();
            return null;
        }

        switch (peek) {
            case NULL:
                in.nextNull();
                return null;
            case BEGIN_OBJECT:
                in.beginObject();
                final SectionData value = new SectionData();
                while (in.hasNext()) {
                    final String name = in.nextName();
                    // Keys may come in any order; if one repeats, the later value overwrites the
                    // earlier one.
                    switch (name) {
                        case "referralCycleDetails":
                            value.referralCycleDetails = referralCycleDetailsAdapter.read(in);
                            break;
                        case "referrerUserId":
                            value.referrerUserId = TypeAdapters.STRING.read(in);
                            break;
                        case "expandable":
                            // Gson's boolean adapter also accepts a string such as "true" and
                            // returns null for a JSON null, so expandable may stay null.
                            value.expandable = TypeAdapters.BOOLEAN.read(in);
                            break;
                        case "referralStatus":
                            value.referralStatus = TypeAdapters.STRING.read(in);
                            break;
                        case "referralStatusText":
                            value.referralStatusText = TypeAdapters.STRING.read(in);
                            break;
                        case "referralStartDate":
                            value.referralStartDate = TypeAdapters.STRING.read(in);
                            break;
                        case "type":
                            value.type = TypeAdapters.STRING.read(in);
                            break;
                        case "referralId":
                            value.referralId = TypeAdapters.STRING.read(in);
                            break;
                        case "userDetails":
                            value.userDetails = userDetailsAdapter.read(in);
                            break;
                        // An unknown key is skipped together with its whole value, nested arrays
                        // and objects included.
                        default:
                            in.skipValue();
                            break;
                    }
                }
                in.endObject();
                // Checked only once the object is fully consumed, so both a missing key and
                // "type": null fail; e.g. {"referralId":"r1"} throws, while {"type":"x"} returns a
                // model with every other field null.
                if (value.type == null) {
                    throw new IOException("type cannot be null");
                }
                return value;
            // A string, number, boolean or array where an object is expected is skipped whole and
            // read as null rather than failing.
            default:
                in.skipValue();
                break;
        }

        return null;
    }

    @Override
    public void write(final JsonWriter out, final SectionData value)
            throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // type is mandatory on output too; with a null type the method throws after the key name
        // is handed to the writer but before any other field is written.
        out.name("type");
        if(value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }
        // Unset optional fields are passed to the writer as null; whether the key then shows up in
        // the output depends on the writer's null-serialization setting.
        out.name("referralId");
        if(value.referralId != null) {
            TypeAdapters.STRING.write(out, value.referralId);
        } else {
            out.nullValue();
        }
        out.name("referralStatus");
        if(value.referralStatus != null) {
            TypeAdapters.STRING.write(out, value.referralStatus);
        } else {
            out.nullValue();
        }
        out.name("referralStartDate");
        if(value.referralStartDate != null) {
            TypeAdapters.STRING.write(out, value.referralStartDate);
        } else {
            out.nullValue();
        }
        out.name("referrerUserId");
        if(value.referrerUserId != null) {
            TypeAdapters.STRING.write(out, value.referrerUserId);
        } else {
            out.nullValue();
        }
        out.name("referralStatusText");
        if(value.referralStatusText != null) {
            TypeAdapters.STRING.write(out, value.referralStatusText);
        } else {
            out.nullValue();
        }
        out.name("expandable");
        if(value.expandable != null) {
            TypeAdapters.BOOLEAN.write(out, value.expandable);
        } else {
            out.nullValue();
        }

        out.name("userDetails");
        if(value.userDetails != null) {
            userDetailsAdapter.write(out, value.userDetails);
        } else {
            out.nullValue();
        }
        out.name("referralCycleDetails");
        if(value.referralCycleDetails != null) {
            referralCycleDetailsAdapter.write(out, value.referralCycleDetails);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
