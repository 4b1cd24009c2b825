/*
 * Converts PageContextRatingData to and from a JSON object with keys count, reviewCount, average,
 * breakup and base. Reading handles each key in two steps. First, a switch on the key's hash code
 * maps a known name to a slot number. Second, another switch reads the value into the matching
 * field, and anything unmatched is skipped. Numeric fields go through shared helper adapters that
 * also receive the field's current value.
 */
package com.flipkart.mapi.model.component;

import com.google.gson.TypeAdapter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class PageContextRatingDataTypeAdapter extends TypeAdapter<PageContextRatingData> {
    public static final TypeToken<PageContextRatingData> pageContextRatingDataTypeToken = TypeToken.get(PageContextRatingData.class);

    /**
     * The Gson argument is unused because every field goes through static helper adapters.
     */
    public PageContextRatingDataTypeAdapter(com.google.gson.Gson gson) {
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter out, PageContextRatingData instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        // The primitive fields have no null case, so they are always written as numbers. Only
        // breakup can be JSON null.
        out.beginObject();
        out.name("count");
        out.value(instance.count);
        out.name("reviewCount");
        out.value(instance.reviewCount);
        out.name("average");
        // JsonWriter rejects a NaN or infinite double unless it is lenient, so such an average
        // fails here.
        out.value(instance.average);
        out.name("breakup");
        int[] breakup = instance.breakup;
        if (breakup != null) {
            adapters.CommonAdapters.IntArrayAdapter.write(out, breakup);
        } else {
            out.nullValue();
        }
        // rateBase is written under "base", the same key the reader looks for below.
        out.name("base");
        out.value(instance.rateBase);
        out.endObject();
    }

    @Override
    public PageContextRatingData read(com.google.gson.stream.JsonReader in) throws IOException {
        com.google.gson.stream.JsonToken token = in.peek();
        if (com.google.gson.stream.JsonToken.NULL == token) {
            in.nextNull();
            return null;
        } else if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            PageContextRatingData retVal = new PageContextRatingData();
            while (in.hasNext()) {
                String name = in.nextName();
                // 65535 is the largest char value, and no slot uses it. An unknown key, or a name
                // that only shares a hash, therefore reaches the default branch and is skipped.
                char index = 65535;
                switch (name.hashCode()) {
                    case 141042650:
                        if (name.equals("breakup")) {
                            index = 3;
                            break;
                        }
                        break;
                    case 3016401:
                        if (name.equals("base")) {
                            index = 4;
                            break;
                        }
                        break;
                    case 94851343:
                        if (name.equals("count")) {
                            index = 0;
                            break;
                        }
                        break;
                    case 1333936279:
                        if (name.equals("reviewCount")) {
                            index = 1;
                            break;
                        }
                        break;
                    case -631448035:
                        if (name.equals("average")) {
                            index = 2;
                            break;
                        }
                        break;
                }
                // The slots are 0 count, 1 reviewCount, 2 average, 3 breakup and 4 base. For
                // example, "reviewCount" sets index 1, and its value is read into reviewCount.
                switch (index) {
                    case 0:
                        // The helper also receives the field's current value. That value is zero
                        // on a fresh object, or the earlier value if the key appears twice.
                        retVal.count = adapters.CommonAdapters.NumberAdapter2.read(in, retVal.count);
                        break;
                    case 1:
                        retVal.reviewCount = adapters.CommonAdapters.NumberAdapter2.read(in, retVal.reviewCount);
                        break;
                    case 2:
                        retVal.average = adapters.CommonAdapters.DoubleAdapter.read(in, retVal.average);
                        break;
                    case 3:
                        retVal.breakup = adapters.CommonAdapters.IntArrayAdapter.read(in);
                        break;
                    case 4:
                        retVal.rateBase = adapters.CommonAdapters.NumberAdapter2.read(in, retVal.rateBase);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            // Keys missing from the input leave the numbers at zero and breakup at null.
            in.endObject();
            return retVal;
        }
    }
}
