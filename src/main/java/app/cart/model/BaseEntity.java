/*
 * Serializable base type carrying a single string key, shared by GenericResponse data and the
 * typed entities.
 */
package app.cart.model;

import java.io.Serializable;

public abstract class BaseEntity implements Serializable {

    public String key;
}
