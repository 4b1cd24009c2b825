/*
 * Converts RichCard objects to and from JSON objects. Most members are wrapped in ValueWrapper,
 * and the constructor asks Gson for one adapter per wrapped type using parameterized tokens. The
 * Action adapter serves both title and subTitle, and the ItemCollection adapter is wrapped in a
 * list adapter for descriptions. Only "type" is required; any other member may be absent or null.
 * The read switch and write list the members in the same order, and the switch skips names it does
 * not know.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.catalog.ItemCollection;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import adapters.GsonAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.Action;
import app.model4.ButtonData;
import app.model4.ButtonData2;
import app.model4.Page;
import app.model4.RichCard;
import wrapper.ValueWrapper;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class RichCardTypeAdapter extends TypeAdapter<RichCard> {

    private final TypeAdapter<Page> imageAdapter;
    private final TypeAdapter<ValueWrapper<Action>> titleAdapter;
    private final TypeAdapter<ValueWrapper<ButtonData2>> buttonAdapter;
    private final TypeAdapter<ValueWrapper<ButtonData>> richButtonAdapter;
    private final TypeAdapter<ValueWrapper<ItemCollection>> descriptionAdapter;
    /**
     * Built from descriptionAdapter with GsonAdapters' collection adapter and list factory, so
     * each list element passes through the adapter for ValueWrapper of ItemCollection.
     */
    private final TypeAdapter<List<ValueWrapper<ItemCollection>>> descriptionsAdapter;

    static {
        // Type token is resolved eagerly; the result is not kept.
        TypeToken.get(RichCard.class);
    }

    /**
     * With raw TypeToken variables, getAdapter returns raw adapters, which reach the typed fields
     * through unchecked conversions. descriptionsAdapter must be built after descriptionAdapter is
     * set, because it reads that field.
     */
    public RichCardTypeAdapter(Gson gson) {

        TypeToken titleToken = TypeToken.getParameterized(ValueWrapper.class, Action.class);
        TypeToken buttonToken = TypeToken.getParameterized(ValueWrapper.class, ButtonData2.class);
        TypeToken richButtonToken = TypeToken.getParameterized(ValueWrapper.class, ButtonData.class);
        TypeToken descriptionToken = TypeToken.getParameterized(ValueWrapper.class, ItemCollection.class);

        this.titleAdapter = gson.getAdapter(titleToken);
        this.imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        this.buttonAdapter = gson.getAdapter(buttonToken);
        this.richButtonAdapter = gson.getAdapter(richButtonToken);
        this.descriptionAdapter = gson.getAdapter(descriptionToken);

        descriptionsAdapter = new GsonAdapters.CollectionAdapter<>(descriptionAdapter, new GsonAdapters.ListFactory<>());
    }

    /**
     * A JSON null or a non-object value gives null, and skipValue consumes the latter. Because
     * title and subTitle both decode through titleAdapter, they accept the same JSON shape. For
     * {"type":"card","expiryTime":1700}, only type and expiryTime are set; every other field stays
     * as new RichCard() left it.
     */
    @Override
    public RichCard read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        RichCard richCard = new RichCard();

        while (reader.hasNext()) {
            String _name = reader.nextName();

            switch (_name) {
                case "type":
                    richCard.type = TypeAdapters.STRING.read(reader);
                    break;
                case "title":
                    richCard.title = titleAdapter.read(reader);
                    break;
                case "subTitle":
                    richCard.subTitle = titleAdapter.read(reader);
                    break;
                case "image":
                    richCard.image = imageAdapter.read(reader);
                    break;
                case "backgroundColor":
                    richCard.backgroundColor = TypeAdapters.STRING.read(reader);
                    break;
                case "button":
                    richCard.button = buttonAdapter.read(reader);
                    break;
                case "richButton":
                    richCard.richButton = richButtonAdapter.read(reader);
                    break;
                case "expiryTime":
                    // expiryTime goes through GsonAdapters' long adapter rather than one fetched
                    // from Gson.
                    richCard.expiryTime = GsonAdapters.longAdapter.read(reader);
                    break;
                case "descriptions":
                    richCard.descriptions = descriptionsAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        // Checked after endObject, so when a missing type is reported the stream is already past
        // the object.
        if (richCard.type == null) {
            throw new java.io.IOException("type cannot be null");
        }

        return richCard;
    }

    /**
     * Emits type, title, subTitle, image, backgroundColor, button, richButton, expiryTime and
     * descriptions in that order, with JSON null for each absent optional member. A null type
     * throws after beginObject and the "type" name, which leaves the object unfinished.
     */
    @Override
    public void write(JsonWriter writer, RichCard richCard) throws IOException {
        if (richCard == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        String type = richCard.type;

        if (type == null) {
            throw new java.io.IOException("type cannot be null");
        }
        com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, type);

        writer.name("title");
        ValueWrapper<Action> title = richCard.title;

        if (title != null) {
            titleAdapter.write(writer, title);
        } else {
            writer.nullValue();
        }

        writer.name("subTitle");
        ValueWrapper<Action> subTitle = richCard.subTitle;

        if (subTitle != null) {
            titleAdapter.write(writer, subTitle);
        } else {
            writer.nullValue();
        }

        writer.name("image");
        Page image = richCard.image;

        if (image != null) {
            imageAdapter.write(writer, image);
        } else {
            writer.nullValue();
        }

        writer.name("backgroundColor");
        String backgroundColor = richCard.backgroundColor;

        if (backgroundColor != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, backgroundColor);
        } else {
            writer.nullValue();
        }

        writer.name("button");
        ValueWrapper<ButtonData2> button = richCard.button;

        if (button != null) {
            buttonAdapter.write(writer, button);
        } else {
            writer.nullValue();
        }

        writer.name("richButton");
        ValueWrapper<ButtonData> richButton = richCard.richButton;

        if (richButton != null) {
            richButtonAdapter.write(writer, richButton);
        } else {
            writer.nullValue();
        }

        writer.name("expiryTime");
        // The boxed Long allows a null check, so a null expiryTime is written as JSON null instead
        // of being passed to the long adapter.
        Long expiryTime = richCard.expiryTime;

        if (expiryTime != null) {
            GsonAdapters.longAdapter.write(writer, expiryTime);
        } else {
            writer.nullValue();
        }

        writer.name("descriptions");
        List<ValueWrapper<ItemCollection>> descriptions = richCard.descriptions;

        // An empty list still goes to descriptionsAdapter; only a null list becomes JSON null.
        if (descriptions != null) {
            descriptionsAdapter.write(writer, descriptions);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
