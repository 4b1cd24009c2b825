/*
 * Gson adapter for ProductPageData, mapping thirty JSON keys onto fields whose names differ from
 * the keys, such as displayItemSeparator to enabled or skin to tag. The constructor fetches
 * adapters for the nested image, video and media values from the supplied Gson once, and read and
 * write reuse them. read walks the object key by key and fills a fresh instance. write emits every
 * key in a fixed order, with null where a field is null.
 */
package com.flipkart.rome.datatypes.response.common;

import app.cart.model.ProductPageData;

import app.ui.ImageComponent;
import app.ui.MediaValue;
import app.model4.VideoSource;

import adapters.CommonAdapters;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.VideoPlayerTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.VideoWidgetAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class WidgetConfigAdapter extends TypeAdapter<ProductPageData> {

    /**
     * Public token that other adapters can pass to Gson.getAdapter to obtain the adapter for
     * ProductPageData.
     */
    public final static TypeToken<ProductPageData> typeToken = TypeToken.get(ProductPageData.class);
    /**
     * Filled from ImageValueAdapter.imageValueTypeToken and used for both elementSeparatorImage
     * and backgroundImage.
     */
    private final TypeAdapter<ImageComponent> imageAdapter;
    /**
     * Typed for VideoSource but filled from VideoWidgetAdapter.typeToken, which must therefore be
     * a TypeToken<VideoSource>, since Gson.getAdapter returns an adapter for its token's type.
     */
    private final TypeAdapter<VideoSource> videoAdapter;
    /**
     * Likewise filled from VideoPlayerTypeAdapter.typeToken, which must be a token for MediaValue.
     */
    private final TypeAdapter<MediaValue> mediaAdapter;
    /**
     * Nested adapters are resolved here, once per instance, rather than on every read or write;
     * this happens whenever StagFactory's create builds an adapter for ProductPageData.
     */
    public WidgetConfigAdapter(Gson gsonContext){
        imageAdapter = gsonContext.getAdapter(ImageValueAdapter.imageValueTypeToken);
        videoAdapter = gsonContext.getAdapter(VideoWidgetAdapter.typeToken);
        mediaAdapter = gsonContext.getAdapter(VideoPlayerTypeAdapter.typeToken);
    }
    @Override
    public ProductPageData read(JsonReader reader) throws IOException {
        // The null is consumed with nextNull so the reader moves past it before returning.
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        // A non-object value is consumed and read as null instead of failing the parse; for
        // example, a string or an array in place of the object yields null.
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        // Keys absent from the JSON leave a field at whatever new ProductPageData() sets. A key
        // that appears twice is applied twice, so its last occurrence wins.
        ProductPageData retVal = new ProductPageData();
        while (reader.hasNext()){
            String name = reader.nextName();
            switch (name){
                case "displayItemSeparator":
                    // readWithDefault receives the field's current value as a fallback; only
                    // displayItemSeparator, hideWidgetSeparator and displayViewAll are read this
                    // way, while the other booleans use TypeAdapters.BOOLEAN.
                    retVal.enabled = CommonAdapters.BooleanAdapter.readWithDefault(reader,retVal.enabled);
                    break;
                case "hiddenWidget":
                    // TypeAdapters.BOOLEAN returns null for JSON null and parses a string with
                    // Boolean.parseBoolean, so "TRUE" gives true and "yes" gives false. Any other
                    // token must be a JSON boolean.
                    retVal.flagged = TypeAdapters.BOOLEAN.read(reader);
                    break;
                case "hideWidgetSeparator":
                    retVal.pinned = CommonAdapters.BooleanAdapter.readWithDefault(reader,retVal.pinned);
                    break;
                case "bleedingColor":
                    // TypeAdapters.STRING turns a number or boolean into its text, so 12 becomes
                    // "12", and turns JSON null into null.
                    retVal.kind = TypeAdapters.STRING.read(reader);
                    break;
                case "widgetBleedingColor":
                    retVal.text = TypeAdapters.STRING.read(reader);
                    break;
                case "stopBleedingColor":
                    retVal.url = TypeAdapters.STRING.read(reader);
                    break;
                case "widgetStopBleedingColor":
                    retVal.tooltip = TypeAdapters.STRING.read(reader);
                    break;
                case "displayViewAll":
                    retVal.expanded = CommonAdapters.BooleanAdapter.readWithDefault(reader,retVal.expanded);
                    break;
                case "showShadowForComponent":
                    retVal.selected = TypeAdapters.BOOLEAN.read(reader);
                    break;
                case "viewType":
                    retVal.theme = TypeAdapters.STRING.read(reader);
                    break;
                case "skin":
                    retVal.tag = TypeAdapters.STRING.read(reader);
                    break;
                case "autoSwipeContentDuration":
                    // autoSwipeContentDuration, contentWidth, contentCornerRadius,
                    // interContentSpacing, maxItemsPerRow and contentBeginningIndex use
                    // CommonAdapters.IntegerAdapter for both reading and writing.
                    retVal.version = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                case "contentWidth":
                    retVal.count = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                case "contentCornerRadius":
                    retVal.offset = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                case "contentCollectionPadding":
                    // Unlike the integer keys around it, this key is a string, so 8 in the JSON is
                    // stored as "8" and written back as a JSON string.
                    retVal.heading = TypeAdapters.STRING.read(reader);
                    break;
                case "interContentSpacing":
                    retVal.rank = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                case "hideHeaderSeparator":
                    retVal.available = TypeAdapters.BOOLEAN.read(reader);
                    break;
                case "skinType":
                    retVal.label = TypeAdapters.STRING.read(reader);
                    break;
                case "elementSeparatorImage":
                    // The whole nested value is handed to the image adapter, which must consume
                    // exactly that one value for the loop to stay aligned on the next key.
                    retVal.iconInfo = imageAdapter.read(reader);
                    break;
                case "selectedDotColor":
                    retVal.color = TypeAdapters.STRING.read(reader);
                    break;
                case "unselectedDotColor":
                    retVal.hint = TypeAdapters.STRING.read(reader);
                    break;
                case "backgroundDotColor":
                    retVal.caption = TypeAdapters.STRING.read(reader);
                    break;
                case "video":
                    // video and media use separate adapters for their separate value types,
                    // VideoSource and MediaValue.
                    retVal.sizeInfo = videoAdapter.read(reader);
                    break;
                case "media":
                    retVal.layoutInfo = mediaAdapter.read(reader);
                    break;
                case "addStrokeColor":
                    retVal.visible = TypeAdapters.BOOLEAN.read(reader);
                    break;
                case "widgetPrimaryColor":
                    retVal.note = TypeAdapters.STRING.read(reader);
                    break;
                case "maxItemsPerRow":
                    retVal.order = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                case "widgetSecondaryColor":
                    retVal.code = TypeAdapters.STRING.read(reader);
                    break;
                case "contentBeginningIndex":
                    retVal.weight = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                case "backgroundImage":
                    retVal.backgroundImage = imageAdapter.read(reader);
                    break;
                // Keys this adapter does not list are skipped along with their entire nested
                // value.
                default:
                    reader.skipValue();
                    break;
            }
        }
        // endObject is reached only after the loop has consumed every member, including skipped
        // ones.
        reader.endObject();
        return retVal;
    }

    @Override
    public void write(JsonWriter writer, ProductPageData value) throws IOException {
        if (null == value) {
            writer.nullValue();
            return;
        }
        // The output always has all thirty keys in the order written here, whatever the input
        // order was; null fields appear as explicit nulls instead of being omitted.
        writer.beginObject();
        writer.name("displayItemSeparator");
        // enabled, pinned and expanded are written with writer.value directly, without the null
        // branch the other fields use.
        writer.value(value.enabled);
        writer.name("hiddenWidget");
        // Every other field follows one pattern: a non-null value goes through the adapter its
        // read uses, and null writes JSON null, so null fields stay null across a read and a
        // write.
        if (null != value.flagged) {
            TypeAdapters.BOOLEAN.write(writer, value.flagged);
        } else {
            writer.nullValue();
        }
        writer.name("hideWidgetSeparator");
        writer.value(value.pinned);
        writer.name("bleedingColor");
        if (null != value.kind) {
            TypeAdapters.STRING.write(writer, value.kind);
        } else {
            writer.nullValue();
        }
        writer.name("widgetBleedingColor");
        if (null != value.text) {
            TypeAdapters.STRING.write(writer, value.text);
        } else {
            writer.nullValue();
        }
        writer.name("stopBleedingColor");
        if (null != value.url) {
            TypeAdapters.STRING.write(writer, value.url);
        } else {
            writer.nullValue();
        }
        writer.name("widgetStopBleedingColor");
        if (null != value.tooltip) {
            TypeAdapters.STRING.write(writer, value.tooltip);
        } else {
            writer.nullValue();
        }
        writer.name("displayViewAll");
        writer.value(value.expanded);
        writer.name("showShadowForComponent");
        if (null != value.selected) {
            TypeAdapters.BOOLEAN.write(writer, value.selected);
        } else {
            writer.nullValue();
        }
        writer.name("viewType");
        if (null != value.theme) {
            TypeAdapters.STRING.write(writer, value.theme);
        } else {
            writer.nullValue();
        }
        writer.name("skin");
        if (null != value.tag) {
            TypeAdapters.STRING.write(writer, value.tag);
        } else {
            writer.nullValue();
        }
        writer.name("autoSwipeContentDuration");
        if (null != value.version) {
            CommonAdapters.IntegerAdapter.write(writer, value.version);
        } else {
            writer.nullValue();
        }
        writer.name("contentWidth");
        if (null != value.count) {
            CommonAdapters.IntegerAdapter.write(writer, value.count);
        } else {
            writer.nullValue();
        }
        writer.name("contentCornerRadius");
        if (null != value.offset) {
            CommonAdapters.IntegerAdapter.write(writer, value.offset);
        } else {
            writer.nullValue();
        }
        writer.name("contentCollectionPadding");
        if (null != value.heading) {
            TypeAdapters.STRING.write(writer, value.heading);
        } else {
            writer.nullValue();
        }
        writer.name("interContentSpacing");
        if (null != value.rank) {
            CommonAdapters.IntegerAdapter.write(writer, value.rank);
        } else {
            writer.nullValue();
        }
        writer.name("hideHeaderSeparator");
        if (null != value.available) {
            TypeAdapters.BOOLEAN.write(writer, value.available);
        } else {
            writer.nullValue();
        }
        writer.name("skinType");
        if (null != value.label) {
            TypeAdapters.STRING.write(writer, value.label);
        } else {
            writer.nullValue();
        }
        writer.name("elementSeparatorImage");
        // Nested values are written by the adapters resolved in the constructor, so their JSON
        // shape is whatever those adapters produce.
        if (null != value.iconInfo) {
            imageAdapter.write(writer, value.iconInfo);
        } else {
            writer.nullValue();
        }
        writer.name("selectedDotColor");
        if (null != value.color) {
            TypeAdapters.STRING.write(writer, value.color);
        } else {
            writer.nullValue();
        }
        writer.name("unselectedDotColor");
        if (null != value.hint) {
            TypeAdapters.STRING.write(writer, value.hint);
        } else {
            writer.nullValue();
        }
        writer.name("backgroundDotColor");
        if (null != value.caption) {
            TypeAdapters.STRING.write(writer, value.caption);
        } else {
            writer.nullValue();
        }
        writer.name("video");
        if (null != value.sizeInfo) {
            videoAdapter.write(writer, value.sizeInfo);
        } else {
            writer.nullValue();
        }
        writer.name("media");
        if (null != value.layoutInfo) {
            mediaAdapter.write(writer, value.layoutInfo);
        } else {
            writer.nullValue();
        }
        writer.name("addStrokeColor");
        if (null != value.visible) {
            TypeAdapters.BOOLEAN.write(writer, value.visible);
        } else {
            writer.nullValue();
        }
        writer.name("widgetPrimaryColor");
        if (null != value.note) {
            TypeAdapters.STRING.write(writer, value.note);
        } else {
            writer.nullValue();
        }
        writer.name("maxItemsPerRow");
        if (null != value.order) {
            CommonAdapters.IntegerAdapter.write(writer, value.order);
        } else {
            writer.nullValue();
        }
        writer.name("widgetSecondaryColor");
        if (null != value.code) {
            TypeAdapters.STRING.write(writer, value.code);
        } else {
            writer.nullValue();
        }
        writer.name("contentBeginningIndex");
        if (null != value.weight) {
            CommonAdapters.IntegerAdapter.write(writer, value.weight);
        } else {
            writer.nullValue();
        }
        // backgroundImage is the last key and shares the image adapter with elementSeparatorImage.
        writer.name("backgroundImage");
        if (null != value.backgroundImage) {
            imageAdapter.write(writer, value.backgroundImage);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
