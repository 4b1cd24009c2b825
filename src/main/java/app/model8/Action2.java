/*
 * Declares a metadata subtype that carries an action type string and a navigation destination.
 */
package app.model8;

import app.cart.model.BaseMetadata;

import app.cart.model.NavigationData;

public class Action2 extends BaseMetadata {

    public String actionType;
    public NavigationData destination;
}
