/*
 * Converts AnnouncementValue objects to and from JSON for Gson, handling each field by hand
 * instead of by reflection. The constructor asks the supplied Gson once for the delegate adapters
 * and wraps three of them in list adapters. read and write then share those final fields and keep
 * no other state. read accepts keys in any order, skips keys it does not know and rejects an
 * object without type. write emits the nineteen keys in a fixed order and refuses a value whose
 * type is null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.catalog.ReferenceLink;
import app.model4.Action;
import app.model4.AnnouncementValue;
import app.model4.ImageTextBlock;
import app.model4.Page;
import app.model4.TimerValue;
import com.flipkart.rome.datatypes.response.common.ViewTypeAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import view.ViewType;
import wrapper.ValueWrapper;
import adapters.GsonAdapters;

import java.io.IOException;
import java.util.List;

public final class AnnouncementValueAdapter extends TypeAdapter<AnnouncementValue> {
    /**
     * Public token for AnnouncementValue; nothing in this class reads it.
     */
    public static final TypeToken<AnnouncementValue> TYPE_TOKEN = TypeToken.get(AnnouncementValue.class);
    /**
     * Element adapter for formattedAnnouncement entries. It is obtained through
     * StyledTextAdapter.typeToken and typed as Action.
     */
    private final TypeAdapter<Action> announcementItemAdapter;
    private final TypeAdapter<List<Action>> announcementItemListAdapter;
    /**
     * Serves only as the element adapter that richTextListAdapter wraps; read and write use the
     * list form.
     */
    private final TypeAdapter<ValueWrapper<ReferenceLink>> richTextAdapter;
    private final TypeAdapter<List<ValueWrapper<ReferenceLink>>> richTextListAdapter;
    /**
     * One Page adapter serves both backgroundImage and imageValue.
     */
    private final TypeAdapter<Page> imageAdapter;
    private final TypeAdapter<ViewType> viewTypeAdapter;
    private final TypeAdapter<TimerValue> timerAdapter;
    private final TypeAdapter<ImageTextBlock> richTitleAdapter;
    private final TypeAdapter<List<ImageTextBlock>> richTitleListAdapter;

    @SuppressWarnings("unchecked")
    public AnnouncementValueAdapter(Gson gson) {
        // getParameterized builds the ValueWrapper<ReferenceLink> type at run time, because a
        // generic type cannot be written as a class literal. The cast is unchecked, which is what
        // the constructor's annotation covers.
        final TypeToken<ValueWrapper<ReferenceLink>> richTextTypeToken =
                (TypeToken<ValueWrapper<ReferenceLink>>) TypeToken.getParameterized(
                ValueWrapper.class, ReferenceLink.class);
        // Each gson.getAdapter call resolves through the factories registered on that Gson
        // instance, so the adapter returned depends on how the Gson was built.
        this.announcementItemAdapter = gson.getAdapter(
                StyledTextAdapter.typeToken);
        // The three list adapters are not requested from Gson. Each one is built directly around
        // its element adapter and paired with a new ListFactory.
        this.announcementItemListAdapter = new GsonAdapters.CollectionAdapter<>(announcementItemAdapter,
                                                                            new GsonAdapters.ListFactory<>());
        this.richTextAdapter = gson.getAdapter(richTextTypeToken);
        this.richTextListAdapter = new GsonAdapters.CollectionAdapter<>(richTextAdapter,
                new GsonAdapters.ListFactory<>());
        this.imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        this.viewTypeAdapter = gson.getAdapter(ViewTypeAdapters.viewType);
        this.timerAdapter = gson.getAdapter(TimerTypeAdapter.typeToken);
        this.richTitleAdapter = gson.getAdapter(TitleCardAdapter.typeToken);
        this.richTitleListAdapter = new GsonAdapters.CollectionAdapter<>(richTitleAdapter,
                new GsonAdapters.ListFactory<>());
    }

    /**
     * Returns null rather than throwing for a JSON null and for any non-object token, so a string
     * or array in this position is consumed and dropped. Only a parsed object that lacks type
     * throws.
     */
    @Override
    public AnnouncementValue read(JsonReader jsonReader) throws IOException {
        JsonToken token = jsonReader.peek();
        if (JsonToken.NULL == token) {
            // The null token must be consumed so the reader moves past it; returning without
            // nextNull would leave it for the caller.
            jsonReader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            // skipValue consumes a whole value, including nested arrays or objects, which keeps
            // the reader aligned for whatever follows.
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        AnnouncementValue instance = new AnnouncementValue();
        while (jsonReader.hasNext()) {
            // Keys may arrive in any order. If a key repeats, its later value wins, because each
            // case simply assigns.
            switch (jsonReader.nextName()) {
                case "formattedAnnouncement":
                    // Each delegate receives the reader positioned at the value. It must consume
                    // exactly one value so the loop reaches the next name.
                    instance.formattedAnnouncement = this.announcementItemListAdapter.read(jsonReader);
                    break;
                case "bleedingColor":
                    instance.bleedingColor = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "stopBleedingColor":
                    instance.stopBleedingColor = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "backgroundColor":
                    instance.backgroundColor = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "subTitle":
                    instance.subTitle = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "richSubTitle":
                    instance.richSubTitle = this.richTextListAdapter.read(jsonReader);
                    break;
                case "titleTextColor":
                    instance.titleTextColor = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "actionText":
                    instance.actionText = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "subTitleTextColor":
                    instance.subTitleTextColor = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "backgroundImage":
                    instance.backgroundImage = this.imageAdapter.read(jsonReader);
                    break;
                case "remainingTime":
                    // remainingTime and endTime both go through GsonAdapters.longAdapter2. On the
                    // write side that adapter is only called when the field is non-null.
                    instance.remainingTime = GsonAdapters.longAdapter2.read(jsonReader);
                    break;
                case "endTime":
                    instance.endTime = GsonAdapters.longAdapter2.read(jsonReader);
                    break;
                case "title":
                    instance.title = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "type":
                    instance.type = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "viewType":
                    instance.viewType = this.viewTypeAdapter.read(jsonReader);
                    break;
                case "imageValue":
                    instance.imageValue = this.imageAdapter.read(jsonReader);
                    break;
                case "timerValue":
                    instance.timerValue = this.timerAdapter.read(jsonReader);
                    break;
                case "titleAlignment":
                    instance.titleAlignment = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "richTitles":
                    instance.richTitles = this.richTitleListAdapter.read(jsonReader);
                    break;
                // Unrecognised keys are skipped whole, so extra keys in the input do not break
                // parsing.
                default:
                    jsonReader.skipValue();
            }
        }
        // endObject runs before the type check, so the object is fully consumed even when the
        // check throws. For example, with {"title":"Sale"} the loop sets title, endObject closes
        // the object, and the null type then raises IOException("type cannot be null").
        jsonReader.endObject();
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        return instance;
    }

    /**
     * Each optional field is written through its delegate when set; otherwise it goes to
     * nullValue. nullValue writes an explicit null when the JsonWriter serializes nulls and
     * otherwise drops the pending key too. For a value with only type = "banner", the output is
     * therefore either nineteen keys with eighteen nulls or just the type key.
     */
    @Override
    public void write(JsonWriter jsonWriter, AnnouncementValue val) throws IOException {
        // A null AnnouncementValue becomes JSON null, which read turns back into null.
        if (val == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("type");
        // type is the only required field on this side too, matching read, so neither direction
        // accepts an announcement without a type.
        if (val.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, val.type);
        jsonWriter.name("formattedAnnouncement");
        if (val.formattedAnnouncement != null) {
            this.announcementItemListAdapter.write(jsonWriter, val.formattedAnnouncement);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("bleedingColor");
        if (val.bleedingColor != null) {
            TypeAdapters.STRING.write(jsonWriter, val.bleedingColor);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("stopBleedingColor");
        if (val.stopBleedingColor != null) {
            TypeAdapters.STRING.write(jsonWriter, val.stopBleedingColor);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("backgroundColor");
        if (val.backgroundColor != null) {
            TypeAdapters.STRING.write(jsonWriter, val.backgroundColor);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("subTitle");
        if (val.subTitle != null) {
            TypeAdapters.STRING.write(jsonWriter, val.subTitle);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("richSubTitle");
        if (val.richSubTitle != null) {
            this.richTextListAdapter.write(jsonWriter, val.richSubTitle);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("actionText");
        if (val.actionText != null) {
            TypeAdapters.STRING.write(jsonWriter, val.actionText);
        } else {
            jsonWriter.nullValue();
        }
        // The key order here differs from read's switch. That does no harm, because read matches
        // keys by name rather than position.
        jsonWriter.name("remainingTime");
        if (val.remainingTime != null) {
            GsonAdapters.longAdapter2.write(jsonWriter, val.remainingTime);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("endTime");
        if (val.endTime != null) {
            GsonAdapters.longAdapter2.write(jsonWriter, val.endTime);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("titleTextColor");
        if (val.titleTextColor != null) {
            TypeAdapters.STRING.write(jsonWriter, val.titleTextColor);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("subTitleTextColor");
        if (val.subTitleTextColor != null) {
            TypeAdapters.STRING.write(jsonWriter, val.subTitleTextColor);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("backgroundImage");
        if (val.backgroundImage != null) {
            this.imageAdapter.write(jsonWriter, val.backgroundImage);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("title");
        if (val.title != null) {
            TypeAdapters.STRING.write(jsonWriter, val.title);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("viewType");
        if (val.viewType != null) {
            this.viewTypeAdapter.write(jsonWriter, val.viewType);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("imageValue");
        if (val.imageValue != null) {
            this.imageAdapter.write(jsonWriter, val.imageValue);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("titleAlignment");
        if (val.titleAlignment != null) {
            TypeAdapters.STRING.write(jsonWriter, val.titleAlignment);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("timerValue");
        if (val.timerValue != null) {
            this.timerAdapter.write(jsonWriter, val.timerValue);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("richTitles");
        if (val.richTitles != null) {
            this.richTitleListAdapter.write(jsonWriter, val.richTitles);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
