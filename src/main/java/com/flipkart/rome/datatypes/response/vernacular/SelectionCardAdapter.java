/*
 * Converts language.LanguageItemData to and from JSON for Gson. The constructor resolves four
 * delegates once: wrapped headers, wrapped ProductBaseWidget footers, wrapped images and wrapped
 * TitleText. Several fields share each delegate, and the remaining fields are plain strings.
 * Reading accepts unknown keys and non-object input but requires a non-null type. Writing puts
 * type first and fails when type is null, so an item without type can be neither read nor written.
 */
package com.flipkart.rome.datatypes.response.vernacular;

import app.ui.ImageComponent;
import app.ui.TitleText;
import app.model4.WidgetHeader;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.product.model.ProductBaseWidget;

import wrapper.ValueWrapper;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class SelectionCardAdapter extends TypeAdapter<language.LanguageItemData> {

    private final TypeAdapter<ValueWrapper<WidgetHeader>> headerAdapter;

    /**
     * Wrapped ProductBaseWidget delegate, used only for footerButton.
     */
    private final TypeAdapter<ValueWrapper<ProductBaseWidget>> footerButtonAdapter;

    /**
     * Shared by image, selectionImage and nonSelectionImage, so all three use the same
     * ValueWrapper<ImageComponent> encoding.
     */
    private final TypeAdapter<ValueWrapper<ImageComponent>> imageAdapter;

    /**
     * Shared by title, imageSubText, imageText and subtitle. The other text fields (description,
     * errorText, disclaimerText and separatorText) are plain strings instead.
     */
    private final TypeAdapter<ValueWrapper<TitleText>> textAdapter;

    static {
        TypeToken.get(language.LanguageItemData.class);
    }

    /**
     * A raw TypeToken for each ValueWrapper parameterization lets the adapters returned by
     * getAdapter be stored in the typed fields without casts. The lookups happen once, here, not
     * on each read or write.
     */
    public SelectionCardAdapter(Gson context) {
        TypeToken headerType = TypeToken.getParameterized(ValueWrapper.class, WidgetHeader.class);
        TypeToken footerButtonType = TypeToken.getParameterized(ValueWrapper.class, ProductBaseWidget.class);
        TypeToken imageType = TypeToken.getParameterized(ValueWrapper.class, ImageComponent.class);
        TypeToken textType = TypeToken.getParameterized(ValueWrapper.class, TitleText.class);
        this.headerAdapter = context.getAdapter(headerType);
        this.footerButtonAdapter = context.getAdapter(footerButtonType);
        this.imageAdapter = context.getAdapter(imageType);
        this.textAdapter = context.getAdapter(textType);
    }

    @Override
    public language.LanguageItemData read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A value that is neither null nor an object, such as an array, is skipped and read as
        // null, so only an object reaches the type check below.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        language.LanguageItemData _instance = new language.LanguageItemData();
        while (in.hasNext()) {
            String _name = in.nextName();
            // Matching is by key name, so the input may list keys in any order. Keys not listed
            // fall through to skipValue, and a key given twice keeps its last value.
            switch (_name) {

                case "header": {
                    _instance.header = headerAdapter.read(in);
                    break;
                }

                case "footerButton": {
                    _instance.footerButton = footerButtonAdapter.read(in);
                    break;
                }

                case "type": {
                    // TypeAdapters.STRING also takes a JSON number or boolean as text, so "type":
                    // 2 is stored as "2". An explicit null leaves type null and fails the check
                    // after the loop.
                    _instance.type = TypeAdapters.STRING.read(in);
                    break;
                }

                case "image": {
                    _instance.image = imageAdapter.read(in);
                    break;
                }

                case "selectionImage": {
                    _instance.selectionImage = imageAdapter.read(in);
                    break;
                }

                case "nonSelectionImage": {
                    _instance.nonSelectionImage = imageAdapter.read(in);
                    break;
                }

                case "title": {
                    _instance.title = textAdapter.read(in);
                    break;
                }

                case "imageSubText": {
                    _instance.imageSubText = textAdapter.read(in);
                    break;
                }

                case "imageText": {
                    _instance.imageText = textAdapter.read(in);
                    break;
                }

                case "subtitle": {
                    _instance.subtitle = textAdapter.read(in);
                    break;
                }

                case "description": {
                    _instance.description = TypeAdapters.STRING.read(in);
                    break;
                }

                case "errorText": {
                    _instance.errorText = TypeAdapters.STRING.read(in);
                    break;
                }

                case "disclaimerText": {
                    _instance.disclaimerText = TypeAdapters.STRING.read(in);
                    break;
                }

                case "separatorText": {
                    _instance.separatorText = TypeAdapters.STRING.read(in);
                    break;
                }

                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // The check runs only after endObject, once the object has been fully consumed. For
        // example, an object carrying a title but no type ends in an IOException here rather than
        // a partly filled item.
        if (_instance.type == null) {
            throw new IOException("type cannot be null");
        }
        return _instance;
    }

    @Override
    public void write(JsonWriter out, language.LanguageItemData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // type leads the output and is mandatory. A null type throws after beginObject and this
        // name have already been sent to out, which leaves an unfinished object in the writer.
        out.name("type");
        if (value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }

        // Each remaining field is written under its name even when null, through nullValue.
        // JsonWriter drops such a name and null when serializeNulls is off.
        out.name("header");
        if (value.header != null) {
            headerAdapter.write(out, value.header);
        } else {
            out.nullValue();
        }

        out.name("footerButton");
        if (value.footerButton != null) {
            footerButtonAdapter.write(out, value.footerButton);
        } else {
            out.nullValue();
        }

        out.name("image");
        if (value.image != null) {
            imageAdapter.write(out, value.image);
        } else {
            out.nullValue();
        }

        out.name("selectionImage");
        if (value.selectionImage != null) {
            imageAdapter.write(out, value.selectionImage);
        } else {
            out.nullValue();
        }

        out.name("nonSelectionImage");
        if (value.nonSelectionImage != null) {
            imageAdapter.write(out, value.nonSelectionImage);
        } else {
            out.nullValue();
        }

        out.name("title");
        if (value.title != null) {
            textAdapter.write(out, value.title);
        } else {
            out.nullValue();
        }
        out.name("imageSubText");
        if (value.imageSubText != null) {
            textAdapter.write(out, value.imageSubText);
        } else {
            out.nullValue();
        }

        out.name("imageText");
        if (value.imageText != null) {
            textAdapter.write(out, value.imageText);
        } else {
            out.nullValue();
        }

        out.name("subtitle");
        if (value.subtitle != null) {
            textAdapter.write(out, value.subtitle);
        } else {
            out.nullValue();
        }

        out.name("description");
        if (value.description != null) {
            TypeAdapters.STRING.write(out, value.description);
        } else {
            out.nullValue();
        }

        out.name("errorText");
        if (value.errorText != null) {
            TypeAdapters.STRING.write(out, value.errorText);
        } else {
            out.nullValue();
        }

        out.name("disclaimerText");
        if (value.disclaimerText != null) {
            TypeAdapters.STRING.write(out, value.disclaimerText);
        } else {
            out.nullValue();
        }

        out.name("separatorText");
        if (value.separatorText != null) {
            TypeAdapters.STRING.write(out, value.separatorText);
        } else {
            out.nullValue();
        }

        // The order written here differs from the switch in read. That does no harm, because read
        // looks fields up by name.
        out.endObject();
    }
}
