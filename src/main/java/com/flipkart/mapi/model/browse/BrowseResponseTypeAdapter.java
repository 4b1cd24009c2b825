/*
 * Reads and writes BrowseResponse as one JSON object with sixteen keys: metadata, a string-keyed
 * map of ProductList, facet, tag, MetaInfo and sort-option lists, string lists, guided search
 * content, applied filters, pincode text and WidgetSettings. The constructor resolves each element
 * adapter from Gson once and wraps element adapters in CommonAdapters list and map adapters. read
 * and write then reuse those adapters on every call. Some adapters serve more than one key: the
 * MetaInfo list adapter handles two keys and the string list adapter three. read accepts keys in
 * any order, and write emits all sixteen in a fixed order.
 */
package com.flipkart.mapi.model.browse;


import adapters.CommonAdapters;
import com.flipkart.mapi.model.discovery.GuideContentList;
import com.flipkart.mapi.model.discovery.GuideContentListTypeAdapter;
import com.flipkart.mapi.model.discovery.MetaInfo;
import com.flipkart.mapi.model.discovery.MetaInfoAdapter;
import com.flipkart.mapi.model.discovery.ProductList;
import com.flipkart.mapi.model.discovery.ProductListAdapter;
import com.flipkart.mapi.model.discovery.ResourceCount;
import com.flipkart.mapi.model.discovery.ResourceCountTypeAdapter;
import com.flipkart.mapi.model.discovery.ResponseMetadata;
import com.flipkart.mapi.model.discovery.TitledResource;
import com.flipkart.mapi.model.discovery.TitledResourceAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import app.widget3.BrowseResponse;
import app.widget3.WidgetSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public final class BrowseResponseTypeAdapter extends com.google.gson.TypeAdapter<BrowseResponse> {
    public static final TypeToken<BrowseResponse> typeToken = TypeToken.get(BrowseResponse.class);
    /**
     * Resolved with gson.getAdapter(ResponseMetadata.class), so it is whichever adapter that Gson
     * instance supplies for the class, reflective or registered.
     */
    private final com.google.gson.TypeAdapter<ResponseMetadata> metadataAdapter;
    /**
     * Used only as the element adapter wrapped by facetListAdapter.
     */
    private final com.google.gson.TypeAdapter<BrowseSection> facetAdapter;
    private final com.google.gson.TypeAdapter<FacetSelection> filtersAppliedAdapter;
    private final com.google.gson.TypeAdapter<ArrayList<BrowseSection>> facetListAdapter;
    private final com.google.gson.TypeAdapter<GuideContentList> guidedSearchAdapter;
    private final com.google.gson.TypeAdapter<MetaInfo> storeMetaInfoAdapter;
    /**
     * Resolved through ShowPinInfoTypeAdapter's WidgetSettings token, so it is whatever adapter
     * Gson holds for WidgetSettings.
     */
    private final com.google.gson.TypeAdapter<WidgetSettings> showPinAdapter;
    /**
     * String-keyed map adapter whose values go through storeResultAdapter. The map instances come
     * from CommonAdapters.MapConstructor.
     */
    private final com.google.gson.TypeAdapter<Map<String, ProductList>> storeResultMapAdapter;
    private final com.google.gson.TypeAdapter<ProductList> storeResultAdapter;
    /**
     * Shared by storeMetaInfoList and parentMetaInfoList, which have the same element type.
     */
    private final com.google.gson.TypeAdapter<ArrayList<MetaInfo>> storeMetaInfoListAdapter;
    /**
     * Shared by spellSuggestions, augmentedQueries and stubs.
     */
    private final com.google.gson.TypeAdapter<ArrayList<String>> stringListAdapter;
    private final com.google.gson.TypeAdapter<ResourceCount> tagAdapter;
    private final com.google.gson.TypeAdapter<ArrayList<ResourceCount>> tagListAdapter;
    private final com.google.gson.TypeAdapter<TitledResource> sortOptionAdapter;
    private final com.google.gson.TypeAdapter<ArrayList<TitledResource>> sortOptionListAdapter;

    /**
     * Each wrapping adapter is built after the element adapter it wraps, because the wrapper takes
     * that field's value at construction.
     */
    public BrowseResponseTypeAdapter(com.google.gson.Gson gson) {
        this.metadataAdapter = gson.getAdapter(ResponseMetadata.class);
        this.facetAdapter = gson.getAdapter(BrowseSectionTypeAdapter.typeToken);
        this.filtersAppliedAdapter = gson.getAdapter(FacetSelectionTypeAdapter.typeToken);
        // Each list adapter pairs an element adapter with ArrayListFactory. The MetaInfo, string,
        // tag and sort-option lists below follow the same pattern.
        this.facetListAdapter = new CommonAdapters.ListAdapter<>(this.facetAdapter, new CommonAdapters.ArrayListFactory<>());
        this.guidedSearchAdapter = gson.getAdapter(GuideContentListTypeAdapter.TYPE_TOKEN);

        this.showPinAdapter =gson.getAdapter(ShowPinInfoTypeAdapter.typeToken);

        this.storeMetaInfoAdapter = gson.getAdapter(MetaInfoAdapter.TYPE_TOKEN);
        this.storeResultAdapter = gson.getAdapter(ProductListAdapter.TYPE_TOKEN);
        // Map keys use Gson's STRING adapter directly rather than an adapter looked up through
        // Gson.
        this.storeResultMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, this.storeResultAdapter, new CommonAdapters.MapConstructor<>());
        this.storeMetaInfoListAdapter = new CommonAdapters.ListAdapter<>(this.storeMetaInfoAdapter, new CommonAdapters.ArrayListFactory<>());
        this.stringListAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
        this.tagAdapter = gson.getAdapter(ResourceCountTypeAdapter.TYPE_TOKEN);
        this.tagListAdapter = new CommonAdapters.ListAdapter<>(this.tagAdapter, new CommonAdapters.ArrayListFactory<>());
        this.sortOptionAdapter = gson.getAdapter(TitledResourceAdapter.TYPE_TOKEN);
        this.sortOptionListAdapter = new CommonAdapters.ListAdapter<>(this.sortOptionAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    /**
     * A JSON null gives null, and any other non-object is skipped and gives null. Unknown keys are
     * skipped, a repeated key keeps its last value, and a missing key leaves the field as
     * BrowseResponse's constructor set it.
     */
    public BrowseResponse read(com.google.gson.stream.JsonReader reader) throws IOException {
        if (com.google.gson.stream.JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        } else if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        BrowseResponse entity = new BrowseResponse();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // These are scratch holders reused by several cases. Each case assigns its holder
            // before reading it.
            ArrayList<BrowseSection> facetResponseList;
            ArrayList<MetaInfo> metaInfoList;
            String stringValue;
            switch (name) {
                case "metadata":
                    ResponseMetadata metadata = this.metadataAdapter.read(reader);
                    entity.metadata = metadata;
                    break;
                case "storeSearchResult":
                    Map<String, ProductList> storeSearchResult = this.storeResultMapAdapter.read(reader);
                    entity.storeSearchResult = storeSearchResult;
                    break;
                case "facetResponseList":
                    facetResponseList = this.facetListAdapter.read(reader);
                    entity.facetResponseList = facetResponseList;
                    break;
                case "tagResponseList":
                    ArrayList<ResourceCount> tagResponseList = this.tagListAdapter.read(reader);
                    entity.tagResponseList = tagResponseList;
                    break;
                case "storeMetaInfoList":
                    // storeMetaInfoList and parentMetaInfoList go through the same adapter and
                    // differ only in the field they fill.
                    metaInfoList = this.storeMetaInfoListAdapter.read(reader);
                    entity.storeMetaInfoList = metaInfoList;
                    break;
                case "parentMetaInfoList":
                    metaInfoList = this.storeMetaInfoListAdapter.read(reader);
                    entity.parentMetaInfoList = metaInfoList;
                    break;
                case "spellSuggestions":
                    ArrayList<String> stringList = this.stringListAdapter.read(reader);
                    entity.spellSuggestions = stringList;
                    break;
                case "augmentedQueries":
                    // stringList is declared in the spellSuggestions case, but its scope is the
                    // whole switch block, so this case can assign it without declaring it.
                    // Wrapping either case in its own braces would move the declaration out of
                    // reach.
                    stringList = this.stringListAdapter.read(reader);
                    entity.augmentedQueries = stringList;
                    break;
                case "guidedSearchResponse":
                    GuideContentList guidedSearchResponse = this.guidedSearchAdapter.read(reader);
                    entity.guidedSearchResponse = guidedSearchResponse;
                    break;
                case "sortOptions":
                    ArrayList<TitledResource> sortOptions = this.sortOptionListAdapter.read(reader);
                    entity.sortOptions = sortOptions;
                    break;
                case "query":
                    // Gson's STRING adapter returns null for a JSON null and the text form of a
                    // number or boolean.
                    stringValue = TypeAdapters.STRING.read(reader);
                    entity.query = stringValue;
                    break;
                case "stubs":
                    ArrayList<String> stubs = this.stringListAdapter.read(reader);
                    entity.stubs = stubs;
                    break;
                case "sparams":
                    stringValue = TypeAdapters.STRING.read(reader);
                    entity.sparams = stringValue;
                    break;
                case "filtersApplied":
                    FacetSelection filtersApplied = this.filtersAppliedAdapter.read(reader);
                    entity.filtersApplied = filtersApplied;
                    break;
                case "selectedPincode":
                    stringValue = TypeAdapters.STRING.read(reader);
                    entity.selectedPincode = stringValue;
                    break;
                case "showPin":
                    WidgetSettings showPin = this.showPinAdapter.read(reader);
                    entity.showPin = showPin;
                    break;
                // Extra keys are skipped together with their whole value, however deeply nested,
                // so they do not fail the read. A new BrowseResponse field needs a case here and a
                // block in write.
                default:
                    reader.skipValue();
                    break;
            }

        }
        // endObject succeeds only after every name and its value has been consumed, which each
        // case and the default branch ensure.
        reader.endObject();
        return entity;
    }

    /**
     * Writes all sixteen keys in a fixed order, each through the same adapter that read uses for
     * that key, and writes JSON null where a field is null. Every key that write emits has a
     * matching case in read. A null BrowseResponse becomes a bare JSON null.
     */
    public void write(com.google.gson.stream.JsonWriter writer, BrowseResponse entity) throws IOException {
        if (entity == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("metadata");
        if (entity.metadata != null) {
            this.metadataAdapter.write(writer, entity.metadata);
        } else {
            writer.nullValue();
        }
        writer.name("storeSearchResult");
        if (entity.storeSearchResult != null) {
            this.storeResultMapAdapter.write(writer, entity.storeSearchResult);
        } else {
            writer.nullValue();
        }
        writer.name("storeMetaInfoList");
        if (entity.storeMetaInfoList != null) {
            this.storeMetaInfoListAdapter.write(writer, entity.storeMetaInfoList);
        } else {
            writer.nullValue();
        }
        writer.name("parentMetaInfoList");
        if (entity.parentMetaInfoList != null) {
            // parentMetaInfoList reuses the MetaInfo list adapter, matching read.
            this.storeMetaInfoListAdapter.write(writer, entity.parentMetaInfoList);
        } else {
            writer.nullValue();
        }
        writer.name("facetResponseList");
        if (entity.facetResponseList != null) {
            this.facetListAdapter.write(writer, entity.facetResponseList);
        } else {
            writer.nullValue();
        }
        writer.name("tagResponseList");
        if (entity.tagResponseList != null) {
            this.tagListAdapter.write(writer, entity.tagResponseList);
        } else {
            writer.nullValue();
        }
        writer.name("sortOptions");
        if (entity.sortOptions != null) {
            this.sortOptionListAdapter.write(writer, entity.sortOptions);
        } else {
            writer.nullValue();
        }
        writer.name("spellSuggestions");
        if (entity.spellSuggestions != null) {
            this.stringListAdapter.write(writer, entity.spellSuggestions);
        } else {
            writer.nullValue();
        }
        writer.name("augmentedQueries");
        if (entity.augmentedQueries != null) {
            this.stringListAdapter.write(writer, entity.augmentedQueries);
        } else {
            writer.nullValue();
        }
        writer.name("guidedSearchResponse");
        if (entity.guidedSearchResponse != null) {
            this.guidedSearchAdapter.write(writer, entity.guidedSearchResponse);
        } else {
            writer.nullValue();
        }
        writer.name("stubs");
        if (entity.stubs != null) {
            // stubs shares the string list adapter with spellSuggestions and augmentedQueries.
            this.stringListAdapter.write(writer, entity.stubs);
        } else {
            writer.nullValue();
        }
        writer.name("query");
        if (entity.query != null) {
            TypeAdapters.STRING.write(writer, entity.query);
        } else {
            writer.nullValue();
        }
        writer.name("sparams");
        if (entity.sparams != null) {
            TypeAdapters.STRING.write(writer, entity.sparams);
        } else {
            writer.nullValue();
        }
        writer.name("filtersApplied");
        if (entity.filtersApplied != null) {
            this.filtersAppliedAdapter.write(writer, entity.filtersApplied);
        } else {
            writer.nullValue();
        }
        writer.name("selectedPincode");
        if (entity.selectedPincode != null) {
            TypeAdapters.STRING.write(writer, entity.selectedPincode);
        } else {
            writer.nullValue();
        }
        writer.name("showPin");
        if (entity.showPin != null) {
            // showPin goes through Gson's WidgetSettings adapter. When that adapter is
            // ShowPinInfoTypeAdapter, the value is an object with the single key showPinWidget.
            this.showPinAdapter.write(writer, entity.showPin);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
