/*
 * Holds the progress of an offer list: how many offers there are and how many are shown, tier
 * names, and an offer's id and type.
 */
package app.page.model;

import java.io.Serializable;

/**
 * Model read and written by OfferProgressTypeAdapter.
 */
public class MoreOffersInfo implements Serializable {
    public String title;
    public int totalOffers;
    public int offersShownCount;
    public String d2rTitle;
    public int d2rValue;
    public String progressTier;
    public String progressTierType;
    public String offerTotalTier;
    public String offerType;
    public String offerId;
    public String isShown;
}
