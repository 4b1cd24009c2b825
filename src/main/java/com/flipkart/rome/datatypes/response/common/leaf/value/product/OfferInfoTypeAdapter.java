/*
 * Serializes OrderSummary as a JSON object whose ten keys carry names different from the fields
 * they fill: for example, "urgency" holds customer, "asmMessage" holds orderId and
 * "deliveryMessage" holds total. Four values (customer, flags, lines and total) go through
 * adapters the constructor resolves once from the given Gson. The six string fields use Gson's
 * built-in string adapter. write emits every key in one fixed order, with null for absent fields.
 * read accepts keys in any order, skips unknown ones and requires none of them.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.catalog.Customer;
import app.catalog.Flags;
import app.catalog.OrderSummary;
import com.flipkart.rome.datatypes.response.product.DeliveryMessageTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import delivery.DeliveryMessage;
import app.model4.Text;
import wrapper.ValueWrapper;

import java.io.IOException;

public final class OfferInfoTypeAdapter extends TypeAdapter<OrderSummary> {
    public static final TypeToken<OrderSummary> typeToken = TypeToken.get(OrderSummary.class);
    private final TypeAdapter<Customer> urgencyAdapter;
    private final TypeAdapter<Flags> flagsAdapter;
    private final TypeAdapter<ValueWrapper<Text>> newVersionInfoAdapter;
    private final TypeAdapter<DeliveryMessage> deliveryMessageAdapter;
    public OfferInfoTypeAdapter(Gson context) {
        // getParameterized builds the full ValueWrapper<Text> type, so Gson resolves an adapter
        // for the wrapper with Text as its type argument rather than for bare ValueWrapper.
        // Because the variable is a raw TypeToken, the result can be stored in the generically
        // typed field.
        final TypeToken TTtextValueWrapper = TypeToken.getParameterized(ValueWrapper.class, Text.class);
        // The resolved adapters are kept in final fields and reused by every write and read, so
        // each Gson lookup happens only once per adapter instance.
        urgencyAdapter = context.getAdapter(OfferExpiryTypeAdapter.offerExpiryType);
        flagsAdapter = context.getAdapter(FlagsTypeAdapter.typeToken);
        newVersionInfoAdapter = context.getAdapter(TTtextValueWrapper);
        deliveryMessageAdapter = context.getAdapter(DeliveryMessageTypeAdapter.typeToken);
    }
    @Override
    public void write(JsonWriter out, OrderSummary value) throws IOException {
        if(value == null) {
            out.nullValue();
            return;
        }
        // All ten keys are written in this fixed order. A null field becomes JSON null, which a
        // JsonWriter with serializeNulls turned off drops along with its name.
        out.beginObject();
        out.name("urgency");
        if(value.customer != null) {
            urgencyAdapter.write(out, value.customer);
        }
        else {
            out.nullValue();
        }
        out.name("flags");
        if(value.flags != null) {
            flagsAdapter.write(out, value.flags);
        }
        else {
            out.nullValue();
        }
        // The field orderId supplies "asmMessage". The next five string keys likewise map to
        // status, date, time, code and note, in that order.
        out.name("asmMessage");
        if(value.orderId != null) {
            TypeAdapters.STRING.write(out, value.orderId);
        }
        else {
            out.nullValue();
        }
        out.name("productExpiry");
        if(value.status != null) {
            TypeAdapters.STRING.write(out, value.status);
        }
        else {
            out.nullValue();
        }
        out.name("productManufacture");
        if(value.date != null) {
            TypeAdapters.STRING.write(out, value.date);
        }
        else {
            out.nullValue();
        }
        out.name("exclusiveTag");
        if(value.time != null) {
            TypeAdapters.STRING.write(out, value.time);
        }
        else {
            out.nullValue();
        }
        out.name("offerTitle");
        if(value.code != null) {
            TypeAdapters.STRING.write(out, value.code);
        }
        else {
            out.nullValue();
        }
        out.name("binding");
        if(value.note != null) {
            TypeAdapters.STRING.write(out, value.note);
        }
        else {
            out.nullValue();
        }
        // "newVersionInfo" carries lines and is written by the ValueWrapper<Text> adapter.
        // "deliveryMessage" below carries total.
        out.name("newVersionInfo");
        if(value.lines != null) {
            newVersionInfoAdapter.write(out, value.lines);
        }
        else {
            out.nullValue();
        }
        out.name("deliveryMessage");
        if(value.total != null) {
            deliveryMessageAdapter.write(out, value.total);
        }
        else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public OrderSummary read(JsonReader in) throws IOException {
        // JSON null returns null. Any other non-object token, such as a string or an array, is
        // skipped whole and also returns null instead of failing, so parsing of the enclosing
        // document goes on.
        final JsonToken token = in.peek();
        if(JsonToken.NULL == token){
            in.nextNull();
            return null;
        }
        if(JsonToken.BEGIN_OBJECT != token){
            in.skipValue();
            return null;
        }
        in.beginObject();
        final OrderSummary instance = new OrderSummary();
        while (in.hasNext()) {
            final String name = in.nextName();
            // Each key is matched exactly and case-sensitively, and an unknown key is skipped. A
            // repeated key overwrites the earlier value, so {"offerTitle":"A","offerTitle":"B"}
            // leaves code as "B".
            switch (name){
                case "urgency" : {
                    final Customer a = urgencyAdapter.read(in);
                    instance.customer = a;
                    break;
                }
                case "flags" : {
                    final Flags a = flagsAdapter.read(in);
                    instance.flags = a;
                    break;
                }
                case "asmMessage" : {
                    // Gson's string adapter returns null for a JSON null and the text form of a
                    // number or boolean, so "asmMessage": 5 stores "5".
                    final String a = TypeAdapters.STRING.read(in);
                    instance.orderId = a;
                    break;
                }
                case "productExpiry" : {
                    final String a = TypeAdapters.STRING.read(in);
                    instance.status = a;
                    break;
                }
                case "productManufacture" : {
                    final String a = TypeAdapters.STRING.read(in);
                    instance.date = a;
                    break;
                }
                case "exclusiveTag" : {
                    final String a = TypeAdapters.STRING.read(in);
                    instance.time = a;
                    break;
                }
                case "offerTitle" : {
                    final String a = TypeAdapters.STRING.read(in);
                    instance.code = a;
                    break;
                }
                case "binding" : {
                    final String a = TypeAdapters.STRING.read(in);
                    instance.note = a;
                    break;
                }
                case "newVersionInfo" : {
                    final ValueWrapper<Text> a = newVersionInfoAdapter.read(in);
                    instance.lines = a;
                    break;
                }
                case "deliveryMessage" : {
                    final DeliveryMessage a = deliveryMessageAdapter.read(in);
                    instance.total = a;
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        // No field is checked after the object closes, so any subset of the keys, including none,
        // is accepted.
        in.endObject();
        return instance;
    }
}
