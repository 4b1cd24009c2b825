/*
 * Converts ItemModel to and from a JSON object whose keys differ from the Java field names:
 * "password" maps to name, "phoneNumberFormat" to description and "otpInfo" to tags. Reading and
 * writing both require name and tags and throw IOException when either is missing, while
 * description may be null. The list of IdentityInfo entries goes through a list adapter built
 * around the single-entry delegate obtained from Gson.
 */
package com.flipkart.rome.datatypes.request.user.updateIdentity.v6;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import otp.IdentityInfo;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.user.otp.common.OtpVerifyRequestAdapter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;

import app.item2.ItemModel;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;

public final class UpdateIdentityAdapter extends TypeAdapter<ItemModel> {
    // The type token is built when the class loads and is not kept.
    static {
        TypeToken.get(ItemModel.class);
    }

    /**
     * Delegate for one IdentityInfo entry. The shown code uses it only to build otpInfoListAdapter
     * in the constructor.
     */
    private final TypeAdapter<IdentityInfo> otpInfoAdapter;
    private final TypeAdapter<java.util.List<IdentityInfo>> otpInfoListAdapter;

    public UpdateIdentityAdapter(Gson context) {
        this.otpInfoAdapter = context.getAdapter(OtpVerifyRequestAdapter.typeToken);
        // Must run after otpInfoAdapter is assigned, because the list adapter is given that
        // field's value.
        this.otpInfoListAdapter = new ListAdapter<>(this.otpInfoAdapter, new ArrayListFactory<IdentityInfo>());
    }

    /**
     * A JSON null or any non-object value yields null without checking the required fields,
     * because those checks run only after an object has been read.
     */
    @Override public ItemModel read(JsonReader reader) throws java.io.IOException {
        JsonToken peeked = reader.peek();
        if (JsonToken.NULL == peeked) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final ItemModel target = new ItemModel();
        while (reader.hasNext()) {
            String _name = reader.nextName();
            // Keys are matched exactly. Unknown keys are skipped with their value, and a repeated
            // key keeps its last value.
            switch (_name) {
                case "otpInfo": {
                    target.tags = this.otpInfoListAdapter.read(reader);
                    break;
                }
                case "phoneNumberFormat": {
                    target.description = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "password": {
                    target.name = TypeAdapters.STRING.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // The required-field checks run only after endObject, so the whole object is consumed
        // before any failure. The password check comes first, so an object missing both keys
        // reports "password cannot be null".
        if (target.name == null) {
            throw new java.io.IOException(new StringBuilder()
                .append("password")
                .append(" cannot be null")
                .toString());
        }
        if (target.tags == null) {
            throw new java.io.IOException(new StringBuilder()
                .append("otpInfo")
                .append(" cannot be null")
                .toString());
        }
        return target;
    }

    /**
     * Each required value is checked just before it is written, after beginObject and its name
     * have already gone to the writer. A missing password or otpInfo therefore leaves a partly
     * written object when the IOException is thrown.
     */
    @Override public void write(JsonWriter writer, ItemModel source) throws java.io.IOException {
        if (source == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("password");
        String passwordValue = source.name;
        if (passwordValue == null) {
            throw new java.io.IOException(new StringBuilder()
                .append("password")
                .append(" cannot be null")
                .toString());
        }
        TypeAdapters.STRING.write(writer, passwordValue);
        writer.name("otpInfo");
        java.util.List<IdentityInfo> tagsValue = source.tags;
        if (tagsValue == null) {
            throw new java.io.IOException(new StringBuilder()
                .append("otpInfo")
                .append(" cannot be null")
                .toString());
        }
        this.otpInfoListAdapter.write(writer, tagsValue);
        writer.name("phoneNumberFormat");
        String phoneNumberFormatValue = source.description;
        // phoneNumberFormat is optional. A null description is written with nullValue, whose
        // effect depends on the writer's serializeNulls setting.
        if (phoneNumberFormatValue != null) {
            TypeAdapters.STRING.write(writer, phoneNumberFormatValue);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
