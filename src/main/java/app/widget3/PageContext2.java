/*
 * Groups the search, ad and SEO metadata of a page; the getter names differ from the keys, so
 * getAdsMetadata returns adMetaData and getSeoData returns seo.
 */
package app.widget3;

import com.google.gson.annotations.SerializedName;
import com.flipkart.rome.datatypes.response.seo.v3.Seo;

public class PageContext2 {
    @SerializedName("searchMetaData")
    public BrowseResponse searchMetaData;

    @SerializedName("adMetaData")
    public SponsoredResponse adMetaData;

    @SerializedName("seo")
    public Seo seo;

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
