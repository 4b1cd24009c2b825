/*
 * Pairs a label string with an OfferItem held in the image field.
 */
package app.catalog;

import app.model.offer.OfferItem;
import app.model4.BaseModel;

public class Bundle2 extends BaseModel {
    public String label;

    public OfferItem image;
}
