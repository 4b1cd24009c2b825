/*
 * Streams a SearchResponse to and from JSON by delegating each field to a sub-adapter built once
 * in the constructor. Adapters for nested model types are requested from the Gson instance, so
 * when StagFactory is registered the types it lists come back as its adapters. The lists and the
 * map are wrapped around those adapters with CollectionAdapter and MapAdapter. read fills a new
 * SearchResponse from one JSON object key by key, and write emits every field under its key in a
 * fixed order.
 */
package com.flipkart.mapi.model.discovery;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.widget3.FacetResponse;
import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.CollectionAdapter;
import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

public final class SearchResponseAdapter extends TypeAdapter<SearchResponse> {
    public static final TypeToken<SearchResponse> TYPE_TOKEN = TypeToken.get(SearchResponse.class);
    /**
     * Sub-adapters are created once per adapter instance and reused by every read and write call.
     */
    private final TypeAdapter<ResponseMetadata> metadataAdapter;
    private final TypeAdapter<ProductList> productListAdapter;
    /**
     * Decodes a JSON object whose keys are strings and whose values are ProductList objects, using
     * the element adapter obtained from Gson.
     */
    private final TypeAdapter<Map<String, ProductList>> storeSearchResultAdapter;
    private final TypeAdapter<MetaInfo> metaInfoAdapter;
    /**
     * Shared by storeMetaInfoList and parentMetaInfoList, which have the same shape.
     */
    private final TypeAdapter<ArrayList<MetaInfo>> metaInfoListAdapter;
    private final TypeAdapter<FacetResponse> facetAdapter;
    private final TypeAdapter<ArrayList<FacetResponse>> facetListAdapter;
    private final TypeAdapter<ResourceCount> tagAdapter;
    private final TypeAdapter<ArrayList<ResourceCount>> tagListAdapter;
    private final TypeAdapter<TitledResource> sortOptionAdapter;
    private final TypeAdapter<ArrayList<TitledResource>> sortOptionListAdapter;
    /**
     * Shared by spellSuggestions, augmentedQueries and stubs, each a JSON array of strings.
     */
    private final TypeAdapter<ArrayList<String>> stringListAdapter;
    private final TypeAdapter<GuideContentList> guidedSearchAdapter;

    public SearchResponseAdapter(Gson gson) {
        // Each getAdapter call goes back through the Gson instance's factories, so a type matched
        // by StagFactory resolves to its adapter, and other types to whatever Gson would otherwise
        // use.
        this.metadataAdapter = gson.getAdapter(ResponseMetadataAdapter.TYPE_TOKEN);
        this.productListAdapter = gson.getAdapter(ProductListAdapter.TYPE_TOKEN);
        // Depends on the ProductList adapter assigned on the line above; each wrapper below
        // likewise follows the element adapter it wraps.
        this.storeSearchResultAdapter = new MapAdapter<>(TypeAdapters.STRING, productListAdapter, new MapFactory<>());
        this.metaInfoAdapter = gson.getAdapter(MetaInfoAdapter.TYPE_TOKEN);
        this.metaInfoListAdapter = new CollectionAdapter<>(metaInfoAdapter, new ArrayListFactory<>());
        // FacetResponse is looked up by its class rather than by a TYPE_TOKEN constant; Gson
        // resolves it like any other type.
        this.facetAdapter = gson.getAdapter(FacetResponse.class);
        this.facetListAdapter = new CollectionAdapter<>(facetAdapter, new ArrayListFactory<>());
        this.tagAdapter = gson.getAdapter(ResourceCountTypeAdapter.TYPE_TOKEN);
        this.tagListAdapter = new CollectionAdapter<>(tagAdapter, new ArrayListFactory<>());
        this.sortOptionAdapter = gson.getAdapter(TitledResourceAdapter.TYPE_TOKEN);
        this.sortOptionListAdapter = new CollectionAdapter<>(sortOptionAdapter, new ArrayListFactory<>());
        this.stringListAdapter = new CollectionAdapter<>(TypeAdapters.STRING, new ArrayListFactory<>());
        this.guidedSearchAdapter = gson.getAdapter(GuideContentListTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public SearchResponse read(JsonReader reader) throws IOException {
        // JSON null is consumed and returns null, and an object is parsed. Any other token is
        // skipped whole and also yields null, so a misplaced array or primitive at this level
        // gives null instead of an error.
        JsonToken jsonToken = reader.peek();
        if (NULL == jsonToken) {
            reader.nextNull();
            return null;
        } else if (BEGIN_OBJECT == jsonToken) {
            reader.beginObject();
            SearchResponse instance = new SearchResponse();
            // Keys are matched exactly and case-sensitively. Order does not matter, a repeated key
            // overwrites the earlier value, and unknown keys are skipped. Keys that never appear
            // leave whatever new SearchResponse() set.
            while (reader.hasNext()) {
                String _name = reader.nextName();
                switch (_name) {
                    case "metadata": {
                        // Like every case, this consumes exactly one value, which leaves the
                        // reader on the next key for the loop.
                        instance.metadata = metadataAdapter.read(reader);
                        break;
                    }
                    case "storeSearchResult": {
                        instance.storeSearchResult = storeSearchResultAdapter.read(reader);
                        break;
                    }
                    case "storeMetaInfoList": {
                        instance.storeMetaInfoList = metaInfoListAdapter.read(reader);
                        break;
                    }
                    case "parentMetaInfoList": {
                        instance.parentMetaInfoList = metaInfoListAdapter.read(reader);
                        break;
                    }
                    case "tagResponseList": {
                        instance.tagResponseList = tagListAdapter.read(reader);
                        break;
                    }
                    case "facetResponseList": {
                        instance.facetResponseList = facetListAdapter.read(reader);
                        break;
                    }
                    case "sortOptions": {
                        instance.sortOptions = sortOptionListAdapter.read(reader);
                        break;
                    }
                    case "spellSuggestions": {
                        instance.spellSuggestions = stringListAdapter.read(reader);
                        break;
                    }
                    case "augmentedQueries": {
                        instance.augmentedQueries = stringListAdapter.read(reader);
                        break;
                    }
                    case "guidedSearchResponse": {
                        instance.guidedSearchResponse = guidedSearchAdapter.read(reader);
                        break;
                    }
                    case "stubs": {
                        instance.stubs = stringListAdapter.read(reader);
                        break;
                    }
                    case "query": {
                        // STRING returns null for a JSON null and returns a number or boolean as
                        // its text.
                        instance.query = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "sparams": {
                        instance.sparams = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    default: {
                        reader.skipValue();
                        break;
                    }
                }
            }
            // endObject consumes the closing brace so the caller's reader continues after this
            // response.
            reader.endObject();
            return instance;
        } else {
            reader.skipValue();
            return null;
        }
    }

    @Override
    public void write(JsonWriter writer, SearchResponse value) throws IOException {
        // A null response is written as JSON null, with no object around it.
        if (null == value) {
            writer.nullValue();
            return;
        }
        // Writes all thirteen keys in a fixed order that differs slightly from read's switch, with
        // facetResponseList before tagResponseList; read does not rely on order.
        writer.beginObject();
        // write "metadata" object
        writer.name("metadata");
        ResponseMetadata metadata = value.metadata;
        // Null fields go through nullValue, which JsonWriter drops along with the pending key
        // unless serializeNulls is enabled, so absent fields may simply be missing from the
        // output.
        if (null != metadata) {
            metadataAdapter.write(writer, metadata);
        } else {
            writer.nullValue();
        }
        // write "storeSearchResult" object
        writer.name("storeSearchResult");
        Map<String, ProductList> storeSearchResult = value.storeSearchResult;
        if (null != storeSearchResult) {
            // The map adapter writes each entry's ProductList through the same ProductList adapter
            // used when reading.
            storeSearchResultAdapter.write(writer, storeSearchResult);
        } else {
            writer.nullValue();
        }
        // write "storeMetaInfoList" object
        writer.name("storeMetaInfoList");
        ArrayList<MetaInfo> storeMetaInfoList = value.storeMetaInfoList;
        if (null != storeMetaInfoList) {
            metaInfoListAdapter.write(writer, storeMetaInfoList);
        } else {
            writer.nullValue();
        }
        // write "parentMetaInfoList" object
        writer.name("parentMetaInfoList");
        ArrayList<MetaInfo> parentMetaInfoList = value.parentMetaInfoList;
        if (null != parentMetaInfoList) {
            metaInfoListAdapter.write(writer, parentMetaInfoList);
        } else {
            writer.nullValue();
        }
        // write "facetResponseList" object
        writer.name("facetResponseList");
        ArrayList<FacetResponse> facetResponseList = value.facetResponseList;
        if (null != facetResponseList) {
            facetListAdapter.write(writer, facetResponseList);
        } else {
            writer.nullValue();
        }
        // write "tagResponseList" object
        writer.name("tagResponseList");
        ArrayList<ResourceCount> tagResponseList = value.tagResponseList;
        if (null != tagResponseList) {
            tagListAdapter.write(writer, tagResponseList);
        } else {
            writer.nullValue();
        }
        // write "sortOptions" object
        writer.name("sortOptions");
        ArrayList<TitledResource> sortOptions = value.sortOptions;
        if (null != sortOptions) {
            sortOptionListAdapter.write(writer, sortOptions);
        } else {
            writer.nullValue();
        }
        // write "spellSuggestions" object
        writer.name("spellSuggestions");
        ArrayList<String> spellSuggestions = value.spellSuggestions;
        if (null != spellSuggestions) {
            stringListAdapter.write(writer, spellSuggestions);
        } else {
            writer.nullValue();
        }
        // write "augmentedQueries" object
        writer.name("augmentedQueries");
        ArrayList<String> augmentedQueries = value.augmentedQueries;
        if (null != augmentedQueries) {
            stringListAdapter.write(writer, augmentedQueries);
        } else {
            writer.nullValue();
        }
        // write "guidedSearchResponse" object
        writer.name("guidedSearchResponse");
        GuideContentList guidedSearchResponse = value.guidedSearchResponse;
        if (null != guidedSearchResponse) {
            guidedSearchAdapter.write(writer, guidedSearchResponse);
        } else {
            writer.nullValue();
        }
        // write "stubs" object
        writer.name("stubs");
        ArrayList<String> stubs = value.stubs;
        if (null != stubs) {
            // stubs reuses the same string-list adapter as the two suggestion lists above.
            stringListAdapter.write(writer, stubs);
        } else {
            writer.nullValue();
        }
        // write "query" object
        writer.name("query");
        String query = value.query;
        if (null != query) {
            // Written through STRING so JsonWriter quotes and escapes the text.
            TypeAdapters.STRING.write(writer, query);
        } else {
            writer.nullValue();
        }
        // write "sparams" object
        writer.name("sparams");
        String sparams = value.sparams;
        if (null != sparams) {
            TypeAdapters.STRING.write(writer, sparams);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
