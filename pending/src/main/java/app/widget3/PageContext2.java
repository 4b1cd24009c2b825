package app.widget3;

import Mg.c_2;
import com.flipkart.rome.datatypes.response.seo.v3.Seo;

/**
 * Any of the three parts can be null; SearchPage checks only this object, not its getters'
 * results.
 */
public class PageContext2 {
    @c_2("searchMetaData")
    public BrowseResponse searchMetaData;

    @c_2("adMetaData")
    public SponsoredResponse adMetaData;

    @c_2("seo")
    public Seo seo;

    /**
     * The getter spells Metadata differently from the adMetaData field.
     */
    public SponsoredResponse getAdsMetadata() {
        return this.adMetaData;
    }

    public BrowseResponse getSearchMetaData() {
        return this.searchMetaData;
    }

    public Seo getSeoData() {
        return this.seo;
    }
}
