/*
 * Holds the fields of one product: ids, three image urls, category, vertical, rating, titles, a
 * url, an advertisement flag and an offer list, each with setters and getters. The only logic is
 * getBestSmallImageUrl, which picks one image url through a fallback chain over the three image
 * fields.
 */
package app.notification.model;

import offers.Option;

import com.flipkart.shopsy.utils.StringUtils;

import java.util.ArrayList;

public class ProductInfo {
    private String productId;
    private String fsp;
    private String itemId;
    private String primaryImageUrlSmall;
    private String productErrorImageUrl;
    private String productAltImage;
    private String category;
    private String vertical;
    private float rating;
    private String mainTitle;
    private String subTitle;
    private String smartUrl;
    private boolean advertisement;
    private String fetchId;
    private ArrayList<Option> allOffers;

    public String getProductId() {
        return productId;
    }

    public String getFsp() {
        return fsp;
    }

    public String getItemId() {
        return itemId;
    }

    /**
     * Kept private, so the primary and alt image fields are read outside the class only through
     * getBestSmallImageUrl.
     */
    private String getPrimaryImageUrlSmall() {
        return primaryImageUrlSmall;
    }

    public String getProductErrorImageUrl() {
        return productErrorImageUrl;
    }

    private String getProductAltImage() {
        return productAltImage;
    }

    public String getCategory() {
        return category;
    }

    public String getVertical() {
        return vertical;
    }

    public float getRating() {
        return rating;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSmartUrl() {
        return smartUrl;
    }

    public boolean isAdvertisement() {
        return advertisement;
    }

    /**
     * Writes the same advertisement field as setIsAdvertisement; either setter can be used.
     */
    public void setAdvertisement(boolean isAdvertisement) {
        this.advertisement = isAdvertisement;
    }

    public String getFetchId() {
        return fetchId;
    }

    /**
     * Stores the list reference as passed, so later changes to the caller's list show through
     * getAllOffers.
     */
    public void setAllOffers(ArrayList<Option> allOffers) {
        this.allOffers = allOffers;
    }

    public ArrayList<Option> getAllOffers() {
        return allOffers;
    }

    /**
     * Returns the primary small image if it is non-empty. Otherwise it returns the alt image if
     * that is non-null, even when it is an empty string. Otherwise it returns the error image url,
     * which may itself be null. Example: an empty primary, a null alt and a set error url give the
     * error url.
     */
    public String getBestSmallImageUrl() {
        String imageUrl = getPrimaryImageUrlSmall();
        if (StringUtils.isNullOrEmpty(imageUrl)) {
            if (getProductAltImage() != null) {
                imageUrl = getProductAltImage();
            } else {
                imageUrl = getProductErrorImageUrl();
            }
        }
        return imageUrl;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setFsp(String fsp) {
        this.fsp = fsp;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setPrimaryImageUrlSmall(String primaryImageUrlSmall) {
        this.primaryImageUrlSmall = primaryImageUrlSmall;
    }

    public void setProductErrorImageUrl(String productErrorImageUrl) {
        this.productErrorImageUrl = productErrorImageUrl;
    }

    public void setProductAltImage(String productAltImage) {
        this.productAltImage = productAltImage;
    }

    /**
     * Same effect as setAdvertisement.
     */
    public void setIsAdvertisement(boolean advertisement) {
        this.advertisement = advertisement;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setVertical(String vertical) {
        this.vertical = vertical;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSmartUrl(String smartUrl) {
        this.smartUrl = smartUrl;
    }

    public void setFetchId(String fetchId) {
        this.fetchId = fetchId;
    }
}
