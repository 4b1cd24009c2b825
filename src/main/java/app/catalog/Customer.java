/*
 * Serializable customer record; since is a boxed Long, so it can be null, while verified defaults
 * to false.
 */
package app.catalog;

import java.io.Serializable;

public class Customer implements Serializable {
    public String name;

    public String email;

    public String phone;

    public boolean verified;

    public Long since;
}
