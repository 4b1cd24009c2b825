/*
 * Serializable wrapper for a single string value.
 */
package app.legacy.settings;

import java.io.Serializable;

public class Token implements Serializable{
    public String value;
}
