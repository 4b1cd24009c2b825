/*
 * Converts WidgetDetails to and from a search-session JSON object. "type" is required, "sqid" and
 * "ssid" fill subtitle and title, and "disableSearchInfo" fills enabled. "imageContext" is handed
 * to the Gson adapter found for StyleInfoAdapter.TYPE_TOKEN and stored in action. That nested
 * adapter is looked up once in the constructor and used by both read and write. Read and write
 * each throw an IOException when type is absent or null.
 */
package com.flipkart.rome.datatypes.request.page.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.model.geometry.StyleInfo;
import app.model.page2.WidgetDetails;

import com.flipkart.rome.datatypes.response.page.v4.federator.StyleInfoAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class SearchSessionAdapter extends TypeAdapter<WidgetDetails> {


    /**
     * Converts the nested StyleInfo under "imageContext".
     */
    private final TypeAdapter<StyleInfo> federatorAdapter;
    public static final TypeToken<WidgetDetails> typeToken = TypeToken.get(WidgetDetails.class);
    public SearchSessionAdapter(final Gson context) {
        federatorAdapter = context.getAdapter(StyleInfoAdapter.TYPE_TOKEN);
    }

    @Override
    public WidgetDetails read(final JsonReader in) throws IOException {
        WidgetDetails __instance = null;
        switch (in.peek()) {
            case BEGIN_OBJECT:
                in.beginObject();
                __instance = new WidgetDetails();
                while (in.hasNext()) {
                    final String __key = in.nextName();
                    switch (__key) {
                        case "type":
                            __instance.type = TypeAdapters.STRING.read(in);
                            break;

                        // "sqid" fills subtitle and "ssid" fills title, and write keeps the same
                        // pairing, so the two must change together.
                        case "sqid":
                            __instance.subtitle = TypeAdapters.STRING.read(in);
                            break;

                        case "ssid":
                            __instance.title = TypeAdapters.STRING.read(in);
                            break;

                        case "imageContext":
                            __instance.action = federatorAdapter.read(in);
                            break;

                        case "disableSearchInfo":
                            // The JSON value is stored in enabled as it stands, with no inversion,
                            // so "disableSearchInfo":true gives enabled true. Gson's BOOLEAN
                            // adapter also maps a JSON null to null.
                            __instance.enabled = TypeAdapters.BOOLEAN.read(in);
                            break;

                        default:
                            in.skipValue();
                            break;
                    }
                }
                in.endObject();
                break;
            case NULL:
                in.nextNull();
                return null;
            // A non-object token is skipped and null is returned, with no required-field check.
            default:
                in.skipValue();
                return null;
        }



        // For example, {"ssid":"s1"} fails here even though title was set, and {"type":"search"}
        // alone passes.
        if(__instance.type==null) throw new IOException("type cannot be null");
        /**
         * Simple checks for improper or missing values in required fields.
         * Only primitives and Strings are validated, no further recursion
         * is done on complex objects
         */

        return __instance;
    }

    @Override
    @SuppressWarnings({"unchecked", "RedundantCast"})
    public void write(final JsonWriter out, final WidgetDetails __instance) throws IOException {
        if (__instance == null) {
            out.nullValue();
            return;
        }



        out.beginObject();
        out.name("type");
        // The exception is raised after the opening brace and the "type" name have already been
        // written.
        if (__instance.type != null) {TypeAdapters.STRING.write(out, __instance.type);} else throw new IOException("type cannot be null");

        out.name("ssid");
        if (__instance.title != null) {TypeAdapters.STRING.write(out, __instance.title);} else out.nullValue();

        out.name("sqid");
        if (__instance.subtitle != null) {TypeAdapters.STRING.write(out, __instance.subtitle);} else out.nullValue();


        out.name("disableSearchInfo");
        // A null enabled is written as JSON null, and a null action likewise on the next field.
        if (__instance.enabled != null) {TypeAdapters.BOOLEAN.write(out, __instance.enabled);} else out.nullValue();
        out.name("imageContext");

        if (__instance.action != null) {federatorAdapter.write(out, __instance.action);} else out.nullValue();
        out.endObject();

    }
}
