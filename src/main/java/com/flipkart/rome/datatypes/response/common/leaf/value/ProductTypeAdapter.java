/*
 * Converts Product objects to and from JSON for Gson. Nested image and availability values are
 * delegated to adapters fetched once from the Gson instance. read fills a new Product from the
 * keys in any order, skips unknown keys, and then requires five fields: type, primaryImage,
 * productStatus, availability and name. write emits every property in a fixed order and throws on
 * the same required fields. Some flags, numbers and texts are written directly through
 * JsonWriter.value without a null check.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

import app.model4.Page;
import app.model4.Product;
import adapters.GsonAdapters;
import com.flipkart.mapi.model.component.data.renderables.Availability;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.flipkart.rome.datatypes.product.ProductAvailabilityAdapters;

public final class ProductTypeAdapter extends TypeAdapter<Product> {
    /**
     * Shared by secondaryImage, primaryImage and tagImage.
     */
    private final TypeAdapter<Page> imageAdapter;
    private final TypeAdapter<Availability> availabilityAdapter;

    static {
        TypeToken.get(Product.class);
    }

    /**
     * Both nested adapters are resolved here, so a Gson instance that cannot supply one fails when
     * this adapter is built rather than on first use.
     */
    public ProductTypeAdapter(Gson gson) {
        imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        availabilityAdapter = gson.getAdapter(ProductAvailabilityAdapters.typeToken);
    }

    @Override
    public Product read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        // A value that is not an object, such as a string or a number, is skipped whole and gives
        // null, so the stream stays positioned on the next token.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();

        Product product = new Product();
        // Keys may come in any order. When a key is repeated, the last value is the one that
        // stays.
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type":
                    product.type = TypeAdapters.STRING.read(in);
                    break;
                case "fsp":
                    // fsp and mrp go through the project's IntegerAdapter, while the text fields
                    // use Gson's STRING adapter, which turns JSON null into null.
                    product.fsp = GsonAdapters.IntegerAdapter.read(in);
                    break;
                case "offerUrl":
                    product.offerUrl = TypeAdapters.STRING.read(in);
                    break;
                case "secondaryImage":
                    product.secondaryImage = imageAdapter.read(in);
                    break;
                case "productId":
                    product.productId = TypeAdapters.STRING.read(in);
                    break;
                case "primaryImage":
                    product.primaryImage = imageAdapter.read(in);
                    break;
                case "displayTimer":
                    // The field's current value is passed to BooleanAdapter along with the reader.
                    // On a repeated key, the call therefore receives the value set by the earlier
                    // occurrence.
                    product.displayTimer = GsonAdapters.BooleanAdapter.read(in, product.displayTimer);
                    break;
                case "banner":
                    product.banner = GsonAdapters.BooleanAdapter.read(in, product.banner);
                    break;
                case "displayLimitedStock":
                    product.displayLimitedStock = GsonAdapters.BooleanAdapter.read(in, product.displayLimitedStock);
                    break;
                case "productStatus":
                    product.productStatus = TypeAdapters.STRING.read(in);
                    break;
                case "mrp":
                    product.mrp = GsonAdapters.IntegerAdapter.read(in);
                    break;
                case "listingId":
                    product.listingId = TypeAdapters.STRING.read(in);
                    break;
                case "availability":
                    product.availability = availabilityAdapter.read(in);
                    break;
                case "limitedStockText":
                    product.limitedStockText = TypeAdapters.STRING.read(in);
                    break;
                case "offerDescription":
                    product.offerDescription = TypeAdapters.STRING.read(in);
                    break;
                case "showMrp":
                    product.showMrp = GsonAdapters.BooleanAdapter.read(in, product.showMrp);
                    break;
                case "name":
                    product.name = TypeAdapters.STRING.read(in);
                    break;
                case "offerId":
                    product.offerId = TypeAdapters.STRING.read(in);
                    break;
                case "shareUrl":
                    product.shareUrl = TypeAdapters.STRING.read(in);
                    break;
                case "endTime":
                    // endTime and timeLeft follow the same pattern through LongAdapter, receiving
                    // the field's current value.
                    product.endTime = GsonAdapters.LongAdapter.read(in, product.endTime);
                    break;
                case "multiValue":
                    product.multiValue = GsonAdapters.BooleanAdapter.read(in, product.multiValue);
                    break;
                case "timeLeft":
                    product.timeLeft = GsonAdapters.LongAdapter.read(in, product.timeLeft);
                    break;
                case "productTag":
                    product.productTag = TypeAdapters.STRING.read(in);
                    break;
                case "offerTitle":
                    product.offerTitle = TypeAdapters.STRING.read(in);
                    break;
                case "tagImage":
                    product.tagImage = imageAdapter.read(in);
                    break;
                case "badgeText":
                    product.badgeText = TypeAdapters.STRING.read(in);
                    break;
                case "showBadge":
                    product.showBadge = GsonAdapters.BooleanAdapter.read(in, product.showBadge);
                    break;
                case "statusText":
                    product.statusText = TypeAdapters.STRING.read(in);
                    break;
                case "discount":
                    product.discount = TypeAdapters.STRING.read(in);
                    break;
                case "extraText":
                    product.extraText = TypeAdapters.STRING.read(in);
                    break;
                default:
                    // skipValue drops the whole value of an unknown key, including nested objects
                    // and arrays.
                    in.skipValue();
                    break;
            }
        }

        in.endObject();

        // These checks run after endObject, so the object is fully consumed first. They run in
        // this order and only the first missing field is reported. For example, an object lacking
        // both name and type fails with the type message.
        if (product.type == null) {
            throw new IOException("type cannot be null");
        }
        if (product.primaryImage == null) {
            throw new IOException("primaryImage cannot be null");
        }
        if (product.productStatus == null) {
            throw new IOException("productStatus cannot be null");
        }
        if (product.availability == null) {
            throw new IOException("availability cannot be null");
        }
        if (product.name == null) {
            throw new IOException("name cannot be null");
        }

        return product;
    }

    @Override
    public void write(JsonWriter out, Product value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // type is written first. If it is null, the exception leaves the writer with an opened
        // object and a dangling name.
        out.name("type");
        if (value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("fsp");
        if (value.fsp != null) {
            GsonAdapters.IntegerAdapter.write(out, value.fsp);
        } else {
            out.nullValue();
        }
        out.name("offerUrl");
        if (value.offerUrl != null) {
            TypeAdapters.STRING.write(out, value.offerUrl);
        } else {
            out.nullValue();
        }
        out.name("secondaryImage");
        if (value.secondaryImage != null) {
            imageAdapter.write(out, value.secondaryImage);
        } else {
            out.nullValue();
        }
        out.name("productId");
        if (value.productId != null) {
            TypeAdapters.STRING.write(out, value.productId);
        } else {
            out.nullValue();
        }
        out.name("primaryImage");
        if (value.primaryImage != null) {
            imageAdapter.write(out, value.primaryImage);
        } else {
            // The required fields primaryImage, productStatus, availability and name throw at
            // their own positions. Everything written before them stays in the writer.
            throw new IOException("primaryImage cannot be null");
        }
        out.name("displayTimer");
        // These flags have no null branch. JsonWriter.value is called directly, so the field's
        // declared type selects the overload.
        out.value(value.displayTimer);
        out.name("banner");
        out.value(value.banner);
        out.name("displayLimitedStock");
        out.value(value.displayLimitedStock);
        out.name("productStatus");
        if (value.productStatus != null) {
            TypeAdapters.STRING.write(out, value.productStatus);
        } else {
            throw new IOException("productStatus cannot be null");
        }
        out.name("mrp");
        if (value.mrp != null) {
            GsonAdapters.IntegerAdapter.write(out, value.mrp);
        } else {
            out.nullValue();
        }
        out.name("listingId");
        if (value.listingId != null) {
            TypeAdapters.STRING.write(out, value.listingId);
        } else {
            out.nullValue();
        }
        // availability is written by the adapter fetched for
        // ProductAvailabilityAdapters.typeToken, which is the same adapter read uses.
        out.name("availability");
        if (value.availability != null) {
            availabilityAdapter.write(out, value.availability);
        } else {
            throw new IOException("availability cannot be null");
        }
        out.name("limitedStockText");
        if (value.limitedStockText != null) {
            TypeAdapters.STRING.write(out, value.limitedStockText);
        } else {
            out.nullValue();
        }
        out.name("offerDescription");
        if (value.offerDescription != null) {
            TypeAdapters.STRING.write(out, value.offerDescription);
        } else {
            out.nullValue();
        }
        out.name("showMrp");
        out.value(value.showMrp);
        out.name("name");
        if (value.name != null) {
            TypeAdapters.STRING.write(out, value.name);
        } else {
            throw new IOException("name cannot be null");
        }
        out.name("offerId");
        if (value.offerId != null) {
            TypeAdapters.STRING.write(out, value.offerId);
        } else {
            out.nullValue();
        }
        out.name("shareUrl");
        if (value.shareUrl != null) {
            TypeAdapters.STRING.write(out, value.shareUrl);
        } else {
            out.nullValue();
        }
        out.name("endTime");
        // endTime and timeLeft, like the flags around them, are written straight through
        // JsonWriter.value with no null branch.
        out.value(value.endTime);
        out.name("multiValue");
        out.value(value.multiValue);
        out.name("timeLeft");
        out.value(value.timeLeft);
        out.name("productTag");
        if (value.productTag != null) {
            TypeAdapters.STRING.write(out, value.productTag);
        } else {
            out.nullValue();
        }
        out.name("offerTitle");
        if (value.offerTitle != null) {
            TypeAdapters.STRING.write(out, value.offerTitle);
        } else {
            out.nullValue();
        }
        out.name("tagImage");
        if (value.tagImage != null) {
            imageAdapter.write(out, value.tagImage);
        } else {
            out.nullValue();
        }
        // JsonWriter.name returns the writer, so each name is chained to its value. For these last
        // five fields, the value overload matching each field's type decides how a null is
        // written.
        out.name("badgeText").value(value.badgeText);
        out.name("showBadge").value(value.showBadge);
        out.name("statusText").value(value.statusText);
        out.name("discount").value(value.discount);
        out.name("extraText").value(value.extraText);

        // Closes the object that beginObject opened. It is reached only when no required field was
        // missing.
        out.endObject();
    }
}
