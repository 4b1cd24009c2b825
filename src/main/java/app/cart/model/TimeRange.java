/*
 * Serializable range with boxed Long start and end; each one is null when unset.
 */
package app.cart.model;

import java.io.Serializable;

public class TimeRange implements Serializable {

    public Long start;
    public Long end;
}
