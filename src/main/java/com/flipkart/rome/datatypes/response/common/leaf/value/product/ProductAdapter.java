/*
 * Serializes ProductExtendedSpec as a JSON object with one required "type" string and several
 * optional parts: message and announcement lists of ValueWrapper items, feature-data callouts,
 * plain string lists, a boolean flag and a media block. The constructor fetches element adapters
 * from the supplied Gson context and wraps them in list adapters; write and read then delegate
 * each key to the matching adapter. Write emits keys in a fixed order and writes null for each
 * absent optional part. Read takes keys in any order, skips unknown ones, and if "type" is missing
 * rejects the object only after it is fully consumed.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.dto2.ProductDetails;
import app.product.model.ProductExtendedSpec;
import app.product.model.ProductFeatureData;
import app.ui.Announcement;

import wrapper.ValueWrapper;
import Z7.MediaBlock;

import com.flipkart.rome.datatypes.response.common.leaf.value.product.attributespecific.media.MediaBlockAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;
import adapters.CommonAdapters.BooleanAdapter;
import adapters.CommonAdapters.ListAdapter;

import java.io.IOException;
import java.util.List;

public final class ProductAdapter extends TypeAdapter<ProductExtendedSpec> {
    /**
     * Adapter for a single ValueWrapper<ProductDetails>, looked up with a parameterized type token
     * so the generic argument reaches Gson.
     */
    private final TypeAdapter<ValueWrapper<ProductDetails>> messagesAdapter;
    private final TypeAdapter<List<ValueWrapper<ProductDetails>>> messagesListAdapter;
    private final TypeAdapter<ProductFeatureData> calloutsV2Adapter;
    private final TypeAdapter<List<ProductFeatureData>> calloutsV2ListAdapter;
    /**
     * Shared by the "callouts" and "highlightsText" keys, which are both plain string arrays.
     */
    private final TypeAdapter<List<String>> stringListAdapter;
    private final TypeAdapter<MediaBlock> mediaAdapter;
    private final TypeAdapter<ValueWrapper<Announcement>> announcementAdapter;
    private final TypeAdapter<List<ValueWrapper<Announcement>>> announcementListAdapter;

    // Resolves the model's type token on class load; the result is not kept.
    static {
        TypeToken.get(ProductExtendedSpec.class);
    }

    /**
     * Adapters come from the Gson context passed in, so this class uses whatever adapters that
     * context has for the element types. Each list adapter wraps its element adapter with an
     * ArrayList factory.
     */
    public ProductAdapter(Gson gsonContext) {
        // TypeToken.getParameterized builds the generic type ValueWrapper<ProductDetails>; a plain
        // class token would lose the type argument.
        final TypeToken messagesType = TypeToken.getParameterized(ValueWrapper.class, ProductDetails.class);
        final TypeToken announcementType = TypeToken.getParameterized(ValueWrapper.class, Announcement.class);
        this.messagesAdapter = gsonContext.getAdapter(messagesType);
        this.messagesListAdapter = new ListAdapter<>(messagesAdapter, new CommonAdapters.ArrayListFactory<>());
        this.calloutsV2Adapter = gsonContext.getAdapter(ProductFeatureData.class);
        this.calloutsV2ListAdapter = new ListAdapter<>(calloutsV2Adapter, new CommonAdapters.ArrayListFactory<>());
        this.stringListAdapter =  new ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
        // The media adapter is looked up by the public token held on MediaBlockAdapter rather than
        // by class.
        this.mediaAdapter = gsonContext.getAdapter(MediaBlockAdapter.typeToken);
        this.announcementAdapter = gsonContext.getAdapter(announcementType);
        this.announcementListAdapter = new ListAdapter<>(announcementAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public void write(JsonWriter out, ProductExtendedSpec value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        final String type = value.type;
        // Checked after beginObject and the "type" name were written, so a null type leaves
        // partial output behind the thrown IOException.
        if (type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, type);
        out.name("messages");
        final List<ValueWrapper<ProductDetails>> messages = value.messages;
        if (messages != null) {
            this.messagesListAdapter.write(out, messages);
        } else {
            out.nullValue();
        }
        out.name("calloutsV2");
        final List<ProductFeatureData> calloutsV2 = value.calloutsV2;
        if (calloutsV2 != null) {
            this.calloutsV2ListAdapter.write(out, calloutsV2);
        } else {
            out.nullValue();
        }
        out.name("callouts");
        final List<String> callouts = value.callouts;
        if (callouts != null) {
            this.stringListAdapter.write(out, callouts);
        } else {
            out.nullValue();
        }
        out.name("fAssured");
        // Written straight through the writer with no null branch, unlike the other fields.
        out.value(value.fAssured);
        out.name("highlightsText");
        final List<String> highlightsText = value.highlightsText;
        if (highlightsText != null) {
            this.stringListAdapter.write(out, highlightsText);
        } else {
            out.nullValue();
        }
        out.name("media");
        final MediaBlock media = value.media;
        if (media != null) {
            this.mediaAdapter.write(out, media);
        } else {
            out.nullValue();
        }
        // The JSON key "announcements" is backed by the model field specGroups, and read maps it
        // back the same way in its own case.
        out.name("announcements");
        final List<ValueWrapper<Announcement>> specGroups = value.specGroups;
        if (specGroups != null) {
            this.announcementListAdapter.write(out, specGroups);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public ProductExtendedSpec read(JsonReader in) throws IOException {
        JsonToken jsonToken = in.peek();
        if (JsonToken.NULL == jsonToken) {
            in.nextNull();
            return null;
        }
        // A non-null value that is not an object, for example an array, is skipped and returns
        // null without error.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductExtendedSpec header = new ProductExtendedSpec();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "type":
                    header.type = TypeAdapters.STRING.read(in);
                    break;
                case "messages":
                    header.messages = this.messagesListAdapter.read(in);
                    break;
                case "calloutsV2":
                    header.calloutsV2 = this.calloutsV2ListAdapter.read(in);
                    break;
                case "callouts":
                    header.callouts = this.stringListAdapter.read(in);
                    break;
                case "highlightsText":
                    header.highlightsText = this.stringListAdapter.read(in);
                    break;
                case "fAssured":
                    header.fAssured = BooleanAdapter.readBoolean(in, header.fAssured);
                    break;
                case "media":
                    header.media = this.mediaAdapter.read(in);
                    break;
                case "announcements":
                    header.specGroups = announcementListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Since the check runs after endObject, an object like {"callouts":["a"]} is read fully
        // and then rejected because it lacks type.
        if (header.type == null) {
            throw new IOException("type cannot be null");
        }
        return header;
    }
}
