/*
 * Offer data type with nothing added; component groups use it as their item type.
 */
package app.product.model;

public class ProductOfferItem extends ProductOfferData {
}
