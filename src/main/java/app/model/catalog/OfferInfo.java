/*
 * Plain bean for an offer with four String fields: description, offerId, offerType and title. Each
 * field is public and also has a getter and setter that read or write it directly with no checks.
 * Both paths therefore see the same value, and any field never set stays null.
 */
package app.model.catalog;

public class OfferInfo {
    public String description;
    public String offerId;
    public String offerType;
    public String title;

    public String getDescription() {
        return description;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getOfferType() {
        return offerType;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
