/*
 * Maps Settings2 to and from a JSON cart context object with the keys contextId,
 * productIdentifierNew, promotionId, dummyFSN, pickupCharge and notionalValue. The constructor
 * builds a map adapter whose values go through the Attribute adapter that the Gson instance
 * supplies, so that adapter reads and writes each entry of productIdentifierNew. Reading fills
 * fields as keys arrive and then requires productIdentifierNew and promotionId. Writing requires
 * the same two fields and emits notionalValue first. CartItemAdapter obtains the Settings2 adapter
 * through this class's public typeToken for its exchangeContext entry.
 */
package com.flipkart.rome.datatypes.request.cart;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;
import adapters.CommonAdapters.NumberAdapter2;

import app.model.account.Attribute;
import app.model.account.Settings2;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

/**
 * JSON TypeAdapter for {@link Settings2}
 */
public final class CartContextAdapter extends TypeAdapter<Settings2> {
    /**
     * Keys pair with Settings2 fields under other names: contextId to theme, productIdentifierNew
     * to attributes, promotionId to locale, dummyFSN to dummyFsn, pickupCharge to height and
     * notionalValue to width.
     */
    public static final String FIELD_CONTEXT_ID = "contextId";
    public static final String FIELD_PRODUCT_IDENTIFIER_NEW = "productIdentifierNew";
    public static final String FIELD_PROMOTIONS = "promotionId";
    public static final String FIELD_DUMMY_FSN = "dummyFSN";
    public static final String FIELD_PICKUP_CHARGE = "pickupCharge";
    public static final String FIELD_NOTIONAL_VALUE = "notionalValue";

    public static final TypeToken<Settings2> typeToken = TypeToken.get(Settings2.class);
    private final TypeAdapter<Attribute> idValueAdapter;
    private final TypeAdapter<Map<String, Attribute>> idValueMapAdapter;

    /**
     * Resolving the Attribute adapter through context lets the Gson instance choose it, including
     * one from a registered factory. The string adapter handles the map keys.
     */
    public CartContextAdapter(Gson context) {
        idValueAdapter = context.getAdapter(IdValueAdapter.typeToken);
        idValueMapAdapter = new MapAdapter<>(TypeAdapters.STRING, idValueAdapter, new MapConstructor<>());
    }

    @Override
    public Settings2 read(final JsonReader in) throws IOException {
        JsonToken token = in.peek();

        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        if(JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final Settings2 instance = new Settings2();

        while (in.hasNext()) {
            String jsonName = in.nextName();
            switch (jsonName) {
                case FIELD_CONTEXT_ID:
                    instance.theme = TypeAdapters.STRING.read(in);
                    break;

                case FIELD_PRODUCT_IDENTIFIER_NEW:
                    instance.attributes = idValueMapAdapter.read(in);
                    break;

                case FIELD_PROMOTIONS:
                    instance.locale = TypeAdapters.STRING.read(in);
                    break;

                case FIELD_DUMMY_FSN:
                    instance.dummyFsn = TypeAdapters.STRING.read(in);
                    break;

                case FIELD_PICKUP_CHARGE:
                    instance.height = NumberAdapter2.read(in, instance.height);
                    break;

                case FIELD_NOTIONAL_VALUE:
                    instance.width = NumberAdapter2.read(in, instance.width);
                    break;

                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();

        // Both required fields are checked after endObject, so a missing key fails only once the
        // object is fully consumed. For example, {"promotionId":"p"} reads cleanly but then fails
        // because productIdentifierNew never arrived.
        if (instance.attributes == null) {
            throw new IOException("productIdentifierNew cannot be null");
        }
        if (instance.locale == null) {
            throw new IOException("promotionId cannot be null");
        }

        return instance;
    }

    @Override
    public void write(final JsonWriter out,
                      final Settings2 instance)
            throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();

        // Output order differs from read order: width and height come first, then theme, then the
        // two required entries, then dummyFsn.
        out.name(FIELD_NOTIONAL_VALUE);
        out.value(instance.width);

        out.name(FIELD_PICKUP_CHARGE);
        out.value(instance.height);

        out.name(FIELD_CONTEXT_ID);
        if (instance.theme != null) {
            TypeAdapters.STRING.write(out, instance.theme);
        } else {
            out.nullValue();
        }

        out.name(FIELD_PRODUCT_IDENTIFIER_NEW);
        if (instance.attributes != null) {
            idValueMapAdapter.write(out, instance.attributes);
        } else {
            // This exception is raised after notionalValue, pickupCharge and contextId have
            // already been written, so callers see the error partway through the object.
            throw new IOException("productIdentifierNew cannot be null");
        }

        out.name(FIELD_PROMOTIONS);
        if (instance.locale != null) {
            TypeAdapters.STRING.write(out, instance.locale);
        } else {
            throw new IOException("promotionId cannot be null");
        }

        out.name(FIELD_DUMMY_FSN);
        if (instance.dummyFsn != null) {
            TypeAdapters.STRING.write(out, instance.dummyFsn);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
