package app.callbacks;

import android.content.Context;

import app.cart.model.NavigationData;

/**
 * Defines the contract for dispatching navigation behavior.
 */
public interface Dispatcher2 {

    /**
     * Called to initiate navigation with the specified [NavigationData].
     *
     * @param context         The calling context used for navigation.
     * @param navigationData  The data object containing all information required for navigation.
     * @param migrationFlags  Additional flags for the navigation.
     */
    void dispatch(Context context, NavigationData navigationData, Integer migrationFlags);
}
