/*
 * Turns a product-details model or an extended listing model into an ordered list of display
 * records: an optional multimedia record (sequence 1), a summary record (sequence 2) and a loader
 * placeholder (sequence 3) that is always appended last. convertValueToWidget picks the builder by
 * runtime type, and each builder runs the media step, then the summary step, then the loader step
 * on one shared list. The media step is skipped when the source has no media entries, so a list
 * holds two or three records. The prefix, when non-empty, becomes the name of the media and
 * summary nodes but not of the loader node.
 */
package app.widget.convert;

import app.catalog.ContactInfo;
import app.catalog.Flags;
import catalog.MediaValue;
import app.catalog.OrderSummary;
import app.catalog.ProductDetail;
import app.catalog.RatingBlock;
import page.model.ExtendedPageData;
import page.model.KeyValuePair;
import loader.LoaderPayload;
import media.MediaItem;
import app.model4.BaseModel;
import app.model4.CountData;
import offers.OfferSummary;
import data.settings.SettingsEntry;
import product.ProductDetails;
import entity.DetailedRecord;
import entity.TypedNode;
import screen.MediaSection;
import screen.ProductSummary;
import wrapper.ValueWrapper;

import android.text.TextUtils;

import com.flipkart.rome.datatypes.response.product.Price;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state; every method is static and builds new objects on each call.
 */
public class WidgetConverter
{

	/**
	 * Returns null for a null model or any model that is neither of the two handled types, since
	 * both instanceof checks fail.
	 */
	public static List<DetailedRecord> convertValueToWidget(BaseModel model, String prefix)
	{
		if(model instanceof ProductDetails)
			return buildProductWidgets((ProductDetails) model, prefix);
		else if(model instanceof ExtendedPageData)
			return buildListingWidgets((ExtendedPageData) model, prefix);

		return null;
	}

	private static List<DetailedRecord> buildProductWidgets(ProductDetails page, String prefix)
	{
		// Sized for the at most three records added below.
		ArrayList<DetailedRecord> records = new ArrayList<DetailedRecord>(3);

		// With a null page the result holds only the loader record.
		if(page != null)
		{
			// Call order sets list order: media first, summary second, loader third.
			addProductMediaWidget(page, records, prefix);
			addProductSummaryWidget(page, records, prefix);
		}

		// Just set the place-holder.
		addLoaderWidget(records);
		return records;
	}

	private static List<DetailedRecord> buildListingWidgets(ExtendedPageData page, String prefix)
	{
		ArrayList<DetailedRecord> records = new ArrayList<DetailedRecord>(3);

		if(page != null)
		{
			addListingMediaWidget(page, records, prefix);
			addListingSummaryWidget(page, records, prefix);
		}

		// Just set the place-holder.
		addLoaderWidget(records);
		return records;
	}

	/**
	 * Builds the trailing placeholder record; it takes no prefix, so its node never gets a name.
	 */
	private static void addLoaderWidget(List<DetailedRecord> records)
	{
		DetailedRecord record = new DetailedRecord();
		record.sequence = 3;
		record.revision = 0;
		record.sortOrder = 0;
		record.label = "";
		record.active = true;
		record.subtitle = "WIDGET";
		record.meta = new TypedNode();
		record.meta.base = new LoaderPayload();
		record.meta.type = "LOADER_WIDGET";
		records.add(record);
	}

	/**
	 * Finishes a record already filled by the caller by attaching the summary node with sequence 2
	 * and appending it; TextUtils.isEmpty treats null and "" alike, so either leaves the name
	 * unset.
	 */
	private static void addSummaryWidget(ProductSummary summary, List<DetailedRecord> records, String prefix, DetailedRecord record)
	{
		TypedNode node = new TypedNode();
		node.type = "PRODUCT_PAGE_SUMMARY";
		if(!TextUtils.isEmpty(prefix))
			node.name = prefix;
		node.base = summary;
		record.meta = node;
		record.sequence = 2;
		record.revision = 0;
		records.add(record);
	}

	private static void addProductMediaWidget(ProductDetails page, List<DetailedRecord> records, final String prefix)
	{
		// Adds no media record at all when media data or its items are null or empty.
		if(page.mediaData != null && page.mediaData.items != null && !page.mediaData.items.isEmpty())
		{
			List<ValueWrapper<MediaValue>> mediaItems = new ArrayList<>();

			for(MediaItem item : page.mediaData.items)
			{
				MediaValue mediaItem = new MediaValue();
				mediaItem.type = "MediaValue";
				// Null entries still yield a wrapper with a null description, so the output keeps
				// one entry per source item.
				mediaItem.description = item != null ? item.url : null;
				mediaItem.subtitle = "IMAGE";
				ValueWrapper<MediaValue> wrapper = new ValueWrapper<>();
				wrapper.value = mediaItem;
				mediaItems.add(wrapper);
			}

			addMediaWidget(mediaItems, records, prefix);
		}
	}

	private static void addListingMediaWidget(ExtendedPageData page, List<DetailedRecord> records, final String prefix)
	{
		if(page.pairs != null && !page.pairs.isEmpty())
		{
			// Presized to the pair count, since each pair becomes exactly one entry.
			List<ValueWrapper<MediaValue>> mediaItems = new ArrayList<>(page.pairs.size());

			for(KeyValuePair pair : page.pairs)
			{
				MediaValue mediaItem = new MediaValue();
				mediaItem.type = "MediaValue";
				// The pair key is used as the image description here, in the same slot the product
				// path fills with a URL.
				mediaItem.description = pair != null ? pair.key : null;
				mediaItem.subtitle = "IMAGE";
				ValueWrapper<MediaValue> wrapper = new ValueWrapper<>();
				wrapper.value = mediaItem;
				mediaItems.add(wrapper);
			}

			addMediaWidget(mediaItems, records, prefix);
		}
	}

	/**
	 * Sequence 1 places this record ahead of the summary and loader records.
	 */
	private static void addMediaWidget(List<ValueWrapper<MediaValue>> mediaItems, List<DetailedRecord> records, final String prefix)
	{
		DetailedRecord record = new DetailedRecord();
		record.subtitle = "WIDGET";
		record.active = true;
		record.label = "";
		record.sortOrder = 0;

		MediaSection media = new MediaSection();
		media.items = mediaItems;
		TypedNode node = new TypedNode();
		node.type = "MULTIMEDIA";

		if(!TextUtils.isEmpty(prefix))
			node.name = prefix;

		node.base = media;
		record.meta = node;
		record.sequence = 1;
		record.revision = 0;
		records.add(record);
	}

	/**
	 * Builds the listing summary from titles, settings, rating, keywords and page flags, then
	 * hands the record to addSummaryWidget.
	 */
	private static void addListingSummaryWidget(ExtendedPageData page, List<DetailedRecord> records, String prefix)
	{
		DetailedRecord record = new DetailedRecord();
		record.subtitle = "WIDGET";
		record.active = true;
		record.label = "";
		record.sortOrder = 0;

		ProductSummary summary = new ProductSummary();
		ValueWrapper<ContactInfo> wrapper = new ValueWrapper<>();
		ContactInfo contact = new ContactInfo();
		contact.type = "ProductTitleValue";

		// Only non-empty titles are copied, so empty ones leave the matching contact fields unset.
		if(page.titles != null)
		{
			if(!TextUtils.isEmpty(page.titles.title))
				contact.name = page.titles.title;

			if(!TextUtils.isEmpty(page.titles.subtitle))
				contact.phone = page.titles.subtitle;

			if(!TextUtils.isEmpty(page.titles.superTitle))
				contact.address = page.titles.superTitle;

			if(!TextUtils.isEmpty(page.titles.newTitle))
				contact.city = page.titles.newTitle;
		}

		wrapper.value = contact;
		summary.title = wrapper;

		// Without settings the summary gets no price; with them, a list price and an MRP price are
		// both derived from the one entry.
		if(page.settings != null)
		{
			ValueWrapper<ProductDetail> valueWrapper = new ValueWrapper<>();
			ProductDetail detail = new ProductDetail();
			SettingsEntry entry = page.settings;
			detail.type = "ListingPriceValue";
			Price listPrice = new Price();
			listPrice.currency = "INR";
			listPrice.name = "Total";
			listPrice.priceType = "FSP";
			listPrice.value = entry.count;
			// decimalValue is the text form of value, so both hold the same number, e.g. value 250
			// gives "250".
			listPrice.decimalValue = String.valueOf(listPrice.value);
			listPrice.discount = entry.maxValue;
			listPrice.strikeOff = entry.minValue != null;
			detail.listPrice = listPrice;

			Price minPrice = new Price();
			minPrice.currency = "INR";
			minPrice.strikeOff = entry.minValue != null;
			// When minValue is null, decimalValue becomes the text "null" while value falls back
			// to 0 and strikeOff is false.
			minPrice.decimalValue = String.valueOf(entry.minValue);
			minPrice.value = entry.minValue != null ? entry.minValue : 0;
			minPrice.priceType = "MRP";
			minPrice.name = "Maximum Retail Price";
			detail.mrp = minPrice;
			detail.seller = entry.leftIcon;
			detail.featured = entry.visible;
			detail.count = entry.step;
			// rank receives the discount, which is entry.maxValue.
			detail.rank = listPrice.discount;

			// The MRP price goes at index 0 and the list price at index 1.
			List<Price> priceList = new ArrayList<>(2);
			priceList.add(0, minPrice);
			priceList.add(1, listPrice);

			detail.prices = priceList;
			valueWrapper.value = detail;
			summary.price = valueWrapper;
		}
		else
			summary.price = null;


		ValueWrapper<RatingBlock> ratingWrapper = new ValueWrapper<>();
		RatingBlock ratingBlock = new RatingBlock();
		ratingBlock.type = "ReviewSummary";
		ratingBlock.rating = page.rating;
		// The rating wrapper is always attached; with no rating both its rating and count stay
		// null.
		ratingBlock.count = page.rating != null ? page.rating.reviewCount : null;
		ratingWrapper.value = ratingBlock;
		summary.reviews = ratingWrapper;

		// Tags are left unassigned when keywords are null or empty.
		if(page.keywords != null && !page.keywords.isEmpty())
		{

			ArrayList<ValueWrapper<CountData>> tags = new ArrayList<>();

			for(String tag : page.keywords)
			{
				ValueWrapper<CountData> tagWrapper = new ValueWrapper<>();
				CountData tagData = new CountData();
				tagData.type = "TextValue";
				tagData.text = tag;
				tagWrapper.value = tagData;
				tags.add(tagWrapper);
			}

			summary.tags = tags;
		}

		// The order summary is always built here, from the page's own visible, enabled and time
		// values.
		OrderSummary orderSummary = new OrderSummary();
		Flags flags = new Flags();
		flags.visible = page.visible;
		flags.enabled = page.enabled;
		orderSummary.flags = flags;
		orderSummary.time = page.time;
		summary.order = orderSummary;

		addSummaryWidget(summary, records, prefix, record);
	}

	/**
	 * Builds the product summary; unlike the listing path it also copies the seller, an offer
	 * summary and media, and adds an order summary only when flags exist.
	 */
	private static void addProductSummaryWidget(ProductDetails page, List<DetailedRecord> records, String prefix)
	{
		DetailedRecord record = new DetailedRecord();
		record.subtitle = "WIDGET";
		record.active = true;
		record.label = "";
		record.sortOrder = 0;

		ProductSummary summary = new ProductSummary();
		ValueWrapper<ContactInfo> wrapper = new ValueWrapper<>();
		ContactInfo contact = new ContactInfo();
		contact.type = "ProductTitleValue";

		if(page.titles != null)
		{

			if(!TextUtils.isEmpty(page.titles.title))
				contact.name = page.titles.title;

			if(!TextUtils.isEmpty(page.titles.subtitle))
				contact.phone = page.titles.subtitle;

			// The seller is checked inside the titles block, so it is dropped whenever titles is
			// null.
			if(!TextUtils.isEmpty(page.seller))
				contact.email = page.seller;

			if(!TextUtils.isEmpty(page.titles.superTitle))
				contact.address = page.titles.superTitle;

			if(!TextUtils.isEmpty(page.titles.newTitle))
				contact.city = page.titles.newTitle;
		}

		wrapper.value = contact;
		summary.title = wrapper;

		// page.rating itself becomes the price value, wrapped as it is.
		if(page.rating != null)
		{
			ValueWrapper<ProductDetail> valueWrapper = new ValueWrapper<>();
			ProductDetail detail = new ProductDetail();
			detail.type = "ListingPriceValue";
			valueWrapper.value = page.rating;
			summary.price = valueWrapper;
		}
		else
			summary.price = null;

		ValueWrapper<RatingBlock> ratingWrapper = new ValueWrapper<>();
		RatingBlock ratingBlock = new RatingBlock();
		ratingBlock.type = "ReviewSummary";
		// ratingValue, not rating, feeds the review block here.
		ratingBlock.rating = page.ratingValue;
		ratingBlock.count = page.ratingValue != null ? page.ratingValue.reviewCount : null;
		ratingWrapper.value = ratingBlock;
		summary.reviews = ratingWrapper;

		ValueWrapper<OfferSummary> offerValueWrapper = new ValueWrapper<>();
		OfferSummary offerSummary = new OfferSummary();
		offerSummary.type = "OfferSummary";
		offerSummary.reviews = page.reviews;
		offerValueWrapper.value = offerSummary;
		summary.offer = offerValueWrapper;


		if(page.tags != null && !page.tags.isEmpty())
		{

			ArrayList<ValueWrapper<CountData>> tags = new ArrayList<>();

			for(String tag : page.tags)
			{
				ValueWrapper<CountData> tagWrapper = new ValueWrapper<>();
				CountData tagData = new CountData();
				tagData.type = "TextValue";
				tagData.text = tag;
				tagWrapper.value = tagData;
				tags.add(tagWrapper);
			}

			summary.tags = tags;
		}

		summary.media = page.media;

		// Without flags the order field is not assigned; otherwise restricted maps to visible,
		// gift to enabled and brand to time.
		if(page.flags != null)
		{
			OrderSummary orderSummary = new OrderSummary();
			Flags flags = new Flags();
			flags.visible = page.flags.isRestricted;
			flags.enabled = page.flags.isGift;
			orderSummary.flags = flags;
			orderSummary.time = page.brand;
			summary.order = orderSummary;
		}

		addSummaryWidget(summary, records, prefix, record);
	}

}
