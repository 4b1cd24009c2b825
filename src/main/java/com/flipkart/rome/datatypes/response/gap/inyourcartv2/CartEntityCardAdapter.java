/*
 * Converts ImageWidgetData to and from a cart entity card object with thirteen keys, only "type"
 * and "id" of which are mandatory. Six object-valued keys go through delegates resolved once from
 * the Gson context, using tokens exposed by other adapter classes. Three strings use Gson's string
 * adapter, and the integer, boolean and number keys use CommonAdapters helpers. Most JSON names
 * land in differently named fields: "price" in icon, "displayMessage" in caption, "deliveryCharge"
 * in priority, "showDeliveryCharges" in loaded, "urgencyMessage" in action, "itemQuantity" in
 * scale, "enableFlipkartAdvantage" in clickable and "tagImageValue" in badge. Write emits all
 * thirteen keys, with JSON null for unset optional objects, after throwing if type or id is null.
 */
package com.flipkart.rome.datatypes.response.gap.inyourcartv2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import adapters.CommonAdapters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.data.collections.ItemGroup;
import data.settings.SettingsEntry;
import app.product.model.ProductContentData;
import app.ui.CalloutData;
import app.model4.Page;
import app.widget.model.ImageWidgetData;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductGroupAdapter;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.flipkart.rome.datatypes.response.product.TitlesAdapter;
import com.flipkart.rome.datatypes.response.product.productcard.SettingsEntryTypeAdapter;
import com.flipkart.rome.datatypes.response.product.staticcontent.multimedia.ProductMultimediaTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class CartEntityCardAdapter
        extends TypeAdapter<ImageWidgetData> {
    /**
     * Each delegate field is named after the JSON key it serves, while its generic type is the
     * Java type stored. For example, priceAdapter handles the SettingsEntry kept in icon.
     */
    private final TypeAdapter<Titles>               titlesAdapter;
    /**
     * The "media" delegate, typed for ItemGroup.
     */
    private final TypeAdapter<ItemGroup>            mediaAdapter;
    private final TypeAdapter<SettingsEntry>         priceAdapter;
    /**
     * The "displayMessage" delegate for CalloutData, stored in caption.
     */
    private final TypeAdapter<CalloutData>         displayMessageAdapter;
    /**
     * The "urgencyMessage" delegate for ProductContentData, stored in action.
     */
    private final TypeAdapter<ProductContentData>    urgencyMessageAdapter;
    /**
     * The "tagImageValue" delegate for Page, stored in badge.
     */
    private final TypeAdapter<Page> tagImageAdapter;

    static {
        // Resolves the type token for the adapted class at class load.
        TypeToken.get(ImageWidgetData.class);
    }

    /**
     * Delegates are resolved once here, through the context, using a token for each field type.
     * The "price" delegate uses SettingsEntryTypeAdapter.TYPE_TOKEN and the "urgencyMessage" delegate
     * uses ProductGroupAdapter.typeToken.
     */
    public CartEntityCardAdapter(Gson gsonContext) {
        this.titlesAdapter = gsonContext.getAdapter(TitlesAdapter.typeToken);
        // The token from ProductMultimediaTypeAdapter must describe ItemGroup for this assignment
        // to compile.
        this.mediaAdapter = gsonContext.getAdapter(ProductMultimediaTypeAdapter.TYPE_TOKEN);
        this.priceAdapter = gsonContext.getAdapter(SettingsEntryTypeAdapter.TYPE_TOKEN);
        // The same TextTypeAdapter token is also used by CartSummaryAdapter for its info callouts.
        this.displayMessageAdapter = gsonContext.getAdapter(TextTypeAdapter.typeToken);
        this.urgencyMessageAdapter = gsonContext.getAdapter(ProductGroupAdapter.typeToken);
        // The image delegate comes from ImageTypeAdapter's token and serves the "tagImageValue"
        // key.
        this.tagImageAdapter = gsonContext.getAdapter(ImageTypeAdapter.typeToken);
    }

    @Override
    public ImageWidgetData read(JsonReader jsonReader) throws IOException {
        final JsonToken peeked = jsonReader.peek();
        if (JsonToken.NULL == peeked) {
            jsonReader.nextNull();
            return null;
        }
        // Non-object input is skipped and yields null, so a malformed card does not abort parsing
        // of an enclosing list.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        ImageWidgetData result = new ImageWidgetData();
        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();
            switch (key) {
                case "type":
                    result.type = TypeAdapters.STRING.read(jsonReader);
                    continue;
                case "id":
                    result.id = TypeAdapters.STRING.read(jsonReader);
                    continue;
                case "listingId":
                    result.listingId = TypeAdapters.STRING.read(jsonReader);
                    continue;
                case "titles":
                    result.titles = titlesAdapter.read(jsonReader);
                    continue;
                case "media":
                    result.media = mediaAdapter.read(jsonReader);
                    continue;
                case "price":
                    // "price" fills icon, not a price field; write reads icon back out under the
                    // same key.
                    result.icon = priceAdapter.read(jsonReader);
                    continue;
                case "displayMessage":
                    result.caption = displayMessageAdapter.read(jsonReader);
                    continue;
                case "deliveryCharge":
                    // "deliveryCharge" goes into priority as an integer; write checks it for null
                    // before writing.
                    result.priority = CommonAdapters.IntegerAdapter.read(jsonReader);
                    continue;
                case "showDeliveryCharges":
                    // The current field value is passed to readValue as its second argument; the
                    // same pattern is used for clickable, and scale uses NumberAdapter2.
                    result.loaded = CommonAdapters.BooleanAdapter.readValue(jsonReader, result.loaded);
                    continue;
                case "urgencyMessage":
                    result.action = urgencyMessageAdapter.read(jsonReader);
                    continue;
                case "itemQuantity":
                    // "itemQuantity" is read with NumberAdapter2 into scale, which write later
                    // emits directly with jsonWriter.value.
                    result.scale = CommonAdapters.NumberAdapter2.readValue(jsonReader, result.scale);
                    continue;
                case "enableFlipkartAdvantage":
                    result.clickable = CommonAdapters.BooleanAdapter.readValue(jsonReader, result.clickable);
                    continue;
                case "tagImageValue":
                    result.badge = tagImageAdapter.read(jsonReader);
                    continue;
                default:
                    // Unknown keys are skipped entirely so they cannot be mistaken for later keys.
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Only type and id are enforced. For example, {"type":"card","id":"a"} parses, and every
        // other field keeps the value new ImageWidgetData() gave it.
        if(result.type == null) {
            throw new IOException("type cannot be null");
        }
        if(result.id == null) {
            throw new IOException("id cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter jsonWriter,  ImageWidgetData object) throws IOException {
        if (object == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("type");
        if(object.type != null) {
            TypeAdapters.STRING.write(jsonWriter, object.type);
        } else {
            throw new IOException("type cannot be null");
        }
        jsonWriter.name("id");
        if(object.id != null) {
            TypeAdapters.STRING.write(jsonWriter, object.id);
        } else {
            throw new IOException("id cannot be null");
        }
        // From here on, fields are optional: unset object values become JSON null instead of being
        // omitted, so the key set is fixed.
        jsonWriter.name("listingId");
        if (object.listingId != null) {
            TypeAdapters.STRING.write(jsonWriter, object.listingId);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("titles");
        if (object.titles != null) {
            titlesAdapter.write(jsonWriter, object.titles);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("media");
        if (object.media != null) {
            mediaAdapter.write(jsonWriter, object.media);
        } else {
            jsonWriter.nullValue();
        }

        // Written without a null branch, unlike the delegated fields around it; the same holds for
        // loaded and clickable.
        jsonWriter.name("itemQuantity");
        jsonWriter.value(object.scale);

        jsonWriter.name("showDeliveryCharges");
        jsonWriter.value(object.loaded);

        jsonWriter.name("deliveryCharge");
        if (object.priority != null) {
            CommonAdapters.IntegerAdapter.write(jsonWriter, object.priority);
        } else {
            jsonWriter.nullValue();
        }

        // The write order differs from the read switch; the reader matches by name, so output
        // parsed by this adapter lands in the same fields.
        jsonWriter.name("price");
        if (object.icon != null) {
            priceAdapter.write(jsonWriter, object.icon);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("displayMessage");
        if(object.caption != null) {
            displayMessageAdapter.write(jsonWriter, object.caption);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("urgencyMessage");
        if(object.action != null) {
            urgencyMessageAdapter.write(jsonWriter, object.action);
        } else {
            jsonWriter.nullValue();
        }

        // clickable is emitted under "enableFlipkartAdvantage", the same key read fills it from.
        jsonWriter.name("enableFlipkartAdvantage");
        jsonWriter.value(object.clickable);

        jsonWriter.name("tagImageValue");
        if (object.badge != null) {
            tagImageAdapter.write(jsonWriter, object.badge);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.endObject();
    }
}
