/*
 * Reads and writes WebViewDgEvent as a JSON object whose "nc" key holds the context info and whose
 * "e" key holds a list of JSON objects. The constructor resolves a ContextInfo adapter and a
 * JSONObject adapter from the supplied Gson and wraps the latter in a list adapter. read and write
 * then hand each field to these adapters.
 */
package com.flipkart.shopsy.datagovernance;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.ArrayListConstructor;
import adapters.CommonAdapters.ListAdapter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

public final class WebViewDgEvent$TypeAdapter extends TypeAdapter<WebViewDgEvent> {
        private final TypeAdapter<ArrayList<JSONObject>> jsonObjectListAdapter;
        private final TypeAdapter<ContextInfo> contextInfoAdapter;
        public static final TypeToken<WebViewDgEvent> TYPE_TOKEN = TypeToken.get(WebViewDgEvent.class);
        private final Gson gson;
        private final TypeAdapter<JSONObject> jsonObjectAdapter;

        public WebViewDgEvent$TypeAdapter(Gson gson) {
            this.gson = gson;
            TypeToken<JSONObject> _JSONObject_TypeToken = TypeToken.get(JSONObject.class);

            contextInfoAdapter = gson.getAdapter(ContextInfo$TypeAdapter.TYPE_TOKEN);
            jsonObjectAdapter = gson.getAdapter(_JSONObject_TypeToken);
            // Wraps the element adapter so each "e" array is read and written one element at a
            // time through jsonObjectAdapter, with ArrayListConstructor supplying the list
            // instance.
            jsonObjectListAdapter = new ListAdapter<>(jsonObjectAdapter, new ArrayListConstructor<JSONObject>());
        }

        @Override
        public WebViewDgEvent read(JsonReader reader) throws IOException {
            // A JSON null is consumed and mapped to a null event, so the reader moves past it.
            if (JsonToken.NULL == reader.peek()) {
                reader.nextNull();
                return null;
            }
            // Any other non-object value, such as an array or a string, is skipped whole and
            // yields null instead of throwing, which leaves the reader positioned after it.
            if (JsonToken.BEGIN_OBJECT != reader.peek()) {
                reader.skipValue();
                return null;
            }
            reader.beginObject();
            WebViewDgEvent webViewDgEvent = new WebViewDgEvent();
            while (reader.hasNext()) {
                String name = reader.nextName();

                switch (name) {

                    case "e":
                        webViewDgEvent.events = this.jsonObjectListAdapter.read(reader);
                        break;

                    case "nc":
                        webViewDgEvent.contextInfo = this.contextInfoAdapter.read(reader);
                        break;
                    // Unknown keys are skipped so that extra fields do not break parsing; keys
                    // that are absent leave their field null.
                    default:
                        reader.skipValue();
                        break;
                }

            }
            reader.endObject();
            return webViewDgEvent;
        }

        @Override
        public void write(JsonWriter writer, WebViewDgEvent instance) throws IOException {
            // A null event is written as a JSON null rather than as an empty object.
            if (instance == null) {
                writer.nullValue();
                return;
            }

            // "nc" is written before "e"; a null field goes through writer.nullValue instead of
            // its delegate adapter, so the delegates never receive null.
            writer.beginObject();
            writer.name("nc");
            if (instance.contextInfo != null) {
                this.contextInfoAdapter.write(writer, instance.contextInfo);
            } else {
                writer.nullValue();
            }
            writer.name("e");
            if (instance.events != null) {
                this.jsonObjectListAdapter.write(writer, instance.events);
            } else {
                writer.nullValue();
            }
            writer.endObject();
        }
 }
