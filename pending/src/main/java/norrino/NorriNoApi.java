package norrino;

import com.flipkart.shopsy.init.FlipkartApplication;

import java.util.List;

import model2.KeyValuePair;

/**
 * Interface defining the contract for interacting with a compare basket.
 * <p>
 * Provides methods to add, fetch, and delete products from the compare basket.
 * </p>
 */
public interface NorriNoApi {

    /**
     * Maximum number of products that can be added to the compare basket.
     */
    int norriNoMaxLimit = FlipkartApplication.getConfigManager().getNorriNoMaxLimit();

    /**
     * Adds a product to the compare basket.
     *
     * @param productId  The unique identifier of the product to be added.
     * @param additionalInfo Additional information associated with the product.
     */
    void addProductToNorriNo(String productId, List<KeyValuePair> additionalInfo);

    /**
     * Fetches the products currently in the compare basket.
     *
     * @param bottomNavigationPageId ID of the page that triggered this fetch.
     */
    void fetchNorriNo(String bottomNavigationPageId);

    /**
     * Deletes specified products from the compare basket.
     *
     * @param listingId The unique identifier of the listing to delete.
     * @param productIds An array of product IDs to be removed from the basket.
     */
    void deleteProductFromNorriNo(String listingId, String[] productIds);

}
