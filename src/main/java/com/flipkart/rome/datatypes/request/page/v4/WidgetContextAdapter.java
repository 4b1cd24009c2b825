/*
 * Reads and writes PageDataHolder as an object whose only recognised key, "widgetContext", holds a
 * MetaData converted by the Gson adapter found for WidgetRequestTypeAdapter.typeToken. The field
 * is required in both directions: read fails when data ends up null, and write refuses a null data
 * field.
 */
package com.flipkart.rome.datatypes.request.page.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.model.page2.MetaData;
import app.model.page2.PageDataHolder;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class WidgetContextAdapter extends TypeAdapter<PageDataHolder> {

    /**
     * Looked up once in the constructor, and shared by read and write.
     */
    private final TypeAdapter<MetaData> widgetContextAdapter;

    static {
        TypeToken.get(PageDataHolder.class);
    }

    public WidgetContextAdapter(final Gson context) {
        widgetContextAdapter = context.getAdapter(WidgetRequestTypeAdapter.typeToken);
    }

    @Override
    public PageDataHolder read(final JsonReader in) throws IOException {
        PageDataHolder __instance = null;
        // Only an object produces an instance. A JSON null or any other token gives null without
        // reaching the required-field check.
        switch (in.peek()) {
            case BEGIN_OBJECT:
                in.beginObject();
                __instance = new PageDataHolder();
                while (in.hasNext()) {
                    final String __key = in.nextName();
                    switch (__key) {
                        case "widgetContext":
                            __instance.data = widgetContextAdapter.read(in);
                            break;

                        // Keys other than "widgetContext" are skipped, so {"other":1} is consumed
                        // and then fails the check below.
                        default:
                            // Read a token, and throw it away.
                            in.skipValue();
                            break;
                    }
                }
                in.endObject();
                break;
            case NULL:
                in.nextNull();
                return null;
            default:
                // Read a token, and throw it away.
                in.skipValue();
                return null;
        }
        // For example, {} fails, and {"widgetContext":{...}} passes only when the nested adapter
        // returns a non-null MetaData.
        if(__instance.data==null) throw new IOException("widgetContext cannot be null");

        return __instance;
    }

    @Override
    @SuppressWarnings({"unchecked", "RedundantCast"})
    public void write(final JsonWriter out, final PageDataHolder __instance) throws IOException {
        if (__instance == null) {
            out.nullValue();
            return;
        }



        out.beginObject();
        out.name("widgetContext");
        // The exception is raised after the opening brace and the "widgetContext" name have
        // already gone to the writer.
        if (__instance.data != null) {widgetContextAdapter.write(out, __instance.data);} else throw new IOException("widgetContext cannot be null");
        out.endObject();

    }
}
