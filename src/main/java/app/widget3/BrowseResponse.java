/*
 * Serializable browse and search result data held in public fields. It carries response metadata,
 * product lists keyed by string, facets, tags, meta info lists, spelling and query suggestions,
 * guided content, sort options and the query state. It has no methods.
 */
package app.widget3;

import com.flipkart.mapi.model.browse.BrowseSection;
import com.flipkart.mapi.model.browse.FacetSelection;
import com.flipkart.mapi.model.discovery.GuideContentList;
import com.flipkart.mapi.model.discovery.MetaInfo;
import com.flipkart.mapi.model.discovery.ProductList;
import com.flipkart.mapi.model.discovery.ResourceCount;
import com.flipkart.mapi.model.discovery.ResponseMetadata;
import com.flipkart.mapi.model.discovery.TitledResource;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Value the BrowseResponseTypeAdapter, PageMetaAdapter adapters carry under one of its keys.
 */
public class BrowseResponse implements Serializable {
    public ResponseMetadata metadata;
    /**
     * Product lists keyed by a string, and nothing here limits the keys.
     */
    public Map<String, ProductList> storeSearchResult;
    public ArrayList<BrowseSection> facetResponseList;
    public ArrayList<ResourceCount> tagResponseList;
    public ArrayList<MetaInfo> storeMetaInfoList;
    public ArrayList<MetaInfo> parentMetaInfoList;
    public ArrayList<String> spellSuggestions;
    public ArrayList<String> augmentedQueries;
    public GuideContentList guidedSearchResponse;
    public ArrayList<TitledResource> sortOptions;
    /**
     * query, stubs, sparams, filtersApplied and selectedPincode describe the search state that
     * goes with these results.
     */
    public String query;
    public ArrayList<String> stubs;
    public String sparams;
    public FacetSelection filtersApplied;
    public String selectedPincode;
    public WidgetSettings showPin;
}
