package com.flipkart.mapi.model.component.data.renderables;

import Lg.f_2;
import Lg.w_2;
import Pg.a_2;
import Pg.b_2;
import Pg.c_2;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

/**
 * Maps JSON to ProductDetails. "type" is required, while "minPrice" and "details" may be null or
 * absent.
 */
public final class PriceBlockTypeAdapter extends w_2<ProductDetails> {
    static {
        TypeToken.get(ProductDetails.class);
    }

    private final w_2<Price> priceAdapter;
    private final w_2<EmiBankInfo> priceDetailAdapter;
    private final w_2<List<EmiBankInfo>> priceDetailListAdapter;

    public PriceBlockTypeAdapter(f_2 gson) {
        this.priceAdapter = gson.n(PriceTypeAdapter.ADAPTER);
        this.priceDetailAdapter = gson.n(EmiBankInfoTypeAdapter.typeToken);
        // Wraps priceDetailAdapter, so that field must be assigned first. "details" holds a list
        // of EmiBankInfo.
        this.priceDetailListAdapter = new qj.a_2.r_2<>(this.priceDetailAdapter, new qj.a_2.q_2<EmiBankInfo>());
    }

    @Override
    public ProductDetails read(a_2 in) throws IOException {
        b_2 peek = in.peek();
        if (b_2.NULL == peek) {
            in.nextNull();
            return null;
        } else if (b_2.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductDetails result = new ProductDetails();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type":
                    result.type = TypeAdapters.STRING.read(in);
                    break;
                case "minPrice":
                    result.minPrice = priceAdapter.read(in);
                    break;
                case "details":
                    result.details = priceDetailListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Runs after endObject because "type" can appear anywhere among the keys.
        if(result.type == null) throw new IOException("type cannot be null");
        return result;
    }

    @Override
    public void write(c_2 out, ProductDetails data) throws IOException {
        if (data == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        String dataType = data.type;
        if (dataType != null) {
            TypeAdapters.STRING.write(out, dataType);
        } else {
            // Reached after "{" and the "type" name are written, so the writer is left inside an
            // open object.
            throw new IOException("type cannot be null");
        }
        out.name("minPrice");
        Price minPrice = data.minPrice;
        if (minPrice != null) {
            priceAdapter.write(out, minPrice);
        } else {
            out.nullValue();
        }
        out.name("details");
        List<EmiBankInfo> priceDetails = data.details;
        if (priceDetails != null) {
            priceDetailListAdapter.write(out, priceDetails);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
