/*
 * Converts a button-like JSON object to and from a DetailedRecord for Gson. read walks the
 * object's keys in any order and sends each known key to a string, boolean, integer or nested
 * adapter, often storing it under a differently named field (for example buttonColor into code,
 * iconRight into owner). write emits every key in a fixed order. The nested adapters are resolved
 * from the Gson instance once, in the constructor, and reused on every call. Both directions
 * require type to be present.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.product.model.ProductContentData;
import app.ui.DetailedRecord;
import app.ui.ImageComponent;
import app.ui.MediaValue;
import wrapper.ValueWrapper;
import adapters.CommonAdapters;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductGroupAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ButtonTypeAdapter3 extends TypeAdapter<DetailedRecord> {
    /**
     * TypeToken for DetailedRecord, the type this adapter reads and writes.
     */
    public static final TypeToken<DetailedRecord> TYPE_TOKEN = TypeToken.get(DetailedRecord.class);

    /**
     * Shared by the image and iconRight keys, so both are parsed and written by the same nested
     * adapter.
     */
    private final TypeAdapter<ImageComponent> imageAdapter;
    private final TypeAdapter<ProductContentData> formattedTitleAdapter;
    /**
     * Handles the secondaryAction key, whose value is a ValueWrapper of ImageComponent stored in
     * the items field.
     */
    private final TypeAdapter<ValueWrapper<ImageComponent>> secondaryActionAdapter;
    /**
     * Shared by primaryMedia and secondaryMedia, which land in primaryRef and secondaryRef.
     */
    private final TypeAdapter<MediaValue> mediaAssetAdapter;

    /**
     * Each nested adapter is looked up once here rather than on every read or write, so the Gson
     * instance must already be able to supply adapters for these tokens when this adapter is
     * built.
     */
    public ButtonTypeAdapter3(Gson gsonContext) {
        this.imageAdapter = gsonContext.getAdapter(ImageValueAdapter.imageValueTypeToken);
        this.formattedTitleAdapter = gsonContext.getAdapter(ProductGroupAdapter.typeToken);
        // getParameterized builds the full ValueWrapper<ImageComponent> type, so Gson resolves an
        // adapter for that parameterization rather than for the raw ValueWrapper class.
        TypeToken linkActionTypeToken = com.google.gson.reflect.TypeToken.getParameterized(ValueWrapper.class, ImageComponent.class);
        this.secondaryActionAdapter = gsonContext.getAdapter(linkActionTypeToken);
        this.mediaAssetAdapter = gsonContext.getAdapter(VideoPlayerTypeAdapter.typeToken);
    }

    @Override
    public DetailedRecord read(JsonReader jsonReader) throws IOException {
        // Peeks first, so that a JSON null or a non-object value is consumed without starting an
        // object.
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }
        // A value that is not an object, such as a string or an array, is skipped whole and read
        // as null rather than failing, leaving the reader positioned at the next value.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        DetailedRecord _result = new DetailedRecord();
        // Keys may arrive in any order; a repeated key overwrites the earlier value, and unknown
        // keys fall through to default and are skipped.
        while (jsonReader.hasNext()) {
            String _name = jsonReader.nextName();
            switch (_name) {
                case "type": {
                    _result.type=TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "subTitle": {
                    _result.subTitle=TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                // The JSON title key goes to titleText; the title field is instead filled from
                // subtitleTextColor further down.
                case "title": {
                    _result.titleText=TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "buttonViewType": {
                    _result.buttonViewType=TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "actualTitle": {
                    _result.actualTitle=TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "disabledTitle": {
                    _result.disabledTitle=TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "disabled": {
                    _result.disabled=TypeAdapters.BOOLEAN.read(jsonReader);
                    break;
                }
                // The colour and radius keys go into other fields: buttonColor into code,
                // buttonTextColor into label, borderColor into description and borderRadius into
                // count.
                case "buttonColor": {
                    _result.code=TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "buttonTextColor": {
                    _result.label=TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "borderColor": {
                    _result.description=TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "borderRadius": {
                    _result.count=CommonAdapters.integerAdapter.read(jsonReader);
                    break;
                }
                case "image": {
                    _result.image=imageAdapter.read(jsonReader);
                    break;
                }
                // iconRight uses the same image adapter as image but is stored in owner.
                case "iconRight": {
                    _result.owner=imageAdapter.read(jsonReader);
                    break;
                }
                case "formattedTitle": {
                    _result.status=formattedTitleAdapter.read(jsonReader);
                    break;
                }
                case "secondaryAction": {
                    _result.items=secondaryActionAdapter.read(jsonReader);
                    break;
                }
                case "primaryMedia": {
                    _result.primaryRef=mediaAssetAdapter.read(jsonReader);
                    break;
                }
                case "secondaryMedia": {
                    _result.secondaryRef=mediaAssetAdapter.read(jsonReader);
                    break;
                }
                case "subtitleTextColor": {
                    _result.title=TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // The check runs only after endObject, so a missing type still consumes the whole object
        // before the IOException. An explicit JSON null for type also fails here, because the
        // string adapter reads it as null.
        if (_result.type == null) {
            throw new IOException("type cannot be null");
        }
        return _result;
    }

    @Override
    public void write(JsonWriter jsonWriter, DetailedRecord _data) throws IOException {
        // A null record becomes a JSON null, mirroring what read returns for a null token.
        if (_data == null) {
            jsonWriter.nullValue();
            return;
        }
        // Keys are written in a fixed order that differs from the order of the cases in read; read
        // does not depend on key order.
        jsonWriter.beginObject();
        jsonWriter.name("type");
        if (_data.type != null) {
            TypeAdapters.STRING.write(jsonWriter, _data.type);
        } else {
            // This throws after beginObject and the type name have already been written, so the
            // output up to that point is an unfinished object.
            throw new IOException("type cannot be null");
        }
        // Every other field is optional. A null field is written as JSON null, and Gson's
        // JsonWriter drops the key itself when serializeNulls is off.
        jsonWriter.name("image");
        if (_data.image != null) {
            imageAdapter.write(jsonWriter, _data.image);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("subTitle");
        if (_data.subTitle != null) {
            TypeAdapters.STRING.write(jsonWriter, _data.subTitle);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("title");
        if (_data.titleText != null) {
            TypeAdapters.STRING.write(jsonWriter, _data.titleText);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("actualTitle");
        if (_data.actualTitle != null) {
            TypeAdapters.STRING.write(jsonWriter, _data.actualTitle);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("disabledTitle");
        if (_data.disabledTitle != null) {
            TypeAdapters.STRING.write(jsonWriter, _data.disabledTitle);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("buttonViewType");
        if (_data.buttonViewType != null) {
            TypeAdapters.STRING.write(jsonWriter, _data.buttonViewType);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("disabled");
        if (_data.disabled != null) {
            TypeAdapters.BOOLEAN.write(jsonWriter, _data.disabled);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("buttonColor");
        if (_data.code != null) {
            TypeAdapters.STRING.write(jsonWriter, _data.code);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("buttonTextColor");
        if (_data.label != null) {
            TypeAdapters.STRING.write(jsonWriter, _data.label);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("borderColor");
        if (_data.description != null) {
            TypeAdapters.STRING.write(jsonWriter, _data.description);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("borderRadius");
        if (_data.count != null) {
            CommonAdapters.integerAdapter.write(jsonWriter, _data.count);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("iconRight");
        if (_data.owner != null) {
            imageAdapter.write(jsonWriter, _data.owner);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("formattedTitle");
        if (_data.status != null) {
            formattedTitleAdapter.write(jsonWriter, _data.status);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("secondaryAction");
        if (_data.items != null) {
            secondaryActionAdapter.write(jsonWriter, _data.items);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("primaryMedia");
        if (_data.primaryRef != null) {
            mediaAssetAdapter.write(jsonWriter, _data.primaryRef);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("secondaryMedia");
        if (_data.secondaryRef != null) {
            mediaAssetAdapter.write(jsonWriter, _data.secondaryRef);
        } else {
            jsonWriter.nullValue();
        }
        // The title field goes out under subtitleTextColor, matching how read fills it.
        jsonWriter.name("subtitleTextColor");
        if (_data.title != null) {
            TypeAdapters.STRING.write(jsonWriter, _data.title);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
