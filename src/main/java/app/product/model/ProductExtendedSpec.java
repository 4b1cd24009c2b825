/*
 * Spec group extended with announcement groups, messages, callouts in two forms, highlight texts,
 * a flag and a media block.
 */
package app.product.model;

import wrapper.ValueWrapper;

import app.ui.Announcement;

import java.util.List;
import Z7.MediaBlock;
import app.dto2.ProductDetails;

public class ProductExtendedSpec extends ProductSpecGroup {
  public List<ValueWrapper<Announcement>> specGroups;

    /**
     * ProductDetails here is the app.dto2 type, as in the parent's prices list, not the app.model4
     * type used by ProductPageData.
     */
    public List<ValueWrapper<ProductDetails>> messages;
    public List<ProductFeatureData> calloutsV2;
    public List<String> callouts;
    public List<String> highlightsText;
    public boolean fAssured;
    public MediaBlock media;
}
