/*
 * Converts SyncPreference, a button description with many optional fields, to and from a JSON
 * object. Strings and booleans go through Gson's built-in adapters or CommonAdapters. Images, the
 * formatted title, media, the secondary action and the collection state use adapters looked up
 * once from the Gson context and reused for every field of that type. read accepts keys in any
 * order, skips unknown ones and then insists on type and collectionState; write emits every key in
 * a fixed order and throws on the same two missing fields. The key iconTextTimeOut holds the field
 * lastSyncTime.
 */
package com.flipkart.rome.datatypes.response.wishlistv2;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import wrapper.ValueWrapper;

import app.product.model.ProductContentData;
import app.sync.SyncPreference;
import app.ui.ImageComponent;
import app.ui.MediaValue;
import app.ui.SharedData;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.VideoPlayerTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductGroupAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class WishlistButtonAdapter extends TypeAdapter<SyncPreference> {
    static {
        // Builds the type token for the button class when this adapter is loaded.
        TypeToken.get(SyncPreference.class);
    }

    /**
     * Shared by image, iconRight and addToCartTeenyIcon, all of type ImageComponent.
     */
    private final TypeAdapter<ImageComponent> imageAdapter;
    /**
     * Reads formattedTitle as ProductContentData, through the token published by
     * ProductGroupAdapter.
     */
    private final TypeAdapter<ProductContentData> formattedTitleAdapter;
    /**
     * Handles secondaryAction, a ValueWrapper around ImageComponent, built from a parameterized
     * token.
     */
    private final TypeAdapter<ValueWrapper<ImageComponent>> secondaryActionAdapter;
    /**
     * Serves both primaryMedia and secondaryMedia.
     */
    private final TypeAdapter<MediaValue> mediaAdapter;
    /**
     * Handles the required collectionState, a SharedData holding a Boolean.
     */
    private final TypeAdapter<SharedData<Boolean>> collectionStateAdapter;

    /**
     * Generic targets need tokens built with getParameterized, and the unchecked casts on them are
     * what this annotation suppresses.
     */
    @SuppressWarnings("unchecked")
    public WishlistButtonAdapter(final Gson context) {
        final TypeToken<ValueWrapper<ImageComponent>> secondaryActionToken = (TypeToken<ValueWrapper<ImageComponent>>) TypeToken.getParameterized(ValueWrapper.class, ImageComponent.class);
        final TypeToken<SharedData<Boolean>> collectionToken = (TypeToken<SharedData<Boolean>>) TypeToken.getParameterized(SharedData.class, Boolean.class);

        // These three adapters come through tokens published by other adapter classes, so those
        // classes fix their types, while the Gson context decides which adapter answers each
        // token.
        imageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
        formattedTitleAdapter = context.getAdapter(ProductGroupAdapter.typeToken);
        secondaryActionAdapter = context.getAdapter(secondaryActionToken);
        mediaAdapter = context.getAdapter(VideoPlayerTypeAdapter.typeToken);
        collectionStateAdapter = context.getAdapter(collectionToken);
    }

    @Override
    public SyncPreference read(final JsonReader reader) throws IOException {
        final JsonToken peek = reader.peek();
        // A JSON null is consumed and yields a null button, so the required-field checks are
        // skipped.
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }

        /**
         * Expect an object
         */
        if (JsonToken.BEGIN_OBJECT != peek) {
            // Any non-object value is consumed whole and the button reads as null, so the
            // required-field checks below never run for it.
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        // Fields start at whatever the no-argument constructor sets, and keys absent from the JSON
        // leave them that way.
        final SyncPreference object = new SyncPreference();
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value.
            final String key = reader.nextName();
            switch (key) {
                case "type": {
                    final String result = TypeAdapters.STRING.read(reader);
                    object.type = result;
                    break;
                }
                case "image": {
                    // The same imageAdapter instance serves iconRight and addToCartTeenyIcon
                    // further down, so a change to how images parse affects all three.
                    final ImageComponent result = imageAdapter.read(reader);
                    object.image = result;
                    break;
                }
                case "subTitle": {
                    final String result = TypeAdapters.STRING.read(reader);
                    object.subTitle = result;
                    break;
                }
                case "title": {
                    final String result = TypeAdapters.STRING.read(reader);
                    object.title = result;
                    break;
                }
                case "actualTitle": {
                    final String result = TypeAdapters.STRING.read(reader);
                    object.actualTitle = result;
                    break;
                }
                case "disabledTitle": {
                    final String result = TypeAdapters.STRING.read(reader);
                    object.disabledTitle = result;
                    break;
                }
                case "buttonViewType": {
                    final String result = TypeAdapters.STRING.read(reader);
                    object.buttonViewType = result;
                    break;
                }
                case "disabled": {
                    // disabled is a boxed Boolean read through Gson's adapter, so a JSON null
                    // leaves it null, unlike the primitive enabled below.
                    final Boolean result = TypeAdapters.BOOLEAN.read(reader);
                    object.disabled = result;
                    break;
                }
                case "buttonColor": {
                    final String result = TypeAdapters.STRING.read(reader);
                    object.buttonColor = result;
                    break;
                }
                case "buttonTextColor": {
                    final String result = TypeAdapters.STRING.read(reader);
                    object.buttonTextColor = result;
                    break;
                }
                case "borderColor": {
                    final String result = TypeAdapters.STRING.read(reader);
                    object.borderColor = result;
                    break;
                }
                case "borderRadius": {
                    // borderRadius is a boxed Integer read without a default value, so it can stay
                    // null, unlike the primitive reads that pass the field's current value.
                    final Integer result = CommonAdapters.IntegerAdapter.read(reader);
                    object.borderRadius = result;
                    break;
                }
                case "iconRight": {
                    final ImageComponent result = imageAdapter.read(reader);
                    object.iconRight = result;
                    break;
                }
                case "formattedTitle": {
                    final ProductContentData result = formattedTitleAdapter.read(reader);
                    object.formattedTitle = result;
                    break;
                }
                case "secondaryAction": {
                    final ValueWrapper<ImageComponent> result = secondaryActionAdapter.read(reader);
                    object.secondaryAction = result;
                    break;
                }
                case "primaryMedia": {
                    final MediaValue result = mediaAdapter.read(reader);
                    object.primaryMedia = result;
                    break;
                }
                case "secondaryMedia": {
                    // secondaryMedia reuses the primaryMedia adapter.
                    final MediaValue result = mediaAdapter.read(reader);
                    object.secondaryMedia = result;
                    break;
                }
                case "subtitleTextColor": {
                    final String result = TypeAdapters.STRING.read(reader);
                    object.subtitleTextColor = result;
                    break;
                }
                case "enabled": {
                    // Receives the field's value as it stands, from the constructor or an earlier
                    // duplicate key, along with the reader.
                    final boolean result = CommonAdapters.BooleanAdapter.read(reader, object.enabled);
                    object.enabled = result;
                    break;
                }
                case "actionType": {
                    final String result = TypeAdapters.STRING.read(reader);
                    object.actionType = result;
                    break;
                }
                case "text": {
                    final String result = TypeAdapters.STRING.read(reader);
                    object.text = result;
                    break;
                }
                case "state": {
                    final String result = TypeAdapters.STRING.read(reader);
                    object.state = result;
                    break;
                }
                case "addToCartTeenyIcon": {
                    final ImageComponent result = imageAdapter.read(reader);
                    object.addToCartTeenyIcon = result;
                    break;
                }
                case "collectionState": {
                    // Delegates to the adapter for SharedData of Boolean; if that adapter returns
                    // null here, the check after the loop rejects the object.
                    final SharedData<Boolean> result = collectionStateAdapter.read(reader);
                    object.collectionState = result;
                    break;
                }
                case "iconTextTimeOut": {
                    // The JSON key iconTextTimeOut fills lastSyncTime, a long, through the number
                    // reader with the current value passed along; write uses the same key.
                    final long result = CommonAdapters.NumberAdapter.read(reader, object.lastSyncTime);
                    object.lastSyncTime = result;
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
        // Both checks run only after the whole object is consumed, so a missing type fails the
        // read even when every other field parsed. An explicit JSON null for type also fails,
        // because Gson's string adapter returns null for it. With type present but collectionState
        // absent, the second check fails instead.
        if (object.type == null) {
            throw new IOException("type cannot be null");
        }
        if (object.collectionState == null) {
            throw new IOException("collectionState cannot be null");
        }
        return object;
    }

    @Override
    public void write(final JsonWriter writer, final SyncPreference value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // type is the first key and, along with collectionState, one of only two that write
        // refuses to leave out. Since beginObject and this name are already emitted, a missing
        // type leaves a started object on the writer.
        writer.name("type");
        final String type = value.type;
        if (type == null) {
            throw new IOException("type cannot be null");
        } else {
            TypeAdapters.STRING.write(writer, type);
        }
        writer.name("image");
        // Optional fields are named and then written as null when absent; whether those null pairs
        // reach the output depends on the writer's serializeNulls setting.
        if (value.image != null) {
            imageAdapter.write(writer, value.image);
        } else {
            writer.nullValue();
        }
        writer.name("subTitle");
        if (value.subTitle != null) {
            TypeAdapters.STRING.write(writer, value.subTitle);
        } else {
            writer.nullValue();
        }
        writer.name("title");
        if (value.title != null) {
            TypeAdapters.STRING.write(writer, value.title);
        } else {
            writer.nullValue();
        }
        writer.name("actualTitle");
        if (value.actualTitle != null) {
            TypeAdapters.STRING.write(writer, value.actualTitle);
        } else {
            writer.nullValue();
        }
        writer.name("disabledTitle");
        if (value.disabledTitle != null) {
            TypeAdapters.STRING.write(writer, value.disabledTitle);
        } else {
            writer.nullValue();
        }
        writer.name("buttonViewType");
        if (value.buttonViewType != null) {
            TypeAdapters.STRING.write(writer, value.buttonViewType);
        } else {
            writer.nullValue();
        }
        writer.name("disabled");
        // The boxed disabled goes back through Gson's Boolean adapter, which keeps a null distinct
        // from false.
        if (value.disabled != null) {
            TypeAdapters.BOOLEAN.write(writer, value.disabled);
        } else {
            writer.nullValue();
        }
        writer.name("buttonColor");
        if (value.buttonColor != null) {
            TypeAdapters.STRING.write(writer, value.buttonColor);
        } else {
            writer.nullValue();
        }
        writer.name("buttonTextColor");
        if (value.buttonTextColor != null) {
            TypeAdapters.STRING.write(writer, value.buttonTextColor);
        } else {
            writer.nullValue();
        }
        writer.name("borderColor");
        if (value.borderColor != null) {
            TypeAdapters.STRING.write(writer, value.borderColor);
        } else {
            writer.nullValue();
        }
        writer.name("borderRadius");
        // borderRadius is written with the same CommonAdapters integer adapter used to read it.
        if (value.borderRadius != null) {
            CommonAdapters.IntegerAdapter.write(writer, value.borderRadius);
        } else {
            writer.nullValue();
        }
        writer.name("iconRight");
        if (value.iconRight != null) {
            imageAdapter.write(writer, value.iconRight);
        } else {
            writer.nullValue();
        }
        writer.name("formattedTitle");
        if (value.formattedTitle != null) {
            formattedTitleAdapter.write(writer, value.formattedTitle);
        } else {
            writer.nullValue();
        }
        writer.name("secondaryAction");
        if (value.secondaryAction != null) {
            secondaryActionAdapter.write(writer, value.secondaryAction);
        } else {
            writer.nullValue();
        }
        writer.name("primaryMedia");
        if (value.primaryMedia != null) {
            mediaAdapter.write(writer, value.primaryMedia);
        } else {
            writer.nullValue();
        }
        writer.name("secondaryMedia");
        if (value.secondaryMedia != null) {
            mediaAdapter.write(writer, value.secondaryMedia);
        } else {
            writer.nullValue();
        }
        writer.name("subtitleTextColor");
        if (value.subtitleTextColor != null) {
            TypeAdapters.STRING.write(writer, value.subtitleTextColor);
        } else {
            writer.nullValue();
        }
        writer.name("enabled");
        // enabled is a primitive, written as a plain JSON boolean with no null branch.
        writer.value(value.enabled);
        writer.name("actionType");
        if (value.actionType != null) {
            TypeAdapters.STRING.write(writer, value.actionType);
        } else {
            writer.nullValue();
        }
        writer.name("text");
        if (value.text != null) {
            TypeAdapters.STRING.write(writer, value.text);
        } else {
            writer.nullValue();
        }
        writer.name("state");
        if (value.state != null) {
            TypeAdapters.STRING.write(writer, value.state);
        } else {
            writer.nullValue();
        }
        writer.name("addToCartTeenyIcon");
        if (value.addToCartTeenyIcon != null) {
            imageAdapter.write(writer, value.addToCartTeenyIcon);
        } else {
            writer.nullValue();
        }
        writer.name("collectionState");
        // collectionState is checked only when reached, after 23 keys were already written, so its
        // absence aborts a nearly complete object.
        final SharedData<Boolean> collectionState = value.collectionState;
        if (collectionState == null) {
            throw new IOException("collectionState cannot be null");
        } else {
            collectionStateAdapter.write(writer, collectionState);
        }
        writer.name("iconTextTimeOut");
        // lastSyncTime goes out as a plain long under iconTextTimeOut, the same key that read maps
        // back onto it.
        writer.value(value.lastSyncTime);
        writer.endObject();
    }
}
