/*
 * Serializable holder for a single string value.
 */
package model.serial;

import java.io.Serializable;

public class SerialItem implements Serializable {
    public String value;
}
