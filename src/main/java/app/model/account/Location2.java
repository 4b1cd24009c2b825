package app.model.account;

import java.io.Serializable;

/**
 * Location entry of an {@link Account}.
 *
 * @see Account
 */
public class Location2 implements Serializable {
    public String city;
    public String country;
    /**
     * primary is false for every new entry until it is set.
     */
    public boolean primary;
}
