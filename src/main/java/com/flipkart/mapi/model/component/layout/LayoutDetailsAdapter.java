/*
 * Converts LayoutDetails objects to and from JSON by hand, streaming token by token instead of
 * using reflection. The constructor fetches three nested adapters from the Gson instance once and
 * keeps them for every later call. read fills a new LayoutDetails from whatever keys appear, in
 * any order. write emits every supported key in a fixed order, writing JSON null for absent
 * objects and strings. Both sides use the same wire names, including the keys that differ from the
 * Java field names, so what write produces can be fed back to read.
 */
package com.flipkart.mapi.model.component.layout;


import adapters.CommonAdapters;
import com.google.gson.Gson;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;

import com.google.gson.stream.JsonToken;

import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import ui.layout.ActionBarConfig;

import layout.LayoutDetails;

import ui.layout.ScreenProperties;

import app.ui.ImageComponent;

public final class LayoutDetailsAdapter extends TypeAdapter<LayoutDetails> {
    /**
     * Public so other adapters can ask Gson for this type; WidgetTypeAdapter looks up its
     * layoutDetails adapter through this token.
     */
    public static final TypeToken<LayoutDetails> TYPE_TOKEN = TypeToken.get(LayoutDetails.class);

    /**
     * Serves the backgroundImage key in both directions.
     */
    private final TypeAdapter<ScreenProperties> backgroundImageAdapter;
    /**
     * Serves newBackgroundImage. Unlike the other two, it is looked up by a token built here from
     * ImageComponent.class rather than by a shared constant.
     */
    private final TypeAdapter<ImageComponent> newBackgroundImageAdapter;
    private final TypeAdapter<ActionBarConfig> actionBarDetailsAdapter;

    /**
     * Nested adapters are resolved here, once per adapter instance, so read and write reuse the
     * same three adapters and never look anything up in Gson again.
     */
    public LayoutDetailsAdapter(Gson context) {
        backgroundImageAdapter = context.getAdapter(ImageAdapter.TYPE_TOKEN);
        newBackgroundImageAdapter = context.getAdapter(TypeToken.get(ImageComponent.class));
        actionBarDetailsAdapter = context.getAdapter(ActionBarAdapter.TYPE_TOKEN);
    }

    @Override
    public LayoutDetails read(JsonReader jsonReader) throws IOException {
        // Dispatches on the next token without consuming it. A JSON null is consumed and yields
        // null, and an object is parsed field by field. Any other token, such as a string, number
        // or array, is skipped whole and also yields null, so a malformed layoutDetails value does
        // not abort parsing of the enclosing document.
        switch (jsonReader.peek()) {
            case NULL:
                jsonReader.nextNull();
                return null;
            case BEGIN_OBJECT:
                jsonReader.beginObject();
                LayoutDetails layoutDetails = new LayoutDetails();
                // Keys may arrive in any order, and each case overwrites its field. If a key
                // repeats, the last value wins; fields whose keys are missing keep whatever the
                // LayoutDetails constructor set.
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "metroExpandablePadding":
                            // CommonAdapters' Int and Boolean readers are handed the field's
                            // current value as a second argument. The string fields go straight
                            // through Gson's built-in STRING adapter, which returns null for a
                            // JSON null and the text form for a number or boolean.
                            layoutDetails.metroExpandablePadding = CommonAdapters.IntAdapter.read(jsonReader, layoutDetails.metroExpandablePadding);
                            break;
                        case "showTitle":
                            layoutDetails.showTitle = CommonAdapters.BooleanAdapter.read(jsonReader, layoutDetails.showTitle);
                            break;
                        case "fillActionBar":
                            layoutDetails.fillActionBar = CommonAdapters.BooleanAdapter.read(jsonReader, layoutDetails.fillActionBar);
                            break;
                        case "orientation":
                            layoutDetails.orientation = TypeAdapters.STRING.read(jsonReader);
                            break;
                        // The wire key is spelled forgroundColor while the field is
                        // foregroundColor. write uses the same spelling, so changing it on only
                        // one side would drop the colour on every round trip.
                        case "forgroundColor":
                            layoutDetails.foregroundColor = TypeAdapters.STRING.read(jsonReader);
                            break;
                        case "newPromoBgColor":
                            layoutDetails.newPromoBgColor = TypeAdapters.STRING.read(jsonReader);
                            break;
                        case "margin":
                            layoutDetails.margin = TypeAdapters.STRING.read(jsonReader);
                            break;
                        case "padding":
                            layoutDetails.padding = TypeAdapters.STRING.read(jsonReader);
                            break;
                        case "isLayered":
                            layoutDetails.isLayered = CommonAdapters.BooleanAdapter.read(jsonReader, layoutDetails.isLayered);
                            break;
                        case "actionBarDetails":
                            layoutDetails.actionBarDetails = this.actionBarDetailsAdapter.read(jsonReader);
                            break;
                        case "tileBackgroundColor":
                            layoutDetails.tileBackgroundColor = TypeAdapters.STRING.read(jsonReader);
                            break;
                        // Two wire keys differ from their field names: bgColorHeight fills
                        // bgColorHeightDeprecated and heightFactor fills heightPercent. Write emits
                        // the wire names.
                        case "bgColorHeight":
                            layoutDetails.bgColorHeightDeprecated = TypeAdapters.STRING.read(jsonReader);
                            break;
                        case "elevation":
                            layoutDetails.elevation = CommonAdapters.FLOAT.read(jsonReader);
                            break;
                        case "floatPosition":
                            layoutDetails.floatPosition = TypeAdapters.STRING.read(jsonReader);
                            break;
                        case "autoHideTimeout":
                            layoutDetails.autoHideTimeout = CommonAdapters.LONG.read(jsonReader);
                            break;
                        case "gradient":
                            layoutDetails.gradient = CommonAdapters.BooleanAdapter.read(jsonReader, layoutDetails.gradient);
                            break;
                        case "theme":
                            layoutDetails.theme = TypeAdapters.STRING.read(jsonReader);
                            break;
                        case "inBottomBar":
                            layoutDetails.inBottomBar = CommonAdapters.BooleanAdapter.read(jsonReader, layoutDetails.inBottomBar);
                            break;
                        case "visible":
                            // visible alone among the flags goes through Gson's built-in BOOLEAN
                            // adapter. That adapter also accepts a quoted string such as "true"
                            // and returns null for a JSON null, and it is not handed the current
                            // field value.
                            layoutDetails.visible = TypeAdapters.BOOLEAN.read(jsonReader);
                            break;
                        case "drawableJson":
                            layoutDetails.drawableJson = TypeAdapters.STRING.read(jsonReader);
                            break;
                        case "newBackgroundColor":
                            layoutDetails.newBackgroundColor = TypeAdapters.STRING.read(jsonReader);
                            break;
                        case "newBackgroundImage":
                            layoutDetails.newBackgroundImage = this.newBackgroundImageAdapter.read(jsonReader);
                            break;
                        case "backgroundColor":
                            layoutDetails.backgroundColor = TypeAdapters.STRING.read(jsonReader);
                            break;
                        case "backgroundImage":
                            layoutDetails.backgroundImage = this.backgroundImageAdapter.read(jsonReader);
                            break;
                        case "shouldHideLogo":
                            layoutDetails.shouldHideLogo = CommonAdapters.BooleanAdapter.read(jsonReader, layoutDetails.shouldHideLogo);
                            break;
                        case "viewAllColor":
                            layoutDetails.viewAllColor = TypeAdapters.STRING.read(jsonReader);
                            break;
                        case "isCollapsible":
                            layoutDetails.isCollapsible = CommonAdapters.BooleanAdapter.read(jsonReader, layoutDetails.isCollapsible);
                            break;
                        case "defaultTemplateId":
                            layoutDetails.defaultTemplateId = TypeAdapters.STRING.read(jsonReader);
                            break;
                        case "heightFactor":
                            layoutDetails.heightPercent = CommonAdapters.DoubleAdapter2.read(jsonReader, layoutDetails.heightPercent);
                            break;
                        case "headerHeight":
                            layoutDetails.headerHeight = CommonAdapters.IntAdapter.read(jsonReader, layoutDetails.headerHeight);
                            break;
                        case "stickyScroll":
                            layoutDetails.stickyScroll = CommonAdapters.BooleanAdapter.read(jsonReader, layoutDetails.stickyScroll);
                            break;
                        case "backgroundTileMode":
                            layoutDetails.backgroundTileMode = TypeAdapters.STRING.read(jsonReader);
                            break;
                        default:
                            // Unknown keys must have their value consumed. Without skipValue, the
                            // next nextName call would find a value token and throw, so any key
                            // added to the JSON before this adapter knows it would break parsing.
                            jsonReader.skipValue();
                            break;
                    }
                }
                // Consumes the closing brace so the reader is left after this object for the
                // caller, for example the enclosing Widget reader.
                jsonReader.endObject();
                return layoutDetails;
            default:
                // Skipping rather than throwing keeps the stream aligned on the next token when
                // layoutDetails holds, say, an array.
                jsonReader.skipValue();
                return null;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, LayoutDetails layoutDetails) throws IOException {
        // A null object becomes a JSON null, so the caller's preceding name() call still gets a
        // value.
        if (layoutDetails == null) {
            jsonWriter.nullValue();
            return;
        }
        // Every key is written on each call, in a fixed order that differs from read's case order.
        // read does not depend on key order, so the two stay compatible. Absent objects and
        // strings become explicit nulls rather than omitted keys, so the output always carries the
        // full key set.
        jsonWriter.beginObject();
        jsonWriter.name("isLayered");
        jsonWriter.value(layoutDetails.isLayered);
        jsonWriter.name("theme");
        String theme = layoutDetails.theme;
        if (theme != null) {
            TypeAdapters.STRING.write(jsonWriter, theme);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("backgroundColor");
        String backgroundColor = layoutDetails.backgroundColor;
        if (backgroundColor != null) {
            TypeAdapters.STRING.write(jsonWriter, backgroundColor);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("newBackgroundColor");
        String newBackgroundColor = layoutDetails.newBackgroundColor;
        if (newBackgroundColor != null) {
            TypeAdapters.STRING.write(jsonWriter, newBackgroundColor);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("backgroundImage");
        ScreenProperties screenProperties = layoutDetails.backgroundImage;
        if (screenProperties != null) {
            this.backgroundImageAdapter.write(jsonWriter, screenProperties);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("newBackgroundImage");
        ImageComponent imageComponent = layoutDetails.newBackgroundImage;
        if (imageComponent != null) {
            this.newBackgroundImageAdapter.write(jsonWriter, imageComponent);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("actionBarDetails");
        ActionBarConfig actionBarConfig = layoutDetails.actionBarDetails;
        if (actionBarConfig != null) {
            this.actionBarDetailsAdapter.write(jsonWriter, actionBarConfig);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("metroExpandablePadding");
        jsonWriter.value(layoutDetails.metroExpandablePadding);
        jsonWriter.name("forgroundColor");
        String foregroundColor = layoutDetails.foregroundColor;
        if (foregroundColor != null) {
            TypeAdapters.STRING.write(jsonWriter, foregroundColor);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("viewAllColor");
        String viewAllColor = layoutDetails.viewAllColor;
        if (viewAllColor != null) {
            TypeAdapters.STRING.write(jsonWriter, viewAllColor);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("backgroundTileMode");
        String backgroundTileMode = layoutDetails.backgroundTileMode;
        if (backgroundTileMode != null) {
            TypeAdapters.STRING.write(jsonWriter, backgroundTileMode);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("fillActionBar");
        jsonWriter.value(layoutDetails.fillActionBar);
        jsonWriter.name("stickyScroll");
        jsonWriter.value(layoutDetails.stickyScroll);
        jsonWriter.name("padding");
        String padding = layoutDetails.padding;
        if (padding != null) {
            TypeAdapters.STRING.write(jsonWriter, padding);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("margin");
        String margin = layoutDetails.margin;
        if (margin != null) {
            TypeAdapters.STRING.write(jsonWriter, margin);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("bgColorHeight");
        String bgColorHeight = layoutDetails.bgColorHeightDeprecated;
        if (bgColorHeight != null) {
            TypeAdapters.STRING.write(jsonWriter, bgColorHeight);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("orientation");
        String orientation = layoutDetails.orientation;
        if (orientation != null) {
            TypeAdapters.STRING.write(jsonWriter, orientation);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("heightFactor");
        // JsonWriter rejects NaN and infinite numbers unless the writer is lenient, so
        // heightPercent must be finite for this call to succeed on a strict writer.
        jsonWriter.value(layoutDetails.heightPercent);
        jsonWriter.name("newPromoBgColor");
        String newPromoBgColor = layoutDetails.newPromoBgColor;
        if (newPromoBgColor != null) {
            TypeAdapters.STRING.write(jsonWriter, newPromoBgColor);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("elevation");
        // elevation is a boxed Float and may be null, so it gets the same guard as the string
        // fields.
        Float elevation = layoutDetails.elevation;
        if (elevation != null) {
            CommonAdapters.FLOAT.write(jsonWriter, elevation);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("floatPosition");
        // There is no null guard here. Gson's STRING adapter passes the value to
        // JsonWriter.value(String), which writes a JSON null for null, so the output still matches
        // the guarded string fields.
        TypeAdapters.STRING.write(jsonWriter, layoutDetails.floatPosition);
        jsonWriter.name("autoHideTimeout");
        jsonWriter.value(layoutDetails.autoHideTimeout);
        jsonWriter.name("showTitle");
        jsonWriter.value(layoutDetails.showTitle);
        jsonWriter.name("visible");
        jsonWriter.value(layoutDetails.visible);
        jsonWriter.name("isCollapsible");
        jsonWriter.value(layoutDetails.isCollapsible);
        jsonWriter.name("headerHeight");
        jsonWriter.value(layoutDetails.headerHeight);
        jsonWriter.name("drawableJson");
        String drawableJson = layoutDetails.drawableJson;
        if (drawableJson != null) {
            TypeAdapters.STRING.write(jsonWriter, drawableJson);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("shouldHideLogo");
        jsonWriter.value(layoutDetails.shouldHideLogo);
        jsonWriter.name("defaultTemplateId");
        String defaultTemplateId = layoutDetails.defaultTemplateId;
        if (defaultTemplateId != null) {
            TypeAdapters.STRING.write(jsonWriter, defaultTemplateId);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("gradient");
        jsonWriter.value(layoutDetails.gradient);
        jsonWriter.name("inBottomBar");
        jsonWriter.value(layoutDetails.inBottomBar);
        jsonWriter.name("tileBackgroundColor");
        String tileBackgroundColor = layoutDetails.tileBackgroundColor;
        if (tileBackgroundColor != null) {
            TypeAdapters.STRING.write(jsonWriter, tileBackgroundColor);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
