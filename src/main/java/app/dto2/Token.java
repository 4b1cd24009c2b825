/*
 * Serializable wrapper around a single string value, null until set.
 */
package app.dto2;

import java.io.Serializable;

public class Token implements Serializable {
    public String value;
}
