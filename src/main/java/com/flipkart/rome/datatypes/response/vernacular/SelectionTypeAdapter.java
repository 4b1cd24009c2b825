/*
 * Converts WidgetLayout to and from JSON under twelve keys, most stored in differently named
 * fields. header maps to titleBar and footerButton to body. The three image keys map to leftSlot,
 * rightSlot and centerSlot, the three text keys to topBand, middleBand and bottomBand, and three
 * plain strings to layoutTitle, layoutSubtitle and layoutCaption; type keeps its name. The
 * constructor resolves four wrapped adapters from Gson, and the image and title adapters each
 * serve three fields. type is required in both directions, and a missing one raises IOException.
 */
package com.flipkart.rome.datatypes.response.vernacular;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.catalog.SponsoredItem;
import app.model4.Page;
import app.model4.Text;
import app.model4.WidgetHeader;
import app.widget.model.WidgetLayout;

import wrapper.ValueWrapper;

@SuppressWarnings("all")
public final class SelectionTypeAdapter extends TypeAdapter<WidgetLayout> {

    static {
        TypeToken.get(WidgetLayout.class);
    }

    private final TypeAdapter<ValueWrapper<WidgetHeader>> headerAdapter;
    private final TypeAdapter<ValueWrapper<SponsoredItem>> footerButtonAdapter;
    /**
     * One adapter serves image, selectionImage and nonSelectionImage, all of which are
     * ValueWrapper<Page>.
     */
    private final TypeAdapter<ValueWrapper<Page>> imageAdapter;
    /**
     * One adapter serves title, imageSubText and imageText, all of which are ValueWrapper<Text>.
     */
    private final TypeAdapter<ValueWrapper<Text>> titleAdapter;

    /**
     * Each token is parameterized on ValueWrapper so that Gson resolves the adapter for the
     * concrete generic type; resolution happens once, here.
     */
    public SelectionTypeAdapter(Gson gson) {
        TypeToken headerType = TypeToken.getParameterized(ValueWrapper.class,
                WidgetHeader.class);
        TypeToken footerButtonType = TypeToken.getParameterized(ValueWrapper.class,
                SponsoredItem.class);
        TypeToken imageType = TypeToken.getParameterized(ValueWrapper.class, Page.class);
        TypeToken titleType = TypeToken.getParameterized(ValueWrapper.class, Text.class);

        this.headerAdapter = gson.getAdapter(headerType);
        this.footerButtonAdapter = gson.getAdapter(footerButtonType);
        this.imageAdapter = gson.getAdapter(imageType);
        this.titleAdapter = gson.getAdapter(titleType);
    }

    @Override
    public WidgetLayout read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT == token) {
            in.beginObject();
            WidgetLayout res = new WidgetLayout();
            while (in.hasNext()) {
                String tmpName = in.nextName();
                switch (tmpName) {
                    // type may appear at any position in the object, because it is checked only
                    // after endObject.
                    case "type":
                        res.type = TypeAdapters.STRING.read(in);
                        break;
                    case "header":
                        res.titleBar= this.headerAdapter.read(in);
                        break;
                    case "footerButton":
                        res.body= this.footerButtonAdapter.read(in);
                        break;
                    // The three image keys differ only in their target field; for example
                    // {"selectionImage": ...} fills rightSlot and leaves leftSlot untouched.
                    case "image":
                        res.leftSlot = this.imageAdapter.read(in);
                        break;
                    case "selectionImage":
                        res.rightSlot = this.imageAdapter.read(in);
                        break;
                    case "nonSelectionImage":
                        res.centerSlot = this.imageAdapter.read(in);
                        break;
                    case "title":
                        res.topBand= this.titleAdapter.read(in);
                        break;
                    case "imageSubText":
                        res.middleBand= this.titleAdapter.read(in);
                        break;
                    case "imageText":
                        res.bottomBand= this.titleAdapter.read(in);
                        break;
                    // errorText, disclaimerText and separatorText are plain strings rather than
                    // wrapped Text, so they use the string adapter instead of titleAdapter.
                    case "errorText":
                        res.layoutTitle = TypeAdapters.STRING.read(in);
                        break;
                    case "disclaimerText":
                        res.layoutSubtitle = TypeAdapters.STRING.read(in);
                        break;
                    case "separatorText":
                        res.layoutCaption = TypeAdapters.STRING.read(in);
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            // A WidgetLayout without type never leaves this method; for example {"header":null}
            // throws IOException out of read after the whole object has been consumed.
            if (res.type == null) {
                throw new IOException("type cannot be null");
            }
            return res;
        } else {
            // Arrays or primitives at this position are consumed and mapped to null, so the
            // surrounding parse can continue.
            in.skipValue();
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, WidgetLayout value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        // As in read, type is mandatory, but the key name is emitted first, so a null type aborts
        // with a half-written object in the output.
        out.name("type");
        if (value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }

        // The remaining keys follow a fixed order, each written as an explicit null when its field
        // is unset.
        out.name("header");
        if (value.titleBar != null) {
            this.headerAdapter.write(out, value.titleBar);
        } else {
            out.nullValue();
        }

        out.name("footerButton");
        if (value.body!= null) {
            this.footerButtonAdapter.write(out, value.body);
        } else {
            out.nullValue();
        }

        out.name("image");
        if (value.leftSlot!= null) {
            this.imageAdapter.write(out, value.leftSlot);
        } else {
            out.nullValue();
        }

        out.name("selectionImage");
        if (value.rightSlot != null) {
            this.imageAdapter.write(out, value.rightSlot);
        } else {
            out.nullValue();
        }

        out.name("nonSelectionImage");
        if (value.centerSlot != null) {
            this.imageAdapter.write(out, value.centerSlot);
        } else {
            out.nullValue();
        }

        out.name("title");
        if (value.topBand!= null) {
            this.titleAdapter.write(out, value.topBand);
        } else {
            out.nullValue();
        }

        out.name("imageSubText");
        if (value.middleBand != null) {
            this.titleAdapter.write(out, value.middleBand);
        } else {
            out.nullValue();
        }

        out.name("imageText");
        if (value.bottomBand!= null) {
            this.titleAdapter.write(out, value.bottomBand);
        } else {
            out.nullValue();
        }

        out.name("errorText");
        if (value.layoutTitle!= null) {
            TypeAdapters.STRING.write(out, value.layoutTitle);
        } else {
            out.nullValue();
        }

        out.name("disclaimerText");
        if (value.layoutSubtitle!= null) {
            TypeAdapters.STRING.write(out, value.layoutSubtitle);
        } else {
            out.nullValue();
        }

        out.name("separatorText");
        if (value.layoutCaption!= null) {
            TypeAdapters.STRING.write(out, value.layoutCaption);
        } else {
            out.nullValue();
        }

        out.endObject();

    }
}
