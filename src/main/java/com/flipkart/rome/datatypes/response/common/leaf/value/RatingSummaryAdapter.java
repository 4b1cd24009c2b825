/*
 * Serialises the aspect-rating summary block to and from JSON. The constructor builds
 * parameterised type tokens for the two wrapped value types and fetches their adapters, plus the
 * product adapter, from the supplied Gson. On top of these it composes a string-keyed map adapter
 * and a string list adapter. read accepts keys in any order, then enforces that every field except
 * defaultRating is present. write enforces the same set, throwing on the first absent field in its
 * fixed output order.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.product.model.ProductAnalyticsWidget;
import app.ui.AspectRating;
import app.ui.AspectRatingData;
import app.ui.FooterData;
import wrapper.ValueWrapper;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductItemTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class RatingSummaryAdapter extends TypeAdapter<AspectRatingData> {
    private final TypeAdapter<ProductAnalyticsWidget> productMinValueAdapter;
    /**
     * Used only as the value adapter inside aspectRatingMapAdapter.
     */
    private final TypeAdapter<ValueWrapper<AspectRating>> aspectRatingAdapter;
    private final TypeAdapter<Map<String, ValueWrapper<AspectRating>>> aspectRatingMapAdapter;
    private final TypeAdapter<List<String>> ratingMetadataAdapter;
    private final TypeAdapter<ValueWrapper<FooterData>> solicitReviewAdapter;

    public RatingSummaryAdapter(Gson context) {
        // getParameterized builds a token for ValueWrapper of AspectRating, so Gson resolves an
        // adapter for that specific parameterised type rather than the bare wrapper; the same is
        // done for FooterData below.
        TypeToken aspectRatingTypeToken = TypeToken.getParameterized(
                ValueWrapper.class, AspectRating.class);
        TypeToken solicitReviewTypeToken = TypeToken.getParameterized(
                ValueWrapper.class, FooterData.class);
        productMinValueAdapter = context.getAdapter(ProductItemTypeAdapter.TYPE_TOKEN);
        aspectRatingAdapter = context.getAdapter(aspectRatingTypeToken);

        // Map keys are read and written as plain strings. Each value goes through the
        // wrapped-aspect adapter, and the resulting map comes from the map constructor helper.
        aspectRatingMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, aspectRatingAdapter, new CommonAdapters.MapConstructor<>());
        // The metadata list holds plain strings, so it needs no adapter from Gson.
        ratingMetadataAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
        solicitReviewAdapter = context.getAdapter(solicitReviewTypeToken);
    }

    static {
        TypeToken.get(AspectRatingData.class);
    }

    @Override
    public AspectRatingData read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        AspectRatingData res = new AspectRatingData();
        while (in.hasNext()) {
            String name = in.nextName();
            // Several keys fill differently named fields: productMinValue fills minData,
            // defaultRating fills defaultAspectRating, and aspectRatingMap fills ratings. write
            // uses the same keys, so a rename must touch both methods.
            switch (name) {
                case "productMinValue":
                    res.minData = productMinValueAdapter.read(in);
                    break;
                case "rnrTitle":
                    res.rnrTitle = TypeAdapters.STRING.read(in);
                    break;
                case "defaultRating":
                    // The only numeric field and the only one not checked below. When the key is
                    // absent, the field keeps the value a new AspectRatingData starts with. When
                    // present, that current value is passed to the helper.
                    res.defaultAspectRating = CommonAdapters.NumberAdapter2.readOrDefault(in, res.defaultAspectRating);
                    break;
                case "aspectRatingMap":
                    res.ratings = aspectRatingMapAdapter.read(in);
                    break;
                case "ratingMetadata":
                    res.ratingMetadata = ratingMetadataAdapter.read(in);
                    break;
                case "initialAspectId":
                    res.initialAspectId = TypeAdapters.STRING.read(in);
                    break;
                case "solicitReviewAndImage":
                    res.solicitReviewAndImage = solicitReviewAdapter.read(in);
                    break;
                case "type":
                    res.type = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Checks run after the whole object is consumed, in this order, and the first missing
        // field decides the message. For example, an object carrying only type and rnrTitle fails
        // with the productMinValue message. An explicit JSON null for rnrTitle also counts as
        // missing, since the string adapter reads it as null.
        if (null == res.type)
            throw new IOException("type cannot be null");
        if (null == res.minData)
            throw new IOException("productMinValue cannot be null");
        if (null == res.rnrTitle)
            throw new IOException("rnrTitle cannot be null");
        if (null == res.ratings)
            throw new IOException("aspectRatingMap cannot be null");
        if (null == res.ratingMetadata)
            throw new IOException("ratingMetadata cannot be null");
        if (null == res.initialAspectId)
            throw new IOException("initialAspectId cannot be null");
        if (null == res.solicitReviewAndImage)
            throw new IOException("solicitReviewAndImage cannot be null");
        return res;
    }

    @Override
    public void write(JsonWriter out, AspectRatingData value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Output order is type, productMinValue, rnrTitle, defaultRating, aspectRatingMap,
        // ratingMetadata, initialAspectId and solicitReviewAndImage. An absent required field
        // throws at its position in this sequence.
        out.name("type");
        if (null != value.type) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("productMinValue");
        if (null != value.minData) {
            productMinValueAdapter.write(out, value.minData);
        } else {
            throw new IOException("productMinValue cannot be null");
        }
        out.name("rnrTitle");
        if (null != value.rnrTitle) {
            TypeAdapters.STRING.write(out, value.rnrTitle);
        } else {
            throw new IOException("rnrTitle cannot be null");
        }

        out.name("defaultRating");
        // Written without a null check, matching read, where this is the one field not required.
        out.value(value.defaultAspectRating);

        out.name("aspectRatingMap");
        if (null != value.ratings) {
            aspectRatingMapAdapter.write(out, value.ratings);
        } else {
            throw new IOException("aspectRatingMap cannot be null");
        }
        out.name("ratingMetadata");
        if (null != value.ratingMetadata) {
            ratingMetadataAdapter.write(out, value.ratingMetadata);
        } else {
            throw new IOException("ratingMetadata cannot be null");
        }
        out.name("initialAspectId");
        if (null != value.initialAspectId) {
            TypeAdapters.STRING.write(out, value.initialAspectId);
        } else {
            throw new IOException("initialAspectId cannot be null");
        }
        out.name("solicitReviewAndImage");
        if (null != value.solicitReviewAndImage) {
            solicitReviewAdapter.write(out, value.solicitReviewAndImage);
        } else {
            throw new IOException("solicitReviewAndImage cannot be null");
        }
        out.endObject();
    }
}
