/*
 * Serializable entry holding a kind, a name and untyped data.
 */
package app.storage3;

import java.io.Serializable;

public class MetaValue implements Serializable {
    public String kind;
    public String name;
    public Object data;
}
