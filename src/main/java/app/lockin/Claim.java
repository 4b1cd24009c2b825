package app.lockin;

import java.io.Serializable;

/**
 * Value the OfferSummaryTypeAdapter adapter carries under one of its keys.
 */
public class Claim implements Serializable {
}
