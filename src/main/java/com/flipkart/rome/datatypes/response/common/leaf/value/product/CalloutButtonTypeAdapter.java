/*
 * Converts JSON button objects to and from ProductExtendedWidget with Gson's streaming API. The
 * constructor resolves five nested adapters from the Gson instance once. read dispatches each JSON
 * key to a string, boolean, integer or nested adapter, and write emits every key in a fixed order,
 * using JSON null for absent optional values. Several keys land in differently named fields: text
 * in description2, actionType in title2, state in actionUrl, addToCartTeenyIcon in style and
 * callout in analytics. Both directions require type and callout.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.CommonAdapters;
import app.product.model.ProductExtendedWidget;
import app.ui.ImageComponent;
import wrapper.ValueWrapper;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.VideoPlayerTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class CalloutButtonTypeAdapter extends TypeAdapter<ProductExtendedWidget> {
    static {
        TypeToken.get(ProductExtendedWidget.class);
    }

    /**
     * This adapter is shared by image, iconRight and addToCartTeenyIcon, all of which hold an
     * ImageComponent.
     */
    private final com.google.gson.TypeAdapter<app.ui.ImageComponent> imageAdapter;
    /**
     * It handles ValueWrapper<ImageComponent>. Its token is built at runtime in the constructor
     * because a parameterized type has no class literal.
     */
    private final com.google.gson.TypeAdapter<ValueWrapper<app.ui.ImageComponent>> secondaryActionAdapter;
    private final com.google.gson.TypeAdapter<app.product.model.ProductPairData> calloutAdapter;
    /**
     * A single adapter serves both primaryMedia and secondaryMedia.
     */
    private final com.google.gson.TypeAdapter<app.ui.MediaValue> mediaAdapter;
    private final com.google.gson.TypeAdapter<app.product.model.ProductContentData> formattedTitleAdapter;

    @SuppressWarnings("unchecked")
    public CalloutButtonTypeAdapter(Gson gson) {
        // getParameterized yields a token with no usable static type here, which is why the
        // constructor suppresses unchecked warnings when the resulting adapter is assigned to the
        // typed field.
        TypeToken secondaryActionType = TypeToken.getParameterized(ValueWrapper.class, ImageComponent.class);
        this.imageAdapter = gson.getAdapter(ImageValueAdapter.imageValueTypeToken);
        // Each nested adapter is obtained through another adapter class's public token. For
        // example, the callout adapter comes from DisplayTextTypeAdapter.typeToken and yields
        // ProductPairData values.
        this.formattedTitleAdapter = gson.getAdapter(ProductGroupAdapter.typeToken);
        this.secondaryActionAdapter = gson.getAdapter(secondaryActionType);
        this.mediaAdapter = gson.getAdapter(VideoPlayerTypeAdapter.typeToken);
        this.calloutAdapter = gson.getAdapter(DisplayTextTypeAdapter.typeToken);
    }

    @Override
    @SuppressWarnings("ALL")
    public ProductExtendedWidget read(final JsonReader in) throws IOException {
        // Peeking first lets a JSON null be consumed with nextNull and returned as null without
        // entering an object.
        final JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        // A non-object value such as an array is skipped entirely and read as null.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final ProductExtendedWidget instance = new ProductExtendedWidget();
        while (in.hasNext()) {
            final String _key = in.nextName();
            // Key order does not matter. A repeated key overwrites the earlier value, and unknown
            // keys are skipped without error.
            switch (_key) {
                case "title":
                    instance.title = TypeAdapters.STRING.read(in);
                    break;
                case "subTitle":
                    instance.subTitle = TypeAdapters.STRING.read(in);
                    break;
                case "text":
                    instance.description2 = TypeAdapters.STRING.read(in);
                    break;
                case "actionType":
                    instance.title2 = TypeAdapters.STRING.read(in);
                    break;
                case "subtitleTextColor":
                    instance.subtitleTextColor = TypeAdapters.STRING.read(in);
                    break;
                case "state":
                    instance.actionUrl = TypeAdapters.STRING.read(in);
                    break;
                case "enabled":
                    // enabled is read through a helper that also receives the current field value,
                    // while disabled uses Gson's plain BOOLEAN adapter, so the two flags are
                    // parsed by different code.
                    instance.enabled = CommonAdapters.BooleanAdapter.readValue(in, instance.enabled);
                    break;
                case "actualTitle":
                    instance.actualTitle = TypeAdapters.STRING.read(in);
                    break;
                case "disabledTitle":
                    instance.disabledTitle = TypeAdapters.STRING.read(in);
                    break;
                case "buttonTextColor":
                    instance.buttonTextColor = TypeAdapters.STRING.read(in);
                    break;
                case "disabled":
                    instance.disabled = TypeAdapters.BOOLEAN.read(in);
                    break;
                case "buttonColor":
                    instance.buttonColor = TypeAdapters.STRING.read(in);
                    break;
                case "borderColor":
                    instance.borderColor = TypeAdapters.STRING.read(in);
                    break;
                case "borderRadius":
                    // borderRadius goes through the shared IntegerAdapter, which write also uses
                    // for this key.
                    instance.borderRadius = CommonAdapters.IntegerAdapter.read(in);
                    break;
                case "formattedTitle":
                    // formattedTitle is parsed by the adapter obtained from ProductGroupAdapter's
                    // token, yielding ProductContentData.
                    instance.formattedTitle = formattedTitleAdapter.read(in);
                    break;
                case "image":
                    instance.image = imageAdapter.read(in);
                    break;
                case "addToCartTeenyIcon":
                    instance.style = imageAdapter.read(in);
                    break;
                case "buttonViewType":
                    instance.buttonViewType = TypeAdapters.STRING.read(in);
                    break;
                case "callout":
                    // callout is stored in analytics. It is the only nested value the validation
                    // below requires.
                    instance.analytics = calloutAdapter.read(in);
                    break;
                case "iconRight":
                    instance.iconRight = imageAdapter.read(in);
                    break;
                case "secondaryAction":
                    instance.secondaryAction = secondaryActionAdapter.read(in);
                    break;
                case "primaryMedia":
                    // Media values go through the adapter taken from VideoPlayerTypeAdapter's
                    // token, producing a MediaValue for either key.
                    instance.primaryMedia = mediaAdapter.read(in);
                    break;
                case "secondaryMedia":
                    instance.secondaryMedia = mediaAdapter.read(in);
                    break;
                case "type":
                    instance.type = TypeAdapters.STRING.read(in);
                    break;
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        // Checks happen after endObject, so the full object is consumed before failing. type is
        // checked before callout, so an object lacking both reports type.
        in.endObject();
        // Validating mandatory fields
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        if (instance.analytics == null) {
            throw new IOException("callout cannot be null");
        }
        return instance;
    }

    @Override
    @SuppressWarnings("ALL")
    public void write(final JsonWriter out, final ProductExtendedWidget instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }

        // Keys are emitted in a fixed order that differs from the read switch, starting with type
        // and ending with callout.
        out.beginObject();
        out.name("type");
        if (instance.type != null) {
            TypeAdapters.STRING.write(out, instance.type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("image");
        if (instance.image != null) {
            imageAdapter.write(out, instance.image);
        } else {
            out.nullValue();
        }
        out.name("subTitle");
        if (instance.subTitle != null) {
            TypeAdapters.STRING.write(out, instance.subTitle);
        } else {
            out.nullValue();
        }
        out.name("title");
        if (instance.title != null) {
            TypeAdapters.STRING.write(out, instance.title);
        } else {
            out.nullValue();
        }
        out.name("actualTitle");
        if (instance.actualTitle != null) {
            TypeAdapters.STRING.write(out, instance.actualTitle);
        } else {
            out.nullValue();
        }
        out.name("disabledTitle");
        if (instance.disabledTitle != null) {
            TypeAdapters.STRING.write(out, instance.disabledTitle);
        } else {
            out.nullValue();
        }
        out.name("buttonViewType");
        if (instance.buttonViewType != null) {
            TypeAdapters.STRING.write(out, instance.buttonViewType);
        } else {
            out.nullValue();
        }
        // disabled is a reference value written as null when absent, in contrast to enabled
        // further down.
        out.name("disabled");
        if (instance.disabled != null) {
            TypeAdapters.BOOLEAN.write(out, instance.disabled);
        } else {
            out.nullValue();
        }
        out.name("buttonColor");
        if (instance.buttonColor != null) {
            TypeAdapters.STRING.write(out, instance.buttonColor);
        } else {
            out.nullValue();
        }
        out.name("buttonTextColor");
        if (instance.buttonTextColor != null) {
            TypeAdapters.STRING.write(out, instance.buttonTextColor);
        } else {
            out.nullValue();
        }
        out.name("borderColor");
        if (instance.borderColor != null) {
            TypeAdapters.STRING.write(out, instance.borderColor);
        } else {
            out.nullValue();
        }
        // borderRadius is written through IntegerAdapter only when non-null, so an absent radius
        // becomes a JSON null rather than a number.
        out.name("borderRadius");
        if (instance.borderRadius != null) {
            CommonAdapters.IntegerAdapter.write(out, instance.borderRadius);
        } else {
            out.nullValue();
        }
        out.name("iconRight");
        if (instance.iconRight != null) {
            imageAdapter.write(out, instance.iconRight);
        } else {
            out.nullValue();
        }
        out.name("formattedTitle");
        if (instance.formattedTitle != null) {
            formattedTitleAdapter.write(out, instance.formattedTitle);
        } else {
            out.nullValue();
        }
        out.name("secondaryAction");
        // The wrapper is passed whole to its adapter, which decides how the wrapped ImageComponent
        // appears in JSON.
        if (instance.secondaryAction != null) {
            secondaryActionAdapter.write(out, instance.secondaryAction);
        } else {
            out.nullValue();
        }
        out.name("primaryMedia");
        if (instance.primaryMedia != null) {
            mediaAdapter.write(out, instance.primaryMedia);
        } else {
            out.nullValue();
        }
        out.name("secondaryMedia");
        if (instance.secondaryMedia != null) {
            mediaAdapter.write(out, instance.secondaryMedia);
        } else {
            out.nullValue();
        }
        out.name("subtitleTextColor");
        if (instance.subtitleTextColor != null) {
            TypeAdapters.STRING.write(out, instance.subtitleTextColor);
        } else {
            out.nullValue();
        }
        // enabled is passed straight to out.value with no null check, so the key always appears in
        // the output.
        out.name("enabled");
        out.value(instance.enabled);
        // title2 is written back under actionType, and the next two keys likewise restore
        // description2 as text and actionUrl as state, mirroring the read mapping.
        out.name("actionType");
        if (instance.title2 != null) {
            TypeAdapters.STRING.write(out, instance.title2);
        } else {
            out.nullValue();
        }
        out.name("text");
        if (instance.description2 != null) {
            TypeAdapters.STRING.write(out, instance.description2);
        } else {
            out.nullValue();
        }
        out.name("state");
        if (instance.actionUrl != null) {
            TypeAdapters.STRING.write(out, instance.actionUrl);
        } else {
            out.nullValue();
        }
        out.name("addToCartTeenyIcon");
        if (instance.style != null) {
            imageAdapter.write(out, instance.style);
        } else {
            out.nullValue();
        }
        // callout is written last and, like type, is mandatory. Writing an instance without
        // analytics fails with an IOException just before the object would be closed.
        out.name("callout");
        if (instance.analytics != null) {
            calloutAdapter.write(out, instance.analytics);
        } else {
            throw new IOException("callout cannot be null");
        }
        out.endObject();
    }
}
