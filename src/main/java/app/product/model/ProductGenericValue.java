/*
 * Abstract label/value base; subclasses fix T, for example to CalloutData or ImageComponent.
 */
package app.product.model;

import java.io.Serializable;

public abstract class ProductGenericValue<T> implements Serializable {
  public String label;
  public T value;
}
