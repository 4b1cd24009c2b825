/*
 * Maps BrowseParams to and from JSON by hand with Gson's streaming reader and writer, one field
 * per key, rather than by reflection. The constructor resolves its helper adapters once: a
 * string-to-string map adapter for filterMap, the Gson context's adapters for
 * AnalyticsTrackingData and Object, and a string-to-Object map adapter for suffixUri built on that
 * Object adapter. read accepts the keys of one JSON object in any order and fills the matching
 * fields, while write emits all nineteen keys in a fixed order, with null for absent references.
 * The adapter keeps no per-call state beyond these final fields.
 */
package com.flipkart.shopsy.browse.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.tracking4.AnalyticsTrackingData;
import adapters.CommonAdapters.ArrayAdapter;
import adapters.CommonAdapters.ArrayConstructor;
import adapters.CommonAdapters.BooleanAdapter;
import adapters.CommonAdapters.HashMapConstructor;
import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public final class BrowseParamsTypeAdapter extends TypeAdapter<BrowseParams> {

    /**
     * Public key for this type; ProductDataStateTypeAdapter passes it to Gson.getAdapter to get
     * whatever adapter the context resolves for BrowseParams, for its nested browseParam.
     */
    public final static TypeToken<BrowseParams> TYPE_TOKEN = TypeToken.get(BrowseParams.class);

    private final TypeAdapter<Map<String, String>> filterMapAdapter;
    private final TypeAdapter<AnalyticsTrackingData> trackingParamsAdapter;
    private final TypeAdapter<Object> objectAdapter;
    /**
     * Holds the suffixUri adapter, built with Gson's string adapter for keys and the context's
     * Object adapter for values, so values may be any JSON value.
     */
    private final TypeAdapter<java.util.HashMap<String, Object>> suffixUriAdapter;

    public BrowseParamsTypeAdapter(final Gson context) {
        // Passes Gson's built-in string adapter for both keys and values, rather than any String
        // adapter taken from the context.
        filterMapAdapter = new MapAdapter(TypeAdapters.STRING, TypeAdapters.STRING, new MapConstructor());
        trackingParamsAdapter = context.getAdapter(TypeToken.get(AnalyticsTrackingData.class));
        // Must be assigned before suffixUriAdapter, which is built on it in the next line.
        objectAdapter = context.getAdapter(TypeToken.get(Object.class));
        suffixUriAdapter = new MapAdapter(TypeAdapters.STRING, objectAdapter, new HashMapConstructor());
    }

    @Override
    public BrowseParams read(final JsonReader reader) throws IOException {
        final BrowseParams browseParams;
        // Peeking leaves the token in place so that one of three cases can be chosen. A JSON null
        // is consumed and yields null. A non-object, such as the array [1,2] or the string "x", is
        // skipped whole and also yields null. Only BEGIN_OBJECT goes on to be parsed. Skipping
        // keeps the enclosing reader positioned on the following value.
        final JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        // Keys absent from the JSON leave the defaults set by BrowseParams itself untouched.
        browseParams = new BrowseParams();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            // Matching is by exact, case-sensitive key, and a repeated key is assigned again, so
            // the last one wins. For {"query":"a","query":"b","x":1}, query ends as "b" and x is
            // discarded by the default branch.
            switch (name) {
                case "isAugmentSearchEnabled":
                    // Passes the field's current value along with the reader and stores whatever
                    // BooleanAdapter returns.
                    browseParams.isAugmentSearchEnabled = BooleanAdapter.read(reader, browseParams.isAugmentSearchEnabled);
                    break;
                case "guideRedirectionUrl":
                    // Gson's string adapter returns null for a JSON null and returns the text of a
                    // bare number or boolean, so 42 becomes "42". An object or array under this
                    // key throws instead.
                    browseParams.guideRedirectionUrl = TypeAdapters.STRING.read(reader);
                    break;
                case "query":
                    browseParams.query = TypeAdapters.STRING.read(reader);
                    break;
                case "storeId":
                    browseParams.storeId = TypeAdapters.STRING.read(reader);
                    break;
                case "storeName":
                    browseParams.storeName = TypeAdapters.STRING.read(reader);
                    break;
                case "filterMap":
                    browseParams.filterMap = filterMapAdapter.read(reader);
                    break;
                case "tag":
                    // A new ArrayAdapter is built each time the key appears. Its callback
                    // allocates a String[] of whatever size it is asked for, and its elements use
                    // Gson's string adapter.
                    browseParams.tag = new ArrayAdapter<String>(TypeAdapters.STRING, new ArrayConstructor<String>() {
                        @Override
                        public String[] construct(int size) {
                            return new String[size];
                        }
                    }).read(reader);
                    break;
                case "view":
                    browseParams.view = new ArrayAdapter<String>(TypeAdapters.STRING, new ArrayConstructor<String>() {
                        @Override
                        public String[] construct(int size) {
                            return new String[size];
                        }
                    }).read(reader);
                    break;
                case "sortOption":
                    browseParams.sortOption = TypeAdapters.STRING.read(reader);
                    break;
                case "sparams":
                    browseParams.sparams = TypeAdapters.STRING.read(reader);
                    break;
                case "searchQueryId":
                    browseParams.searchQueryId = TypeAdapters.STRING.read(reader);
                    break;
                case "searchSessionId":
                    browseParams.searchSessionId = TypeAdapters.STRING.read(reader);
                    break;
                case "pincode":
                    browseParams.pincode = TypeAdapters.STRING.read(reader);
                    break;
                case "navigationCtx":
                    browseParams.navigationCtx = TypeAdapters.STRING.read(reader);
                    break;
                case "trackingParams":
                    // Delegates to the AnalyticsTrackingData adapter resolved from the context, so
                    // the accepted shape is whatever that adapter reads.
                    browseParams.trackingParams = trackingParamsAdapter.read(reader);
                    break;
                case "trackingParamString":
                    browseParams.trackingParamString = TypeAdapters.STRING.read(reader);
                    break;
                case "suffixUri":
                    browseParams.suffixUri = suffixUriAdapter.read(reader);
                    break;
                case "brandImageUrl":
                    browseParams.brandImageUrl = TypeAdapters.STRING.read(reader);
                    break;
                case "marketplace":
                    browseParams.marketplace = TypeAdapters.STRING.read(reader);
                    break;
                // Unrecognised keys are consumed with their whole value, nested objects and arrays
                // included, so the loop resumes at the next key.
                default:
                    reader.skipValue();
            }
        }
        // Consumes the closing brace; without it the caller's reader would still be inside this
        // object.
        reader.endObject();
        return browseParams;
    }

    @Override
    public void write(JsonWriter writer, BrowseParams browseParams)
            throws IOException {
        // A null object becomes JSON null, the same token that read turns back into null.
        if (browseParams == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Written with no null check, unlike the reference fields that follow.
        writer.name("isAugmentSearchEnabled");
        writer.value(browseParams.isAugmentSearchEnabled);
        // Each reference field follows one pattern: the name, then either its value or nullValue.
        // When the writer's serializeNulls is off, JsonWriter drops the pending name together with
        // the null, so the key is left out of the output rather than appearing as null.
        writer.name("guideRedirectionUrl");
        String guideRedirectionUrl = browseParams.guideRedirectionUrl;
        if (guideRedirectionUrl != null) {
            TypeAdapters.STRING.write(writer, guideRedirectionUrl);
        } else {
            writer.nullValue();
        }
        writer.name("query");
        String query = browseParams.query;
        if (query != null) {
            TypeAdapters.STRING.write(writer, query);
        } else {
            writer.nullValue();
        }
        writer.name("storeId");
        String storeId = browseParams.storeId;
        if (storeId != null) {
            TypeAdapters.STRING.write(writer, storeId);
        } else {
            writer.nullValue();
        }
        writer.name("storeName");
        String storeName = browseParams.storeName;
        if (storeName != null) {
            TypeAdapters.STRING.write(writer, storeName);
        } else {
            writer.nullValue();
        }
        writer.name("filterMap");
        Map<String, String> filterMap = browseParams.filterMap;
        if (filterMap != null) {
            filterMapAdapter.write(writer, filterMap);
        } else {
            writer.nullValue();
        }
        writer.name("tag");
        // Builds the same kind of ArrayAdapter that read uses, with Gson's string adapter for the
        // elements.
        if (browseParams.tag != null) {
            (new ArrayAdapter<String>(TypeAdapters.STRING, new ArrayConstructor<String>() {
                @Override
                public String[] construct(int size) {
                    return new String[size];
                }
            })).write(writer, browseParams.tag);
        } else {
            writer.nullValue();
        }
        writer.name("view");
        if (browseParams.view != null) {
            (new ArrayAdapter<String>(TypeAdapters.STRING, new ArrayConstructor<String>() {
                @Override
                public String[] construct(int size) {
                    return new String[size];
                }
            })).write(writer, browseParams.view);
        } else {
            writer.nullValue();
        }
        writer.name("sortOption");
        String sortOption = browseParams.sortOption;
        if (sortOption != null) {
            TypeAdapters.STRING.write(writer, sortOption);
        } else {
            writer.nullValue();
        }
        writer.name("sparams");
        String sparams = browseParams.sparams;
        if (sparams != null) {
            TypeAdapters.STRING.write(writer, sparams);
        } else {
            writer.nullValue();
        }
        writer.name("searchQueryId");
        String searchQueryId = browseParams.searchQueryId;
        if (searchQueryId != null) {
            TypeAdapters.STRING.write(writer, searchQueryId);
        } else {
            writer.nullValue();
        }
        writer.name("searchSessionId");
        String searchSessionId = browseParams.searchSessionId;
        if (searchSessionId != null) {
            TypeAdapters.STRING.write(writer, searchSessionId);
        } else {
            writer.nullValue();
        }
        writer.name("pincode");
        String pincode = browseParams.pincode;
        if (pincode != null) {
            TypeAdapters.STRING.write(writer, pincode);
        } else {
            writer.nullValue();
        }
        writer.name("navigationCtx");
        String navigationCtx = browseParams.navigationCtx;
        if (navigationCtx != null) {
            TypeAdapters.STRING.write(writer, navigationCtx);
        } else {
            writer.nullValue();
        }
        writer.name("trackingParams");
        AnalyticsTrackingData trackingParams = browseParams.trackingParams;
        if (trackingParams != null) {
            // Writes through the same AnalyticsTrackingData adapter instance that read uses, so
            // both directions share one format.
            trackingParamsAdapter.write(writer, trackingParams);
        } else {
            writer.nullValue();
        }
        writer.name("trackingParamString");
        String trackingParamString = browseParams.trackingParamString;
        if (trackingParamString != null) {
            TypeAdapters.STRING.write(writer, trackingParamString);
        } else {
            writer.nullValue();
        }
        writer.name("suffixUri");
        HashMap<String, Object> suffixUri = browseParams.suffixUri;
        if (suffixUri != null) {
            suffixUriAdapter.write(writer, suffixUri);
        } else {
            writer.nullValue();
        }
        writer.name("brandImageUrl");
        String brandImageUrl = browseParams.brandImageUrl;
        if (brandImageUrl != null) {
            TypeAdapters.STRING.write(writer, brandImageUrl);
        } else {
            writer.nullValue();
        }
        writer.name("marketplace");
        String marketplace = browseParams.marketplace;
        if (marketplace != null) {
            TypeAdapters.STRING.write(writer, marketplace);
        } else {
            writer.nullValue();
        }
        // Closes the object opened above. JsonWriter needs exactly one value after each name, and
        // every if/else branch supplies one.
        writer.endObject();
    }
}
