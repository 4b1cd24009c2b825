/*
 * Converts a ProductBlock to and from a dialog-style JSON object in which title is the only
 * required key. Besides plain strings, it uses a list adapter built over Gson's ProductItem
 * adapter, one adapter shared by the two ValueWrapper<ButtonData> buttons, and an ImageComponent
 * adapter. Both directions insist on a non-null name field. write throws when it is null, and read
 * throws once the whole object has been consumed if no non-null title was found.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import com.flipkart.mapi.model.discovery.ProductItemTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model2.ProductBlock;
import app.ui.ButtonData;
import app.ui.ImageComponent;
import com.flipkart.mapi.model.discovery.ProductItem;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class DialogWidgetDataTypeAdapter extends TypeAdapter<ProductBlock> {
    private final TypeAdapter<ValueWrapper<ButtonData>> buttonAdapter;

    private final TypeAdapter<ImageComponent> imageAdapter;
    
    
    private final TypeAdapter<ProductItem> itemAdapter;

    private final TypeAdapter<List<ProductItem>> itemListAdapter;
    
    public static final TypeToken<ProductBlock> typeToken = TypeToken.get(ProductBlock.class);
    
    public DialogWidgetDataTypeAdapter(Gson ctx) {

        final TypeToken buttonTypeToken = TypeToken.getParameterized(ValueWrapper.class,
                ButtonData.class);
        
        // itemAdapter must be assigned before itemListAdapter is built, because the list adapter
        // wraps it.
        this.itemAdapter=ctx.getAdapter(ProductItemTypeAdapter.typeToken);
        this.itemListAdapter=new ListAdapter<>(itemAdapter, new ArrayListFactory<ProductItem>());
        this.buttonAdapter = ctx.getAdapter(buttonTypeToken);
        this.imageAdapter = ctx.getAdapter(ImageValueAdapter.imageValueTypeToken);
    }

    @Override
    public void write(JsonWriter out, ProductBlock value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("title");
        // The name field maps to title. If it is null, the IOException is thrown after beginObject
        // and the "title" key have already been emitted, so the writer is left partway through an
        // object.
        String strname = value.name;
        if (strname != null ){
            TypeAdapters.STRING.write(out, strname);
        }else{
            throw  new IOException("title cannot be null");
        }

        out.name("preActionConfirmationText");
        String strsubtitle=value.subtitle;
        // subtitle maps to preActionConfirmationText and becomes JSON null when it is absent.
        if (strsubtitle != null) {TypeAdapters.STRING.write(out, strsubtitle);} else {out.nullValue();}

        out.name("products");
        // The tags field carries the products list.
        List<ProductItem> value_products = value.tags;
        if (value_products != null) {
            this.itemListAdapter.write(out,value_products);
        }else{
            out.nullValue();
        }

        out.name("positiveButton");
        // primaryImage and secondaryImage map to positiveButton and negativeButton and share
        // buttonAdapter.
        ValueWrapper<ButtonData> testbutton = value.primaryImage;
        if (testbutton != null) {
            buttonAdapter.write(out, testbutton);
        }else{
            out.nullValue();
        }

        out.name("negativeButton");
        ValueWrapper<ButtonData> test2button = value.secondaryImage;
        if (test2button != null) {
            buttonAdapter.write(out, test2button);
        }else{
            out.nullValue();
        }

        out.name("alertViewImage");

        // The price field carries alertViewImage.
        ImageComponent image = value.price;
        if (image != null) {
            imageAdapter.write(out, image);
        }else{
            out.nullValue();
        }

        out.endObject();
    }

    @Override
    public ProductBlock read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        
        // A non-object value is skipped and returns null, which also bypasses the title check
        // below.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        
        in.beginObject();
        ProductBlock model = new ProductBlock();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "title": {
                    model.name = TypeAdapters.STRING.read(in);
                    break;
                }
                case "preActionConfirmationText": {
                    model.subtitle = TypeAdapters.STRING.read(in);
                    break;
                }
                case "products": {
                    model.tags = this.itemListAdapter.read(in);
                    break;
                }
                case "positiveButton": {
                    model.primaryImage = buttonAdapter.read(in);
                    break;
                }
                case "negativeButton": {
                    model.secondaryImage = buttonAdapter.read(in);
                    break;
                }
                case "alertViewImage": {
                    model.price = imageAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();

        // This check runs only after endObject, so the reader has moved past the object when it
        // throws. A title given as JSON null also fails, because Gson's STRING adapter reads null
        // as null.
        String name = model.name;
        if(name == null) {
            throw new IOException("title cannot be null");
        }
        
        return model;
    }
    
}
