/*
 * Groups the many parts of one screen payload as public fields on a BaseEntity subclass, with no
 * methods or logic of its own. Most fields are Wrapper or list-of-Wrapper types around model
 * classes, and each name pairs with its type as declared: price wraps CountData, images wraps
 * KeyValue, and bundle, rating and shipping all wrap AnnouncementValue. Every reference field
 * starts null and enabled starts false, so readers must null-check each part before use.
 */
package app.screen;

import java.util.List;

import app.model4.AnnouncementValue;
import app.model4.ButtonData2;
import app.model4.CountData;
import app.model4.DetailsData;
import app.model4.FooterData;
import app.model4.KeyValue;

import app.catalog.ContactInfo;
import app.catalog.GroupedItems;
import app.catalog.OrderSummary;
import app.catalog.ProductDetail;
import app.catalog.ProductGroup;
import app.catalog.RatingBlock;

import app.banner.Banner;
import app.card.ProductCardTag;
import app.common.Wrapper;
import widgetbase.ConcreteWidgetContent;
import app.content.ContentItem;
import app.content.PromotionContent;
import app.feature.FeatureItem;
import app.grade.Grade;
import app.grade.GradeInfo;
import app.overlay.Overlay;
import app.pricing.PriceTag;

import app.model8.BaseEntity;

public class CatalogScreen extends BaseEntity {
    public Wrapper<ConcreteWidgetContent> components;
    public Wrapper<PromotionContent> promotions;
    public OrderSummary summary;
    /**
     * Several CountData wrappers, kept apart from the single one held in price.
     */
    public List<Wrapper<CountData>> counts;
    public List<String> description;
    public Wrapper<CountData> price;
    public Wrapper<KeyValue> images;
    public Wrapper<AnnouncementValue> bundle;
    public Wrapper<AnnouncementValue> rating;
    public List<ProductCardTag> pricing;
    public Grade grade;
    public Overlay overlay;
    public Wrapper<AnnouncementValue> shipping;
    public Wrapper<ButtonData2> ready;
    public Wrapper<DetailsData> details;
    public FooterData footer;
    public String delivery;
    /**
     * The reviews and extras fields share the RatingBlock wrapper type.
     */
    public Wrapper<RatingBlock> reviews;
    public List<PriceTag> tags;
    public GradeInfo gradeInfo;
    public Wrapper<ContactInfo> sku;
    public Banner banner;
    public Wrapper<ProductDetail> sold;
    public ProductGroup records;
    /**
     * The channels, cta, secondary and base fields share the type List<GroupedItems>, so only the
     * field name tells them apart.
     */
    public List<GroupedItems> channels;
    public List<GroupedItems> cta;
    public List<GroupedItems> secondary;
    public List<GroupedItems> base;
    public Wrapper<RatingBlock> extras;
    public List<FeatureItem> features;
    public boolean enabled;
    public List<ContentItem> inspection;
}
