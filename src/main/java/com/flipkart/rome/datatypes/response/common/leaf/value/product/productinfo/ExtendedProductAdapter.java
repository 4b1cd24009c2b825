/*
 * Translates between JSON and ExtendedProduct, a wide object whose sixteen keys mix Boolean flags,
 * nested data objects, lists and generic ValueWrapper values. The constructor resolves one
 * delegate per key from Gson. read then sends each name to its delegate through a switch, and
 * write replays the same keys in the order the switch lists them. Keys can arrive in any order and
 * can repeat, with the last occurrence winning, and no name outside the sixteen changes the
 * instance.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productinfo;

import app.catalog.ExtendedProduct;
import app.dto2.OfferState;
import app.model.transfer.TransferItem;
import app.model4.SizeChart;
import app.product.model.ProductListWidget;
import app.product.model.ProductPageData;
import app.ui.ImageComponent;
import app.ui.TitleText;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.List;

/**
 * Reads and writes ExtendedProduct, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ExtendedProductAdapter extends TypeAdapter<ExtendedProduct> {

    public static final TypeToken<ExtendedProduct> TYPE_TOKEN = TypeToken.get(ExtendedProduct.class);

    /**
     * With Gson's default Boolean adapter each flag also accepts a string, parsed
     * case-insensitively, so "TRUE" reads as true and "yes" as false, while a number such as 1
     * makes the read throw.
     */
    private final TypeAdapter<Boolean> isReturnableAdapter;
    private final TypeAdapter<SizeChart> sellerInfoAdapter;
    private final TypeAdapter<Boolean> isBundleAdapter;
    private final TypeAdapter<ProductListWidget> primaryImageAdapter;
    private final TypeAdapter<ProductListWidget> secondaryImageAdapter;
    private final TypeAdapter<List<TransferItem>> offersAdapter;
    private final TypeAdapter<OfferState> priceRangeAdapter;
    private final TypeAdapter<Boolean> isFeaturedAdapter;
    private final TypeAdapter<ProductPageData> priceInfoAdapter;
    private final TypeAdapter<Boolean> isPreorderAdapter;
    private final TypeAdapter<ValueWrapper<TitleText>> priceValuesAdapter;
    private final TypeAdapter<ValueWrapper<ImageComponent>> badgesAdapter;
    private final TypeAdapter<Boolean> inStockAdapter;
    private final TypeAdapter<List<String>> additionalMessagesAdapter;
    private final TypeAdapter<Boolean> checkedAdapter;
    private final TypeAdapter<Boolean> hasBundleOfferAdapter;

    public ExtendedProductAdapter(Gson gson) {
        isReturnableAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        sellerInfoAdapter = gson.getAdapter(TypeToken.get(SizeChart.class));
        isBundleAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        // primaryImage and secondaryImage share one type, but each has its own delegate field so
        // the two keys can change type independently.
        primaryImageAdapter = gson.getAdapter(TypeToken.get(ProductListWidget.class));
        secondaryImageAdapter = gson.getAdapter(TypeToken.get(ProductListWidget.class));
        // Anonymous subclasses here and for the ValueWrapper and List<String> fields keep the type
        // arguments, which a plain class token would erase, so elements are read as TransferItem
        // rather than with raw element types.
        offersAdapter = gson.getAdapter(new TypeToken<List<TransferItem>>() {});
        priceRangeAdapter = gson.getAdapter(TypeToken.get(OfferState.class));
        isFeaturedAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        priceInfoAdapter = gson.getAdapter(TypeToken.get(ProductPageData.class));
        isPreorderAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        priceValuesAdapter = gson.getAdapter(new TypeToken<ValueWrapper<TitleText>>() {});
        badgesAdapter = gson.getAdapter(new TypeToken<ValueWrapper<ImageComponent>>() {});
        inStockAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        additionalMessagesAdapter = gson.getAdapter(new TypeToken<List<String>>() {});
        checkedAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        hasBundleOfferAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
    }

    @Override
    public ExtendedProduct read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Input such as "N/A" or an array is consumed and yields null, which keeps the enclosing
        // reader aligned.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ExtendedProduct instance = new ExtendedProduct();
        while (in.hasNext()) {
            String name = in.nextName();
            // Example: {"inStock":true,"offers":null,"extra":[1,2]} sets inStock, consumes the
            // null for offers here so offers keeps its default, and later skips extra whole.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "isReturnable":
                    instance.isReturnable = isReturnableAdapter.read(in);
                    continue;
                case "sellerInfo":
                    instance.sellerInfo = sellerInfoAdapter.read(in);
                    continue;
                case "isBundle":
                    instance.isBundle = isBundleAdapter.read(in);
                    continue;
                case "primaryImage":
                    instance.primaryImage = primaryImageAdapter.read(in);
                    continue;
                case "secondaryImage":
                    instance.secondaryImage = secondaryImageAdapter.read(in);
                    continue;
                case "offers":
                    instance.offers = offersAdapter.read(in);
                    continue;
                case "priceRange":
                    instance.priceRange = priceRangeAdapter.read(in);
                    continue;
                case "isFeatured":
                    instance.isFeatured = isFeaturedAdapter.read(in);
                    continue;
                case "priceInfo":
                    instance.priceInfo = priceInfoAdapter.read(in);
                    continue;
                case "isPreorder":
                    instance.isPreorder = isPreorderAdapter.read(in);
                    continue;
                case "priceValues":
                    instance.priceValues = priceValuesAdapter.read(in);
                    continue;
                case "badges":
                    instance.badges = badgesAdapter.read(in);
                    continue;
                case "inStock":
                    instance.inStock = inStockAdapter.read(in);
                    continue;
                case "additionalMessages":
                    instance.additionalMessages = additionalMessagesAdapter.read(in);
                    continue;
                case "checked":
                    instance.checked = checkedAdapter.read(in);
                    continue;
                case "hasBundleOffer":
                    instance.hasBundleOffer = hasBundleOfferAdapter.read(in);
                    continue;
            }
            // Only names outside the sixteen cases get here; skipValue steps over the entire value
            // however deeply it nests.
            in.skipValue();
        }
        // Consumes the closing brace; without it the caller's next read would see END_OBJECT
        // instead of the following token.
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ExtendedProduct value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Output always names all sixteen keys in switch order, so an instance read from keys in
        // any order is written back in this fixed order.
        out.beginObject();
        // For a null field the name is still passed to the writer; if the delegate then writes
        // nullValue and the writer does not serialize nulls, the name is dropped as well.
        out.name("isReturnable");
        isReturnableAdapter.write(out, value.isReturnable);
        out.name("sellerInfo");
        sellerInfoAdapter.write(out, value.sellerInfo);
        out.name("isBundle");
        isBundleAdapter.write(out, value.isBundle);
        out.name("primaryImage");
        primaryImageAdapter.write(out, value.primaryImage);
        out.name("secondaryImage");
        secondaryImageAdapter.write(out, value.secondaryImage);
        out.name("offers");
        offersAdapter.write(out, value.offers);
        out.name("priceRange");
        priceRangeAdapter.write(out, value.priceRange);
        out.name("isFeatured");
        isFeaturedAdapter.write(out, value.isFeatured);
        out.name("priceInfo");
        priceInfoAdapter.write(out, value.priceInfo);
        out.name("isPreorder");
        isPreorderAdapter.write(out, value.isPreorder);
        out.name("priceValues");
        priceValuesAdapter.write(out, value.priceValues);
        out.name("badges");
        badgesAdapter.write(out, value.badges);
        out.name("inStock");
        inStockAdapter.write(out, value.inStock);
        out.name("additionalMessages");
        additionalMessagesAdapter.write(out, value.additionalMessages);
        out.name("checked");
        checkedAdapter.write(out, value.checked);
        out.name("hasBundleOffer");
        hasBundleOfferAdapter.write(out, value.hasBundleOffer);
        // This call pairs with beginObject above; an exception from any delegate before it leaves
        // the writer with an unclosed object.
        out.endObject();
    }
}
