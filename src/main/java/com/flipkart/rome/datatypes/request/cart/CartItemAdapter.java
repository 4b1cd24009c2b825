/*
 * Converts Account to and from the JSON cart item object, whose keys include productId, quantity,
 * previousQuantity, shopId and two nested objects. Plain strings and flags are handled inline. The
 * parentProductContext and exchangeContext entries are handed to the Location2 and Settings2
 * adapters that the constructor takes from the Gson instance. No field is required here, but the
 * nested Settings2 adapter may enforce its own required fields, so a bad exchangeContext can fail
 * the whole item. Writing emits all thirteen keys in a fixed order, with null for absent
 * references.
 */
package com.flipkart.rome.datatypes.request.cart;

import static adapters.CommonAdapters.IntegerAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.BooleanAdapter;
import adapters.CommonAdapters.NumberAdapter2;

import app.model.account.Account;
import app.model.account.Location2;
import app.model.account.Settings2;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * JSON TypeAdapter for {@link Account}
 */
public final class CartItemAdapter extends TypeAdapter<Account> {
    /**
     * Keys map to Account fields under different names, for example productId to name, quantity to
     * version, previousQuantity to level, shopId to status and superCoinSelected to verified.
     */
    public static final String FIELD_PRODUCT_LISTING = "parentProductContext";
    public static final String FIELD_NAME = "productId";
    public static final String FIELD_BUS = "cashifyDiscountApplied";
    public static final String FIELD_VULCAN_DISCOUNT = "vulcanDiscountApplied";
    public static final String FIELD_BUY_EXCHANGE_LINK_ID = "exchangeContextId";
    public static final String FIELD_REVERSE_BUY_TYPE = "reverseBuyingType";
    public static final String FIELD_COMBO_CONTEXT_ID = "parentContext";
    public static final String FIELD_PARCEL_ID = "assessmentContextId";
    public static final String FIELD_QUANTITY = "quantity";
    public static final String FIELD_PREVIOUS_QUANTITY = "previousQuantity";
    public static final String FIELD_SHOP_ID = "shopId";
    public static final String FIELD_BUY_EXCHANGE_CONTEXT = "exchangeContext";
    public static final String FIELD_SUPER_COINS_SELECTED = "superCoinSelected";

    public static final TypeToken<Account> typeToken = TypeToken.get(Account.class);
    private final TypeAdapter<Location2> productListingAdapter;
    private final TypeAdapter<Settings2> exchangeContextAdapter;

    /**
     * Both nested adapters come from context, so the Gson instance decides which Location2 and
     * Settings2 adapters apply. The static typeTokens of ProductListingAdapter and
     * CartContextAdapter name the types to look up.
     */
    public CartItemAdapter(Gson context) {
        productListingAdapter = context.getAdapter(ProductListingAdapter.typeToken);
        exchangeContextAdapter = context.getAdapter(CartContextAdapter.typeToken);
    }

    @Override
    public Account read(final JsonReader in) throws IOException {
        JsonToken token = in.peek();

        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        // A non-object value, for example a bare string where a cart item is expected, is skipped
        // and returns null rather than failing.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final Account instance = new Account();

        while (in.hasNext()) {
            final String jsonName = in.nextName();
            switch (jsonName) {
                case FIELD_PRODUCT_LISTING:
                    // When the context supplies ProductListingAdapter, a JSON null or non-object
                    // value here comes back as null, and location ends up null.
                    instance.location = productListingAdapter.read(in);
                    break;

                case FIELD_NAME:
                    instance.name = TypeAdapters.STRING.read(in);
                    break;

                case FIELD_BUS:
                    instance.active = BooleanAdapter.read(in, instance.active);
                    break;

                case FIELD_VULCAN_DISCOUNT:
                    instance.blocked = BooleanAdapter.read(in, instance.blocked);
                    break;

                case FIELD_BUY_EXCHANGE_LINK_ID:
                    instance.email = TypeAdapters.STRING.read(in);
                    break;

                case FIELD_REVERSE_BUY_TYPE:
                    instance.phone = TypeAdapters.STRING.read(in);
                    break;

                case FIELD_COMBO_CONTEXT_ID:
                    instance.token = TypeAdapters.STRING.read(in);
                    break;

                case FIELD_PARCEL_ID:
                    instance.avatarUrl = TypeAdapters.STRING.read(in);
                    break;

                case FIELD_QUANTITY:
                    instance.version = NumberAdapter2.read(in, instance.version);
                    break;

                case FIELD_PREVIOUS_QUANTITY:
                    // Unlike quantity, previousQuantity is read through IntegerAdapter without
                    // passing the field's current value.
                    instance.level = IntegerAdapter.read(in);
                break;

                case FIELD_SHOP_ID:
                    instance.status = TypeAdapters.STRING.read(in);
                    break;

                case FIELD_BUY_EXCHANGE_CONTEXT:
                    // If CartContextAdapter handles this entry, an exchangeContext lacking
                    // productIdentifierNew or promotionId throws IOException, and the whole
                    // Account read fails with it.
                    instance.settings = exchangeContextAdapter.read(in);
                    break;

                case FIELD_SUPER_COINS_SELECTED:
                    // Gson's boolean adapter returns null for a JSON null and parses a string such
                    // as "true" with Boolean.parseBoolean, so verified may stay null.
                    instance.verified = TypeAdapters.BOOLEAN.read(in);
                    break;

                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(final JsonWriter out, final Account instance)
            throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Keys are written in a fixed order starting with productId, not in the order the reader
        // saw them.
        out.name(FIELD_NAME);
        if (instance.name != null) {
            TypeAdapters.STRING.write(out, instance.name);
        } else {
            out.nullValue();
        }

        out.name(FIELD_PRODUCT_LISTING);
        if (instance.location != null) {
            productListingAdapter.write(out, instance.location);
        } else {
            out.nullValue();
        }

        out.name(FIELD_BUS);
        out.value(instance.active);

        out.name(FIELD_VULCAN_DISCOUNT);
        out.value(instance.blocked);

        out.name(FIELD_BUY_EXCHANGE_LINK_ID);
        if (instance.email != null) {
            TypeAdapters.STRING.write(out, instance.email);
        } else {
            out.nullValue();
        }

        out.name(FIELD_REVERSE_BUY_TYPE);
        if (instance.phone != null) {
            TypeAdapters.STRING.write(out, instance.phone);
        } else {
            out.nullValue();
        }

        out.name(FIELD_COMBO_CONTEXT_ID);
        if (instance.token != null) {
            TypeAdapters.STRING.write(out, instance.token);
        } else {
            out.nullValue();
        }

        // exchangeContext is written before assessmentContextId. A Settings2 missing its required
        // fields makes the nested writer throw at this point.
        out.name(FIELD_BUY_EXCHANGE_CONTEXT);
        if (instance.settings != null) {
            exchangeContextAdapter.write(out, instance.settings);
        } else {
            out.nullValue();
        }

        out.name(FIELD_PARCEL_ID);
        if (instance.avatarUrl != null) {
            TypeAdapters.STRING.write(out, instance.avatarUrl);
        } else {
            out.nullValue();
        }

        out.name(FIELD_QUANTITY);
        out.value(instance.version);

        out.name(FIELD_PREVIOUS_QUANTITY);
        // A null level is written as JSON null. Whether the key survives depends on the writer's
        // serializeNulls setting, since JsonWriter drops a pending name followed by null when that
        // setting is off.
        if (instance.level != null) {
            IntegerAdapter.write(out, instance.level);
        } else {
            out.nullValue();
        }

        out.name(FIELD_SHOP_ID);
        if (instance.status != null) {
            TypeAdapters.STRING.write(out, instance.status);
        } else {
            out.nullValue();
        }

        out.name(FIELD_SUPER_COINS_SELECTED);
        if (instance.verified != null) {
            TypeAdapters.BOOLEAN.write(out, instance.verified);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
