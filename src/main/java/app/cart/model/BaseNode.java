/*
 * Empty abstract serializable type; NavigationData.action holds an instance of one of its
 * subclasses.
 */
package app.cart.model;

import java.io.Serializable;

public abstract class BaseNode implements Serializable {
}
