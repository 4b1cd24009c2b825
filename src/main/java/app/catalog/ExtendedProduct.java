/*
 * Product summary extended with returnability, seller, image, offer, price and stock data, plus
 * bundle, preorder and checked flags.
 */
package app.catalog;

import app.ui.ImageComponent;
import app.ui.TitleText;

import app.product.model.ProductPageData;

import app.model.transfer.TransferItem;

import app.product.model.ProductListWidget;

import app.dto2.OfferState;

import app.model4.SizeChart;

import wrapper.ValueWrapper;

import java.util.List;

public class ExtendedProduct extends ProductSummary {

    /**
     * Boxed Boolean, so it can stay null when unset, while the primitive flags such as isBundle
     * default to false.
     */
    public Boolean isReturnable;
    public SizeChart sellerInfo;
    public boolean isBundle;
    public ProductListWidget primaryImage;
    public ProductListWidget secondaryImage;
    public List<TransferItem> offers;
    public OfferState priceRange;
    public Boolean isFeatured;
    public ProductPageData priceInfo;
    public boolean isPreorder;
    public ValueWrapper<TitleText> priceValues;
    public ValueWrapper<ImageComponent> badges;
    public Boolean inStock;

    /**
     * Free-form extra messages shown with the product; the list is null until assigned.
     */
    public List<String> additionalMessages;
    public boolean checked;
    public boolean hasBundleOffer;
}
