package norrino;

import model2.WidgetDataContainer;

/**
 * Callback interface for receiving notifications of the success or failure of operations
 * performed on the compare basket.
 */
public interface NorriNoCallback {
    /**
     * Called when an operation on the compare basket is successful.
     *
     * @param responseObject An object containing the response data of the operation.
     */
    void onSuccess(WidgetDataContainer responseObject);

    /**
     * Called when an operation on the compare basket fails.
     *
     * @param statusCode The status code indicating the reason for the failure.
     * @param response A string containing information about the failure.
     * @param responseObject An object containing the response data of the operation.
     */
    void onFailure(int statusCode, String response, WidgetDataContainer responseObject);

    /**
     * Called when the compare basket capacity is exceeded.
     *
     * @param responseObject An object containing the response data of the operation.
     */
    void onBasketCapacityExceeded(WidgetDataContainer responseObject);

}
