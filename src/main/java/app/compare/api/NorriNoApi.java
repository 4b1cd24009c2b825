package app.compare.api;

import com.flipkart.shopsy.init.FlipkartApplication;

import java.util.List;

import comparison.ProductContext;

/**
 * Methods to add, delete and fetch products of the compare basket.
 */
public interface NorriNoApi {
    /**
     * The maximum size of the compare basket, read from the config manager.
     */
    int norriNoMaxLimit = FlipkartApplication.getConfigManager().getNorriNoMaxLimit();

    /**
     * Adds a list of products to the compare basket.
     *
     * @param basketId The compare basket identifier.
     * @param products The products to add.
     */
    void addProductToNorriNo(String basketId, List<ProductContext> products);

    /**
     * Deletes products from the compare basket.
     *
     * @param basketId   The compare basket identifier.
     * @param itemIdList The item ids to remove.
     */
    void deleteProductFromNorriNo(String basketId, String[] itemIdList);

    /**
     * Fetches the compare basket.
     *
     * @param basketId The compare basket identifier.
     */
    void fetchNorriNo(String basketId);
}
