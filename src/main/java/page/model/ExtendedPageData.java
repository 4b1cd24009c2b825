/*
 * Extends PageData with groups of wrapped banner buttons, a list of footer link tags and one
 * wrapped primary sponsored banner.
 */
package page.model;

import java.util.List;

import app.model4.ButtonData2;

import app.catalog.SponsoredItem;
import productdata.ProductCardTag;
import wrapper.ValueWrapper;

public class ExtendedPageData extends PageData {

    public List<ValueWrapper<ButtonData2>> bannerGroups;
    public List<ProductCardTag> footerLinks;
    public ValueWrapper<SponsoredItem> primaryBanner;

}
