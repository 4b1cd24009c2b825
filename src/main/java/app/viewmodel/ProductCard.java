/*
 * Mutable display model for a product card, holding ids, titles, rating, offers and several image
 * URL candidates. Setters fill it in and getters read it back, except that the primary small image
 * and the alternate image are read only inside getBestSmallImageUrl. That method picks one URL
 * from the three image fields in a fixed order of preference. The advertisement flag can be
 * written through either setAdvertisement or setIsAdvertisement, and both store the same field.
 */
package app.viewmodel;

import app.model.catalog.OfferInfo;

import com.flipkart.shopsy.utils.StringUtils;

import java.util.ArrayList;

public class ProductCard {

    private String productId;
    private String vertical;
    private String mainTitle;
    private String subTitle;
    private String productErrorImageUrl;
    private boolean isAdvertisement;
    /**
     * Second choice for the small image; it has only a private accessor, so callers reach it
     * through getBestSmallImageUrl.
     */
    private String  productAltImage;
    private String  itemId;
    private String smartUrl;
    private String fsp;
    private float rating;

    private ArrayList<OfferInfo> allOffers;

    private String category;
    private String fetchId;
    /**
     * First choice for the small image; it has no public getter.
     */
    private String primaryImageUrlSmall;

    private String productAltImage() {
        return productAltImage;
    }

    public ArrayList<OfferInfo> getAllOffers() {
        return allOffers;
    }

    /**
     * Uses the primary URL unless it is null or empty. Otherwise it uses the alternate image
     * whenever it is non-null, even if empty, and else the error image. For example, primary ""
     * with alt null returns the error image URL.
     */
    public String getBestSmallImageUrl(){
        String url = getPrimaryImageUrlSmall();
        if (StringUtils.isNullOrEmpty(url)) {
            if (productAltImage() != null) {
                url = productAltImage();
            } else {
                url = getProductErrorImageUrl();
            }
        }
        return url;
    }

    public String getCategory() {
        return category;
    }

    public String getFetchId() {
        return fetchId;
    }

    public String getFsp() {
        return fsp;
    }

    public String getItemId() {
        return itemId;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    private String getPrimaryImageUrlSmall() {
        return primaryImageUrlSmall;
    }

    public String getProductErrorImageUrl() {
        return productErrorImageUrl;
    }

    public String getProductId() {
        return productId;
    }

    public float getRating() {
        return rating;
    }

    public String getSmartUrl() {
        return smartUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getVertical() {
        return vertical;
    }

    public boolean isAdvertisement() {
        return isAdvertisement;
    }

    /**
     * Same effect as setIsAdvertisement; both assign isAdvertisement.
     */
    public void setAdvertisement(boolean advertisement) {
        isAdvertisement = advertisement;
    }

    public void setAllOffers(ArrayList<OfferInfo> allOffers) {
        this.allOffers = allOffers;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFetchId(String fetchId) {
        this.fetchId = fetchId;
    }

    public void setFsp(String fsp) {
        this.fsp = fsp;
    }

    public void setIsAdvertisement(boolean advertisement) {
        isAdvertisement = advertisement;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setPrimaryImageUrlSmall(String primaryImageUrlSmall) {
        this.primaryImageUrlSmall = primaryImageUrlSmall;
    }

    public void setProductAltImage(String productAltImage) {
        this.productAltImage = productAltImage;
    }

    public void setProductErrorImageUrl(String productErrorImageUrl) {
        this.productErrorImageUrl = productErrorImageUrl;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setSmartUrl(String smartUrl) {
        this.smartUrl = smartUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setVertical(String vertical) {
        this.vertical = vertical;
    }
}
