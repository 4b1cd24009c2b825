/*
 * Serializable holder for a single string value.
 */
package app.storage3;

import java.io.Serializable;

public class Token implements Serializable {
    public String value;
}
