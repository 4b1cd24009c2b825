/*
 * Reads and writes StateWrapper, the top-level page request. "pageUri" fills name and is required,
 * while "pageContext", "locationContext" and "requestContext" are handed to the adapters Gson
 * returns for ItemState, NumericValues and BaseModel. Those three adapters are looked up once in
 * the constructor, so nested objects go through whatever that Gson instance has registered for
 * those types, which is PageContextAdapter and LocationContextAdapter when StagFactory is
 * registered. A missing or null pageUri makes both read and write fail with an IOException.
 */
package com.flipkart.rome.datatypes.request.page.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.model.page2.BaseModel;
import app.model.page2.ItemState;
import app.model.page2.NumericValues;
import app.model.page2.StateWrapper;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class PageRequestAdapter extends TypeAdapter<StateWrapper> {

    private final TypeAdapter<ItemState> pageContextAdapter;
    private final TypeAdapter<NumericValues> locationContextAdapter;
    private final TypeAdapter<BaseModel> requestContextAdapter;

    public static final TypeToken<StateWrapper> typeToken = TypeToken.get(StateWrapper.class);
    public PageRequestAdapter(final Gson context) {
        // BaseModel has no typeToken constant of its own here, so a token is built inline, and the
        // adapter is whatever Gson picks for that class.
        final TypeToken<BaseModel> requestContext = TypeToken.get(BaseModel.class);

        pageContextAdapter = context.getAdapter(PageContextAdapter.typeToken);
        locationContextAdapter = context.getAdapter(LocationContextAdapter.typeToken);
        requestContextAdapter = context.getAdapter(requestContext);
    }

    @Override
    public StateWrapper read(final JsonReader in) throws IOException {
        StateWrapper __instance = null;
        // Only an object produces an instance. A JSON null is consumed and any other token is
        // skipped, and both cases return null without an error.
        switch (in.peek()) {
            case BEGIN_OBJECT:
                in.beginObject();
                __instance = new StateWrapper();
                while (in.hasNext()) {
                    final String __key = in.nextName();
                    switch (__key) {
                        case "pageUri":
                            __instance.name = TypeAdapters.STRING.read(in);
                            break;
                        case "pageContext":
                            // Null handling for the nested value is left to the nested adapter.
                            // PageContextAdapter, for example, returns null for a JSON null, which
                            // leaves state null.
                            __instance.state = pageContextAdapter.read(in);
                            break;
                        case "locationContext":
                            __instance.counts = locationContextAdapter.read(in);
                            break;
                        case "requestContext":
                            __instance.base = requestContextAdapter.read(in);
                            break;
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
        // Runs only after the whole object has been consumed, so {"pageContext":{...}} without
        // "pageUri" fails only once its nested contents have been parsed.
        if(__instance.name==null) throw new IOException("pageUri cannot be null");
        /**
         * Simple checks for improper or missing values in required fields.
         * Only primitives and Strings are validated, no further recursion
         * is done on complex objects
         */

        return __instance;
    }

    @Override
    @SuppressWarnings({"unchecked", "RedundantCast"})
    public void write(final JsonWriter out, final StateWrapper __instance) throws IOException {
        if (__instance == null) {
            out.nullValue();
            return;
        }



        out.beginObject();
        out.name("pageUri");
        // The exception comes after the opening brace and the "pageUri" name have already been
        // written.
        if (__instance.name != null) {TypeAdapters.STRING.write(out, __instance.name);} else throw new IOException("pageUri cannot be null");

        out.name("pageContext");
        // Absent nested parts are written as explicit nulls. For example, a StateWrapper with only
        // name "/home" set writes
        // {"pageUri":"/home","pageContext":null,"locationContext":null,"requestContext":null}.
        if (__instance.state != null) {pageContextAdapter.write(out, __instance.state);} else out.nullValue();

        out.name("locationContext");
        if (__instance.counts != null) {locationContextAdapter.write(out, __instance.counts);} else out.nullValue();

        out.name("requestContext");
        if (__instance.base != null) {requestContextAdapter.write(out, __instance.base);} else out.nullValue();
        out.endObject();

    }
}
