// Stand-in for the maker's batching library (com.flipkart.batching): gives Gson the org.json adapters; the batching
// data types use Gson's own adapters.
package com.flipkart.batching.gson.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

public class BatchingTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() == JSONObject.class) return (TypeAdapter<T>) new BatchingTypeAdapters.JSONObjectTypeAdapter(gson);
        if (type.getRawType() == JSONArray.class) return (TypeAdapter<T>) new BatchingTypeAdapters.JSONArrayTypeAdapter(gson);
        return null;
    }
}
