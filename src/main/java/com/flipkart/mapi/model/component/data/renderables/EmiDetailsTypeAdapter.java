/*
 * Maps EmiDetails to and from a JSON object of five integer fields. Reading starts from a new bean
 * whose ints are 0, fills each recognised key through CommonAdapters.IntAdapter and skips the
 * rest. Absent keys therefore stay 0, and no field is required. Writing always emits all five
 * numbers, so an output of 0 cannot be told apart from a value that was missing on input.
 */
package com.flipkart.mapi.model.component.data.renderables;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EmiDetailsTypeAdapter extends TypeAdapter<EmiDetails> {
    public static final TypeToken<EmiDetails> typeToken = TypeToken.get(EmiDetails.class);

    public EmiDetailsTypeAdapter(Gson gsonContext) {
    }

    @Override
    public EmiDetails read(JsonReader in) throws IOException {
        // Null returns null. A non-object value is skipped and also returns null, so a malformed
        // entry is consumed rather than aborting the parse around it.
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            EmiDetails bean = new EmiDetails();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "tenure":
                        // The field's current value, 0 on a fresh bean, is passed to the int
                        // adapter along with the reader.
                        bean.tenure = CommonAdapters.IntAdapter.read(in, bean.tenure);
                        break;
                    case "interestRate":
                        bean.interestRate = CommonAdapters.IntAdapter.read(in, bean.interestRate);
                        break;
                    case "interestToBank":
                        bean.interestToBank = CommonAdapters.IntAdapter.read(in, bean.interestToBank);
                        break;
                    case "totalCost":
                        bean.totalCost = CommonAdapters.IntAdapter.read(in, bean.totalCost);
                        break;
                    case "installment":
                        bean.installment = CommonAdapters.IntAdapter.read(in, bean.installment);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
            return bean;
        }
    }

    @Override
    public void write(JsonWriter out, EmiDetails value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Key order here differs from the field declarations. Read accepts keys in any order, so a
        // write followed by a read is unaffected.
        out.name("tenure");
        out.value(value.tenure);
        out.name("interestRate");
        out.value(value.interestRate);
        out.name("installment");
        out.value(value.installment);
        out.name("interestToBank");
        out.value(value.interestToBank);
        out.name("totalCost");
        out.value(value.totalCost);
        out.endObject();
    }
}
