/*
 * Serializable response wrapper with status, title, message and key strings, and a data payload
 * restricted to BaseEntity subtypes.
 */
package app.cart.model;

import java.io.Serializable;

public class GenericResponse<T extends BaseEntity> implements Serializable {

    public String status;
    public T data;

    public String title;
    public String message;
    public String key;
}
