/*
 * Response context that adds navigation data and a type string to its parent.
 */
package app.action;

import actionmodel.ActionResponseContext;

import app.cart.model.NavigationData;

public class ActionWidget extends ActionResponseContext {
    public NavigationData action;

    public String type;
}
