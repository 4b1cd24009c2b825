/*
 * Serializable wrapper around a single NavigationData value.
 */
package app.response;

import app.cart.model.NavigationData;

import java.io.Serializable;

public class ItemBundle implements Serializable {

    public NavigationData data;

}
