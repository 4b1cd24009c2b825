package app.compare.api;

import comparison.Basket;

/**
 * Callback for the results of compare basket operations.
 */
public interface NorriNoCallback {
    /**
     * Called when the compare basket operation is successful.
     *
     * @param basketResponse The compare basket.
     */
    void onSuccess(Basket basketResponse);

    /**
     * Called when the compare basket operation fails.
     *
     * @param errorCode     The error code.
     * @param errorMessage  The error message.
     * @param updatedBasket The compare basket.
     */
    void onFailure(int errorCode, String errorMessage, Basket updatedBasket);

    /**
     * Called when the compare basket capacity is exceeded.
     *
     * @param basketResponse The compare basket.
     */
    void onBasketCapacityExceeded(Basket basketResponse);
}
