/*
 * Converts SyncConfig to and from a JSON object with four optional entries, each a ValueWrapper
 * around another model type. The JSON keys differ from the Java field names: collectionAction
 * fills preference, shareAction fills primary, preview fills secondary and resellerStoreAction
 * fills fallback. write uses the same pairs, so its output reads back into the same fields. The
 * wrapped values go through adapters fetched from the Gson context in the constructor, and one
 * adapter serves both shareAction and preview.
 */
package com.flipkart.rome.datatypes.response.wishlistv2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import wrapper.ValueWrapper;

import app.product.model.ProductBaseWidget;
import app.sync.SyncConfig;
import app.sync.SyncPreference;
import app.ui.DetailedRecord;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class WishlistActionsAdapter extends TypeAdapter<SyncConfig> {
    /**
     * Public token for SyncConfig; this class does not read it.
     */
    public static final TypeToken<SyncConfig> typeToken = TypeToken.get(SyncConfig.class);
    private final TypeAdapter<ValueWrapper<SyncPreference>> collectionActionAdapter;
    private final TypeAdapter<ValueWrapper<ProductBaseWidget>> shareActionAdapter;
    private final TypeAdapter<ValueWrapper<DetailedRecord>> resellerStoreActionAdapter;

    @SuppressWarnings("unchecked")
    public WishlistActionsAdapter(final Gson context) {
        // getParameterized builds the full generic type at runtime, which a plain class literal
        // cannot express, and the unchecked cast restores the static type it loses.
        final TypeToken<ValueWrapper<SyncPreference>> collectionActionsToken = (TypeToken<ValueWrapper<SyncPreference>>) TypeToken.getParameterized(ValueWrapper.class, SyncPreference.class);
        final TypeToken<ValueWrapper<ProductBaseWidget>> shareActionToken = (TypeToken<ValueWrapper<ProductBaseWidget>>) TypeToken.getParameterized(ValueWrapper.class, ProductBaseWidget.class);
        final TypeToken<ValueWrapper<DetailedRecord>> resellerStoreActionToken = (TypeToken<ValueWrapper<DetailedRecord>>) TypeToken.getParameterized(ValueWrapper.class, DetailedRecord.class);

        // Each adapter is resolved once against the given Gson, so whatever that Gson supplies for
        // these wrapper types decides how the nested values are read and written.
        collectionActionAdapter = context.getAdapter(collectionActionsToken);
        shareActionAdapter = context.getAdapter(shareActionToken);
        resellerStoreActionAdapter = context.getAdapter(resellerStoreActionToken);
    }

    @Override
    public SyncConfig read(final JsonReader reader) throws IOException {
        final JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }

        /**
         * Expect an object
         */
        if (JsonToken.BEGIN_OBJECT != peek) {
            // Non-object input is skipped and yields null, not an exception.
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        final SyncConfig object = new SyncConfig();
        while (reader.hasNext()) {
            final String key = reader.nextName();
            switch (key) {
                case "collectionAction": {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    final ValueWrapper<SyncPreference> result = collectionActionAdapter.read(reader);
                    object.preference = result;
                    break;
                }
                case "shareAction": {
                    final ValueWrapper<ProductBaseWidget> result = shareActionAdapter.read(reader);
                    object.primary = result;
                    break;
                }
                case "preview": {
                    // preview shares the shareAction adapter because both hold a ValueWrapper of
                    // ProductBaseWidget.
                    final ValueWrapper<ProductBaseWidget> result = shareActionAdapter.read(reader);
                    object.secondary = result;
                    break;
                }
                case "resellerStoreAction": {
                    final ValueWrapper<DetailedRecord> result = resellerStoreActionAdapter.read(reader);
                    object.fallback = result;
                    break;
                }
                default: {
                    // Type doesn't have this field, skip silently.
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();

        // No field is required, so keys that never appear leave the constructor's values in place.
        return object;
    }

    @Override
    public void write(final JsonWriter writer, final SyncConfig value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("collectionAction");
        // Each field is named even when null and then written as null, so no field makes write
        // throw.
        if (value.preference != null) {
            collectionActionAdapter.write(writer, value.preference);
        } else {
            writer.nullValue();
        }
        writer.name("shareAction");
        if (value.primary != null) {
            shareActionAdapter.write(writer, value.primary);
        } else {
            writer.nullValue();
        }
        writer.name("preview");
        if (value.secondary != null) {
            shareActionAdapter.write(writer, value.secondary);
        } else {
            writer.nullValue();
        }
        writer.name("resellerStoreAction");
        if (value.fallback != null) {
            resellerStoreActionAdapter.write(writer, value.fallback);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
