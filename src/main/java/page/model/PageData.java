/*
 * Carries the data for one page as public fields for object mapping. It covers identity (pageId,
 * slug, canonical URL, aliases), string and tag lists such as sections, categories and keywords,
 * and many wrapped display parts such as banner, spotlight, hero, sidebar, footer and two
 * call-to-action swatches. Collections appear both bare and wrapped in ValueWrapper, as with items
 * and itemGroups. The Boolean flags are nullable, so each can be absent rather than false.
 */
package page.model;

import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.product.Titles;

import resellermodel.ProductCommission;
import app.model.account.Tag2;

import java.util.List;

import app.model4.AmountTextData;
import app.model4.Action;
import app.model4.Page;
import app.model4.BaseModel;
import app.model4.GenericHolder;
import app.model4.ButtonData2;

import app.catalog.SponsoredItem;
import app.catalog.ItemCollection;

import models.AdInfo;
import buy.Buyability;
import pagecontext.PageContext;
import emi.EmiInfo;
import grade.Grade;
import ui.layout.LayoutTree;
import spotlight.Spotlight;
import swatches.Swatch;
import wrapper.ValueWrapper;

public class PageData extends BaseModel {
    public List<Tag2> sections;
    public String canonicalUrl;
    public LabelValuePair pageHeader;
    public EmiInfo seo;
    public List<Tag2> tags;
    public List<String> categories;
    public LayoutTree layout;
    public Grade experiment;
    public ValueWrapper<Spotlight> banner;
    public ProductCommission tracking;
    public AdInfo meta;
    public String slug;
    /**
     * enabled is a generic holder of a Boolean, unlike the other flags, which are plain nullable
     * Booleans.
     */
    public GenericHolder<Boolean> enabled;
    public Boolean featured;
    public Boolean indexable;
    public Buyability reviewSummary;
    public List<String> keywords;
    public PageContext context;
    public ValueWrapper<Spotlight> spotlight;
    public RatingValue rating;
    public AmountTextData badge;
    public List<ItemCollection> items;
    public String pageId;
    /**
     * groups is a list of string key and value pairs, so a key may repeat, unlike in a map.
     */
    public List<KeyValuePair> groups;
    public List<String> aliases;
    public ValueWrapper<Action> media;
    public ValueWrapper<SponsoredItem> footer;
    public List<ItemCollection> relatedItems;
    public Titles titles;
    public LabelList labelList;
    public List<ValueWrapper<ItemCollection>> relatedGroups;
    public ValueWrapper<Page> sidebar;
    public Boolean visible;
    public ValueWrapper<ButtonData2> hero;
    public Boolean shareable;
    /**
     * position is a nullable Integer, so an unset position differs from zero.
     */
    public Integer position;
    public ValueWrapper<Swatch> primaryCta;
    public ValueWrapper<Swatch> secondaryCta;
    public List<ValueWrapper<ItemCollection>> itemGroups;
}
