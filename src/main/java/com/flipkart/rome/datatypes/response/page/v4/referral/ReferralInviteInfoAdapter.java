/*
 * Converts ItemDetailsWithPayload to and from JSON, with the same handling as ItemDetails plus one
 * nested field, inviteButton. The constructor fetches a delegate adapter for
 * ValueWrapper<ItemCollection> from the Gson it is given. Both read and write route inviteButton
 * through that delegate, so its JSON form is whatever that Gson produces for the wrapper. Reading
 * fills the known keys, skips the rest, and then requires type and mobileNumber. Writing emits
 * eleven keys in a fixed order, with inviteButton last.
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
import app.catalog.ItemCollection;
import wrapper.ValueWrapper;
import app.section.ItemDetailsWithPayload;

import java.io.IOException;

public final class ReferralInviteInfoAdapter
        extends TypeAdapter<ItemDetailsWithPayload> {
    /**
     * Delegate used by both read and write for the nested inviteButton value. It is set once in
     * the constructor and never replaced.
     */
    private final TypeAdapter<ValueWrapper<ItemCollection>> inviteButtonAdapter;

    static {
        TypeToken.get(ItemDetailsWithPayload.class);
    }


    public ReferralInviteInfoAdapter(Gson gson) {
        // getParameterized builds the full generic type ValueWrapper<ItemCollection>, so Gson
        // looks up an adapter for that parameterized type and not for the raw ValueWrapper. The
        // cast only restores the static generic type.
        this.inviteButtonAdapter = gson.getAdapter((TypeToken<ValueWrapper<ItemCollection>>) TypeToken.getParameterized(ValueWrapper.class, ItemCollection.class));
    }

    @Override
    public ItemDetailsWithPayload read(JsonReader jsonReader) throws IOException {
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }
        // A non-object value, for example "x" or [], is consumed and read as null rather than
        // raising an error, so the surrounding parse continues.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        ItemDetailsWithPayload itemDetailsWithPayload = new ItemDetailsWithPayload();
        while (jsonReader.hasNext()) {
            // Keys match case-sensitively, and when a key repeats, the later value overwrites the
            // earlier one.
            String fieldName = jsonReader.nextName();
            switch (fieldName) {
                case "referralImageUrl":
                    itemDetailsWithPayload.referralImageUrl = TypeAdapters.STRING.read(jsonReader);
                    break;
                // The nested value goes to the delegate, which must consume exactly that one value
                // so the loop resumes on the next key.
                case "inviteButton":
                    itemDetailsWithPayload.inviteButton = this.inviteButtonAdapter.read(jsonReader);
                    break;
                case "name":
                    itemDetailsWithPayload.name = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "type":
                    itemDetailsWithPayload.type = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "hasInvitedPreviously":
                    itemDetailsWithPayload.hasInvitedPreviously = TypeAdapters.BOOLEAN.read(jsonReader);
                    break;
                case "referralProgramId":
                    itemDetailsWithPayload.referralProgramId = GsonAdapters.LongAdapter2.read(jsonReader);
                    break;
                case "customerType":
                    itemDetailsWithPayload.customerType = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "referralId":
                    itemDetailsWithPayload.referralId = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "mobileNumber":
                    itemDetailsWithPayload.mobileNumber = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "referralLink":
                    itemDetailsWithPayload.referralLink = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "referralText":
                    itemDetailsWithPayload.referralText = TypeAdapters.STRING.read(jsonReader);
                    break;
                // An unknown key is skipped together with its entire value, however deeply nested.
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Validation follows endObject, so an input such as {"mobileNumber":"1"} is read in full
        // before the missing type makes it throw.
        if (itemDetailsWithPayload.type == null) {
            throw new IOException("type cannot be null");
        }
        if (itemDetailsWithPayload.mobileNumber == null) {
            throw new IOException("mobileNumber cannot be null");
        }
        return itemDetailsWithPayload;
    }

    @Override
    public void write(JsonWriter jsonWriter, ItemDetailsWithPayload itemDetailsWithPayload) throws IOException {
        if (itemDetailsWithPayload == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // The name is emitted before the check, so a null type throws while the writer holds an
        // unfinished object.
        jsonWriter.name("type");
        if (itemDetailsWithPayload.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, itemDetailsWithPayload.type);
        jsonWriter.name("name");
        if (itemDetailsWithPayload.name != null) {
            TypeAdapters.STRING.write(jsonWriter, itemDetailsWithPayload.name);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("mobileNumber");
        if (itemDetailsWithPayload.mobileNumber == null) {
            throw new IOException("mobileNumber cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, itemDetailsWithPayload.mobileNumber);
        jsonWriter.name("referralId");
        // An absent optional field is written as an explicit null pair. Whether that pair appears
        // in the output depends on the writer's serializeNulls setting.
        if (itemDetailsWithPayload.referralId != null) {
            TypeAdapters.STRING.write(jsonWriter, itemDetailsWithPayload.referralId);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("referralProgramId");
        if (itemDetailsWithPayload.referralProgramId != null) {
            GsonAdapters.LongAdapter2.write(jsonWriter, itemDetailsWithPayload.referralProgramId);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("referralText");
        if (itemDetailsWithPayload.referralText != null) {
            TypeAdapters.STRING.write(jsonWriter, itemDetailsWithPayload.referralText);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("referralLink");
        if (itemDetailsWithPayload.referralLink != null) {
            TypeAdapters.STRING.write(jsonWriter, itemDetailsWithPayload.referralLink);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("referralImageUrl");
        if (itemDetailsWithPayload.referralImageUrl != null) {
            TypeAdapters.STRING.write(jsonWriter, itemDetailsWithPayload.referralImageUrl);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("customerType");
        if (itemDetailsWithPayload.customerType != null) {
            TypeAdapters.STRING.write(jsonWriter, itemDetailsWithPayload.customerType);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("hasInvitedPreviously");
        if (itemDetailsWithPayload.hasInvitedPreviously != null) {
            TypeAdapters.BOOLEAN.write(jsonWriter, itemDetailsWithPayload.hasInvitedPreviously);
        } else {
            jsonWriter.nullValue();
        }
        // inviteButton is written last even though read accepts it at any position, so the output
        // key order stays the same whatever the input order was.
        jsonWriter.name("inviteButton");
        if (itemDetailsWithPayload.inviteButton != null) {
            this.inviteButtonAdapter.write(jsonWriter, itemDetailsWithPayload.inviteButton);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
