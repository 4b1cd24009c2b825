/*
 * Streams a CyvaLorConfig to and from JSON without reflection. The constructor asks the Gson
 * context for the RenderableAction adapter once and keeps it, so every read and write of
 * homePageAction goes through that shared instance. toolTip goes through
 * CommonAdapters.JSON_OBJECT, and cyvaLorEnabled goes through CommonAdapters.BooleanAdapter. read
 * builds a fresh object for each JSON object, and write always emits all three keys in a fixed
 * order.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import java.io.IOException;

/**
 * The actual TypeAdapter for the POJO CyvaLorConfig.
 */
public final class CyvaLorConfigTypeAdapter extends com.google.gson.TypeAdapter<CyvaLorConfig> {

    public static final com.google.gson.reflect.TypeToken<CyvaLorConfig> TYPE_TOKEN = com.google.gson.reflect.TypeToken.get(CyvaLorConfig.class);
    private final com.google.gson.TypeAdapter<com.flipkart.mapi.model.component.data.renderables.RenderableAction> homePageActionAdapter;

    public CyvaLorConfigTypeAdapter(com.google.gson.Gson context) {
        this.homePageActionAdapter = context.getAdapter(com.google.gson.reflect.TypeToken.get(com.flipkart.mapi.model.component.data.renderables.RenderableAction.class));
    }


    @Override
    public CyvaLorConfig read(final com.google.gson.stream.JsonReader in) throws IOException {
        com.google.gson.stream.JsonToken peek = in.peek();
        // A JSON null is consumed rather than just peeked, so the reader moves past it and the
        // caller gets null.
        if (com.google.gson.stream.JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // Any other non-object token, such as a string or array, is skipped whole and also yields
        // null, so a malformed config value does not stop parsing of the enclosing document.
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        CyvaLorConfig guided_nav_config = new CyvaLorConfig();

        while (in.hasNext()) {
            String next_name = in.nextName();
            switch (next_name) {
                case "cyvaLorEnabled": {
                    // The field's current value, false on a fresh object, is passed in along with
                    // the reader.
                    guided_nav_config.cyvaLorEnabled = CommonAdapters.BooleanAdapter.read(in, guided_nav_config.cyvaLorEnabled);
                    break;
                }
                case "homePageAction": {
                    guided_nav_config.homePageAction = homePageActionAdapter.read(in);
                    break;
                }
                case "toolTip": {
                    guided_nav_config.toolTip = CommonAdapters.JSON_OBJECT.read(in);
                    break;
                }
                // Unknown keys are skipped, and a key seen twice keeps the last value read.
                default: in.skipValue();
            }
        }
        in.endObject();
        return guided_nav_config;
    }

    @Override
    public void write(final com.google.gson.stream.JsonWriter out, final CyvaLorConfig guided_nav_config) throws IOException {
        if (guided_nav_config == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("cyvaLorEnabled");
        out.value(guided_nav_config.cyvaLorEnabled);


        out.name("homePageAction");
        com.flipkart.mapi.model.component.data.renderables.RenderableAction home_page_action = guided_nav_config.homePageAction;
        if (home_page_action != null) {
            homePageActionAdapter.write(out, home_page_action);
        } else {
            out.nullValue();
        }

        out.name("toolTip");
        com.google.gson.JsonObject tool_tip = guided_nav_config.toolTip;
        if (tool_tip != null) {
            CommonAdapters.JSON_OBJECT.write(out, tool_tip);
        } else {
            out.nullValue();
        }


        out.endObject();
    }
}
