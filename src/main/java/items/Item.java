/*
 * Serializable item record whose boxed Long id may be null.
 */
package items;

import java.io.Serializable;

public class Item implements Serializable {

    public Long itemId;

    public String name;

    public String description;

}
