/*
 * Serializable record of a name, value, type and description.
 */
package app.serial;

import java.io.Serializable;

public class NamedPair implements Serializable {
    public String name;
    public String value;
    public String type;
    public String description;
}
