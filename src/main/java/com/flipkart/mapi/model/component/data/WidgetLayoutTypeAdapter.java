/*
 * Converts LayoutDetails, a widget's spacing, width, skin, separator and colour settings, to and
 * from JSON without reflection. read walks the object key by key and fills a new LayoutDetails
 * using static adapters from CommonAdapters and Gson's TypeAdapters. write emits all thirteen keys
 * in its own fixed order. Key spellings must match in both methods: a key written under one name
 * and read under another is dropped by the default branch and silently lost.
 */
package com.flipkart.mapi.model.component.data;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import layout.LayoutDetails;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class WidgetLayoutTypeAdapter extends TypeAdapter<LayoutDetails> {
    /**
     * Shared TypeToken for LayoutDetails. It can be passed to Gson.getAdapter to fetch the
     * registered adapter without building a new token.
     */
    public static final TypeToken<LayoutDetails> typeToken = TypeToken.get(LayoutDetails.class);

    public WidgetLayoutTypeAdapter(final Gson gson) {}

    @Override
    public LayoutDetails read(final JsonReader jsonReader) throws IOException {
        // A null token gives null. Any other non-object token is consumed by skipValue and also
        // gives null, leaving the reader just past it.
        final JsonToken nextJsonToken = jsonReader.peek();
        if (JsonToken.NULL == nextJsonToken) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != nextJsonToken) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        LayoutDetails instance = new LayoutDetails();
        while (jsonReader.hasNext()) {
            final String _name = jsonReader.nextName();
            // Keys may appear in any order, a key seen twice keeps its last value, and unknown
            // keys are skipped whole.
            switch (_name) {
                case "interContentSpacing": {
                    // Integer-valued keys go through CommonAdapters.INTEGER. write compares these
                    // fields with null, which proves they are reference types, so they stay null
                    // when their key is absent.
                    instance.interContentSpacing = CommonAdapters.INTEGER.read(jsonReader);

                    break;
                }
                case "autoSwipeContentDuration": {
                    instance.autoSwipeContentDuration = CommonAdapters.INTEGER.read(jsonReader);

                    break;
                }
                case "contentWidth": {
                    instance.contentWidth = CommonAdapters.INTEGER.read(jsonReader);

                    break;
                }
                case "skin": {
                    // String keys use Gson's TypeAdapters.STRING. It gives null for a JSON null,
                    // and turns a JSON number or boolean into its text form, so "skin": 3 is read
                    // as "3".
                    instance.skin = TypeAdapters.STRING.read(jsonReader);

                    break;
                }
                case "hideHeaderSeparator": {
                    // Gson's TypeAdapters.BOOLEAN gives null for a JSON null, and parses a string
                    // token such as "true" as a boolean.
                    instance.hideHeaderSeparator = TypeAdapters.BOOLEAN.read(jsonReader);

                    break;
                }
                case "gradientAngle": {
                    // FloatAdapter here, and BooleanAdapter for itemSeparator and displayViewAll,
                    // also receive the field's current value along with the reader. On the first
                    // occurrence of the key, that is whatever the LayoutDetails constructor left
                    // in the field.
                    instance.gradientAngle = CommonAdapters.FloatAdapter.read(jsonReader, instance.gradientAngle);

                    break;
                }
                case "contentCollectionPadding": {
                    instance.contentCollectionPadding = TypeAdapters.STRING.read(jsonReader);

                    break;
                }
                case "viewType": {
                    instance.viewType = TypeAdapters.STRING.read(jsonReader);

                    break;
                }
                case "itemSeparator": {
                    instance.itemSeparator = CommonAdapters.BooleanAdapter.read(jsonReader, instance.itemSeparator);

                    break;
                }
                case "displayViewAll": {
                    instance.displayViewAll = CommonAdapters.BooleanAdapter.read(jsonReader, instance.displayViewAll);

                    break;
                }
                case "contentCornerRadius": {
                    instance.contentCornerRadius = CommonAdapters.INTEGER.read(jsonReader);

                    break;
                }
                case "bleedingColor": {
                    instance.bleedingColor = TypeAdapters.STRING.read(jsonReader);

                    break;
                }
                case "stopBleedingColor": {
                    instance.stopBleedingColor = TypeAdapters.STRING.read(jsonReader);

                    break;
                }
                default: {
                    jsonReader.skipValue();
                    break;
                }
            }
        }
        // Consumes the closing brace so the caller's reader can go on with the next token.
        jsonReader.endObject();
        return instance;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final LayoutDetails object) throws IOException {
        if (null == object) {
            jsonWriter.nullValue();
            return;
        }
        // The key order here differs from the order of read's cases. This does no harm, because
        // read does not depend on key order.
        jsonWriter.beginObject();

        // itemSeparator, displayViewAll and gradientAngle go straight to jsonWriter.value with no
        // null check. Every other field is checked for null before its adapter is called.
        jsonWriter.name("itemSeparator");
        jsonWriter.value(object.itemSeparator);

        jsonWriter.name("bleedingColor");
        if (null != object.bleedingColor) {
            TypeAdapters.STRING.write(jsonWriter, object.bleedingColor);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("displayViewAll");
        jsonWriter.value(object.displayViewAll);

        jsonWriter.name("viewType");
        if (null != object.viewType) {
            TypeAdapters.STRING.write(jsonWriter, object.viewType);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("stopBleedingColor");
        if (null != object.stopBleedingColor) {
            TypeAdapters.STRING.write(jsonWriter, object.stopBleedingColor);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("gradientAngle");
        jsonWriter.value(object.gradientAngle);

        jsonWriter.name("skin");
        if (null != object.skin) {
            TypeAdapters.STRING.write(jsonWriter, object.skin);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("autoSwipeContentDuration");
        if (null != object.autoSwipeContentDuration) {
            CommonAdapters.INTEGER.write(jsonWriter, object.autoSwipeContentDuration);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("contentWidth");
        if (null != object.contentWidth) {
            CommonAdapters.INTEGER.write(jsonWriter, object.contentWidth);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("contentCornerRadius");
        if (null != object.contentCornerRadius) {
            CommonAdapters.INTEGER.write(jsonWriter, object.contentCornerRadius);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("contentCollectionPadding");
        if (null != object.contentCollectionPadding) {
            TypeAdapters.STRING.write(jsonWriter, object.contentCollectionPadding);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("interContentSpacing");
        if (null != object.interContentSpacing) {
            CommonAdapters.INTEGER.write(jsonWriter, object.interContentSpacing);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("hideHeaderSeparator");
        // hideHeaderSeparator is compared with null, so unlike itemSeparator it is a reference
        // type, and an unset value is written as JSON null.
        if (null != object.hideHeaderSeparator) {
            TypeAdapters.BOOLEAN.write(jsonWriter, object.hideHeaderSeparator);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.endObject();
    }
}
