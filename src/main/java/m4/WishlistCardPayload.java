package m4;

import com.flipkart.mapi.model.component.data.renderables.ProductListingData;

import entity.TypedEntryList;

/**
 * Payload of a "WISHLIST_CARD" widget row: the wrapped product listing of one wishlist card.
 */
public class WishlistCardPayload extends TypedEntryList<ProductListingData> {
}
