/*
 * Maps offers.Promotions to and from JSON as an object with a required type string, an optional
 * wrapped promotions image and optional bottom sheet data. Both nested values are delegated to
 * adapters fetched once from the Gson given to the constructor. StagFactory in this package
 * creates this adapter for offers.Promotions. Reading ignores unknown keys and requires type after
 * the object closes; writing emits all three keys with null for absent optional values.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.lockin.v3;

import app.ui.ImageComponent;

import varys.model.WidgetDataModel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.page.v4.lockin.WidgetDataModelTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class PromotionsTypeAdapter extends TypeAdapter<offers.Promotions> {

    private final TypeAdapter<wrapper.ValueWrapper<ImageComponent>> promotionsInfoAdapter;
    private final TypeAdapter<WidgetDataModel> bottomSheetInfoAdapter;

    // Token is resolved once when the class loads; the result is not kept.
    static {
        TypeToken.get(offers.Promotions.class);
    }

    /**
     * The wrapped-image token is built at run time because a parameterized type cannot be written
     * as a class literal; the bottom sheet adapter comes from the token published by
     * WidgetDataModelTypeAdapter.
     */
    public PromotionsTypeAdapter(Gson context) {
        TypeToken valueWrapperImageComponentTypeToken = TypeToken.getParameterized(wrapper.ValueWrapper.class, ImageComponent.class);
        promotionsInfoAdapter = context.getAdapter(valueWrapperImageComponentTypeToken);
        bottomSheetInfoAdapter = context.getAdapter(WidgetDataModelTypeAdapter.typeToken);
    }

    @Override
    public offers.Promotions read(JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            // A non-object token is consumed and read returns null, leaving the reader on the next
            // value.
            in.skipValue();
            return null;
        }

        final offers.Promotions promotionsInstance = new offers.Promotions();
        in.beginObject();
        while (in.hasNext()) {
            final String nextName = in.nextName();
            switch (nextName) {
                case "type": {
                    promotionsInstance.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "promotionsInfo": {
                    promotionsInstance.promotionsInfo = promotionsInfoAdapter.read(in);
                    break;
                }
                case "bottomSheetInfo": {
                    promotionsInstance.bottomSheetInfo = bottomSheetInfoAdapter.read(in);
                    break;
                }
                default: {
                    // Skipped keys keep the loop aligned when the server adds fields this adapter
                    // does not know.
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // Checked after the closing brace, so the whole object is consumed before a missing type
        // is reported.
        if (null == promotionsInstance.type) {
            throw new IOException("type cannot be null");
        }
        return promotionsInstance;
    }

    @Override
    public void write(JsonWriter out, offers.Promotions value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }

        out.beginObject();

        // The key is emitted before the null check, so a null type throws with "{" and "type"
        // already written to out.
        out.name("type");
        if (null != value.type) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }

        out.name("promotionsInfo");
        if (null != value.promotionsInfo) {
            promotionsInfoAdapter.write(out, value.promotionsInfo);
        } else {
            out.nullValue();
        }

        out.name("bottomSheetInfo");
        if (null != value.bottomSheetInfo) {
            bottomSheetInfoAdapter.write(out, value.bottomSheetInfo);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
