package app.model.order;

/**
 * This class stores the list of offer items.
 */
public class OfferList extends BaseOffers<OfferItem> {}
