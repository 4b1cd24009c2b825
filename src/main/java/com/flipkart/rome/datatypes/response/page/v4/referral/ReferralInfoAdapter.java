/*
 * Converts ItemDetails to and from JSON field by field, with type and mobileNumber required in
 * both directions. read walks the object's keys through a switch, fills the matching fields, skips
 * the rest and then validates. write emits all ten keys in a fixed order, writes JSON null for
 * each absent optional field and throws when a required one is missing. Strings and the boolean go
 * through Gson's built-in adapters, and referralProgramId goes through GsonAdapters.LongAdapter2.
 * The referral StagFactory creates this adapter for the exact class ItemDetails.
 */
package com.flipkart.rome.datatypes.response.page.v4.referral;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.GsonAdapters;
import app.section.ItemDetails;

import java.io.IOException;

public final class ReferralInfoAdapter
        extends TypeAdapter<ItemDetails> {
    /**
     * Static token for ItemDetails, built once when the class loads.
     */
    public static final TypeToken<ItemDetails> typeToken = TypeToken.get(ItemDetails.class);


    /**
     * Keeps nothing from the Gson, because every field conversion uses a static adapter.
     */
    public ReferralInfoAdapter(Gson gson) {
    }

    @Override
    public ItemDetails read(JsonReader jsonReader) throws IOException {
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }
        // A non-object value such as 42 or [] is consumed and read as null, so a value of the
        // wrong shape is dropped instead of failing the parse.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        ItemDetails itemDetails = new ItemDetails();
        while (jsonReader.hasNext()) {
            String fieldName = jsonReader.nextName();
            // Keys match case-sensitively, so "Type" falls to the default branch. A repeated key
            // overwrites the earlier value, and a JSON null reaches a string field as null.
            switch (fieldName) {
                case "referralImageUrl":
                    itemDetails.referralImageUrl = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "name":
                    itemDetails.name = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "type":
                    itemDetails.type = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "hasInvitedPreviously":
                    itemDetails.hasInvitedPreviously = TypeAdapters.BOOLEAN.read(jsonReader);
                    break;
                case "referralProgramId":
                    itemDetails.referralProgramId = GsonAdapters.LongAdapter2.read(jsonReader);
                    break;
                case "customerType":
                    itemDetails.customerType = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "referralId":
                    itemDetails.referralId = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "mobileNumber":
                    itemDetails.mobileNumber = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "referralLink":
                    itemDetails.referralLink = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "referralText":
                    itemDetails.referralText = TypeAdapters.STRING.read(jsonReader);
                    break;
                // An unknown key is skipped together with its whole value, nested objects
                // included, which leaves the reader on the next key.
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // The required fields are checked only after endObject, so the whole object is consumed
        // first. For example, {"name":"A","mobileNumber":"1"} arrives here with type null and
        // throws.
        if (itemDetails.type == null) {
            throw new IOException("type cannot be null");
        }
        if (itemDetails.mobileNumber == null) {
            throw new IOException("mobileNumber cannot be null");
        }
        return itemDetails;
    }

    @Override
    public void write(JsonWriter jsonWriter, ItemDetails itemDetails) throws IOException {
        if (itemDetails == null) {
            jsonWriter.nullValue();
            return;
        }
        // The output key order is fixed and differs from the switch order in read. read accepts
        // keys in any order, so a written object still reads back the same.
        jsonWriter.beginObject();
        jsonWriter.name("type");
        // The check runs after the name has been emitted, so a null type throws while the writer
        // is inside an unfinished object.
        if (itemDetails.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, itemDetails.type);
        jsonWriter.name("name");
        if (itemDetails.name != null) {
            TypeAdapters.STRING.write(jsonWriter, itemDetails.name);
        } else {
            // An optional field is written as an explicit name and null pair. Whether that pair
            // shows up in the output depends on the writer's serializeNulls setting.
            jsonWriter.nullValue();
        }
        jsonWriter.name("mobileNumber");
        if (itemDetails.mobileNumber == null) {
            throw new IOException("mobileNumber cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, itemDetails.mobileNumber);
        jsonWriter.name("referralId");
        if (itemDetails.referralId != null) {
            TypeAdapters.STRING.write(jsonWriter, itemDetails.referralId);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("referralProgramId");
        if (itemDetails.referralProgramId != null) {
            GsonAdapters.LongAdapter2.write(jsonWriter, itemDetails.referralProgramId);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("referralText");
        if (itemDetails.referralText != null) {
            TypeAdapters.STRING.write(jsonWriter, itemDetails.referralText);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("referralLink");
        if (itemDetails.referralLink != null) {
            TypeAdapters.STRING.write(jsonWriter, itemDetails.referralLink);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("referralImageUrl");
        if (itemDetails.referralImageUrl != null) {
            TypeAdapters.STRING.write(jsonWriter, itemDetails.referralImageUrl);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("customerType");
        if (itemDetails.customerType != null) {
            TypeAdapters.STRING.write(jsonWriter, itemDetails.customerType);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("hasInvitedPreviously");
        if (itemDetails.hasInvitedPreviously != null) {
            TypeAdapters.BOOLEAN.write(jsonWriter, itemDetails.hasInvitedPreviously);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
