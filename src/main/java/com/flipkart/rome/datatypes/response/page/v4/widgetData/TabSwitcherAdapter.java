/*
 * Maps a TabSwitcher to a JSON object with "backButton" holding a wrapped Page, and "leftTab" and
 * "rightTab" each holding a wrapped Header. The constructor builds the two parameterized
 * ValueWrapper types and asks Gson for their adapters. The two tabs share one adapter because they
 * have the same type. write emits all three keys in that order and writes null fields as JSON
 * null, and read fills a new TabSwitcher from whichever keys are present.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.model4.Header;
import app.model4.Page;
import widgets.TabSwitcher;
import wrapper.ValueWrapper;

public final class TabSwitcherAdapter extends TypeAdapter<TabSwitcher> {

    /**
     * Adapter for the wrapped Page stored in backButton.
     */
    private final TypeAdapter<ValueWrapper<Page>> backButtonAdapter;
    /**
     * Shared by leftTab and rightTab, which both hold a wrapped Header.
     */
    private final TypeAdapter<ValueWrapper<Header>> tabAdapter;

    // The type token is created but not kept.
    static {
        TypeToken.get(TabSwitcher.class);
    }

    public TabSwitcherAdapter(Gson gson) {
        // getParameterized builds the runtime types ValueWrapper<Page> and ValueWrapper<Header>,
        // and Gson selects adapters from those types. The raw TypeToken variables let the results
        // be assigned to the typed fields.
        TypeToken backButtonTypeToken = TypeToken.getParameterized(ValueWrapper.class, Page.class);
        TypeToken tabTypeToken = TypeToken.getParameterized(ValueWrapper.class, Header.class);
        this.backButtonAdapter = gson.getAdapter(backButtonTypeToken);
        this.tabAdapter = gson.getAdapter(tabTypeToken);
    }

    @Override
    public void write(JsonWriter out, TabSwitcher value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("backButton");
        if (value.backButton != null) {
            backButtonAdapter.write(out, value.backButton);
        } else {
            out.nullValue();
        }

        out.name("leftTab");
        if (value.leftTab != null) {
            tabAdapter.write(out, value.leftTab);
        } else {
            out.nullValue();
        }

        // rightTab is written with the same adapter as leftTab, so only the key distinguishes them
        // in the output.
        out.name("rightTab");
        if (value.rightTab != null) {
            tabAdapter.write(out, value.rightTab);
        } else {
            out.nullValue();
        }

        out.endObject();
    }

    @Override
    public TabSwitcher read(JsonReader in) throws IOException {
        JsonToken nextToken = in.peek();
        if (JsonToken.NULL == nextToken) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT == nextToken) {
            in.beginObject();
        } else {
            // A non-object token is consumed so the reader stays aligned for its caller, and null
            // is returned.
            in.skipValue();
            return null;
        }
        TabSwitcher res = new TabSwitcher();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "backButton":
                    res.backButton = backButtonAdapter.read(in);
                    break;
                case "leftTab":
                    res.leftTab = tabAdapter.read(in);
                    break;
                case "rightTab":
                    // A repeated tab key overwrites the earlier value. A missing one leaves the
                    // field as the new object holds it.
                    res.rightTab = tabAdapter.read(in);
                    break;
                default:
                    // Any other key is skipped, so extra fields are tolerated.
                    in.skipValue();
            }
        }
        in.endObject();
        return res;
    }
}
