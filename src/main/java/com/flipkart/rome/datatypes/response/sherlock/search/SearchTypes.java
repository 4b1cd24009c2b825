package com.flipkart.rome.datatypes.response.sherlock.search;

import app.widget3.FacetResponse;
import com.google.gson.reflect.TypeToken;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class SearchTypes {

    public static final TypeToken<FacetResponse> facetResponseType = TypeToken.get(FacetResponse.class);

    private SearchTypes() {
    }
}
