package com.flipkart.mapi.model.facet;

import app.widget3.FacetResponse;
import com.google.gson.reflect.TypeToken;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class FacetAdapters {

    public static final TypeToken<FacetResponse> FACET_RESPONSE = TypeToken.get(FacetResponse.class);

    private FacetAdapters() {
    }
}
