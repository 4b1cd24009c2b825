/*
 * Plain serializable holder for one search result: metadata, product lists keyed by store, meta
 * info lists, tag counts, facets, sort options, suggestions, guided content, and the query with
 * its parameters.
 */
package com.flipkart.mapi.model.discovery;

import app.widget3.FacetResponse;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Model read and written by SearchResponseAdapter.
 */
public class SearchResponse implements Serializable {
    /**
     * ResponseMetadata declares no fields, so once this field is read it holds only an empty
     * instance.
     */
    public ResponseMetadata metadata;
    public Map<String, ProductList> storeSearchResult;
    public ArrayList<MetaInfo> storeMetaInfoList;
    public ArrayList<MetaInfo> parentMetaInfoList;
    public ArrayList<ResourceCount> tagResponseList;
    public ArrayList<FacetResponse> facetResponseList;
    public ArrayList<TitledResource> sortOptions;
    public ArrayList<String> spellSuggestions;
    public ArrayList<String> augmentedQueries;
    public GuideContentList guidedSearchResponse;
    public ArrayList<String> stubs;
    public String query;
    public String sparams;
}
