/*
 * Aggregates product-detail data: four widget payloads with getters and setters, followed by
 * public fields for title, pricing, call-out groups, ratings, offers, announcements, buttons, tags
 * and order data. The adapter in this package reads and writes only announcementData,
 * descriptionData, detailsTabKeySpecData and warrantyData. The remaining public fields have no
 * accessors and are not part of that adapter's JSON.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.mapi.model.component.data.WidgetData;

import app.model4.AnnouncementValue;
import app.model4.Text;
import app.catalog.ContactInfo;
import app.catalog.GroupedItems;
import app.catalog.OrderSummary;
import app.catalog.ProductDetail;
import app.catalog.ProductGroup;
import app.catalog.RatingBlock;
import app.legacy.order.OrderDetail;
import app.model.widget.PriceWidgetData;
import app.model4.ButtonData2;
import app.model4.CountData;
import app.model4.KeyValue;
import app.model4.SwatchVariantButton;
import app.model4.VariantsButton;
import grade.Grade;
import java.util.List;
import lockin.OfferInfo;
import offer.OfferSummary;
import offer.OfferSummaryGroup;
import productdata.ProductCardTag;
import transact.DealTags;
import transact.QuantityMetaData;
import widgetbase.ConcreteWidgetContent;
import wrapper.ValueWrapper;

public class ProductDetailsData {
    public WidgetData<AnnouncementValue> announcementData;
    public WidgetData<Text> descriptionData;
    public KeyFeatureSpecData detailsTabKeySpecData;
    /**
     * Raw WidgetData, unlike the two typed widget fields above, so its payload type is not fixed
     * by the declaration.
     */
    public WidgetData warrantyData;

    public WidgetData<AnnouncementValue> getAnnouncementData() {
        return announcementData;
    }

    public WidgetData<Text> getDescriptionData() {
        return descriptionData;
    }

    public KeyFeatureSpecData getDetailsTabKeySpecData() {
        return detailsTabKeySpecData;
    }

    public WidgetData getWarrantyData() {
        return warrantyData;
    }

    public void setAnnouncementData(WidgetData<AnnouncementValue> announcementData) {
        this.announcementData = announcementData;
    }

    public void setDescriptionData(WidgetData<Text> descriptionData) {
        this.descriptionData = descriptionData;
    }

    public void setDetailsTabKeySpecData(KeyFeatureSpecData detailsTabKeySpecData) {
        this.detailsTabKeySpecData = detailsTabKeySpecData;
    }

    public void setWarrantyData(WidgetData warrantyData) {
        this.warrantyData = warrantyData;
    }

    public ValueWrapper<ContactInfo> titleComponent;
    public ConcreteWidgetContent moqComponent;
    public ValueWrapper<ProductDetail> pricing;
    public ProductGroup priceVariants;
    /**
     * These four lists share the element type GroupedItems. nepCallouts, deliveryCallouts,
     * otherCallouts and callouts differ only by name in this class.
     */
    public List<GroupedItems> nepCallouts;
    public List<GroupedItems> deliveryCallouts;
    public List<GroupedItems> otherCallouts;
    public List<GroupedItems> callouts;
    public ValueWrapper<RatingBlock> ratingsAndReviews;
    public List<PriceWidgetData> scaleAspectComponents;
    public List<OfferSummaryGroup> offerSummaryGroups;
    /**
     * A primitive flag, false unless set. It sits beside offerSummaryGroups, but nothing in this
     * class ties the two together.
     */
    public boolean offerSummaryGroupsV2Enabled;
    public ValueWrapper<OfferSummary> offerSummary;
    public ValueWrapper<OfferInfo> offerInfo;
    public OrderSummary summaryMeta;
    /**
     * pricingAid holds wrapped CountData entries while pricingAidOld holds plain strings, so the
     * two lists are not interchangeable.
     */
    public List<ValueWrapper<CountData>> pricingAid;
    public List<String> pricingAidOld;
    public ValueWrapper<CountData> newVersionComponent;
    public ValueWrapper<KeyValue> preorderAnnouncement;
    public ValueWrapper<AnnouncementValue> listingPreservationAnnouncement;
    public ValueWrapper<AnnouncementValue> writeReviewAnnouncement;
    public List<ProductCardTag> productCardTagDetails;
    public DealTags dealTags;
    public Grade gradeInfo;
    public ValueWrapper<AnnouncementValue> productDetailsAnnouncement;
    public ValueWrapper<ButtonData2> shareButton;
    public ValueWrapper<VariantsButton> variantsButton;
    public SwatchVariantButton swatchVariantButton;
    public String mode;
    public ValueWrapper<RatingBlock> sellerRating;
    public List<OrderDetail> couponSummaries;
    public QuantityMetaData quantityMetaData;
}
