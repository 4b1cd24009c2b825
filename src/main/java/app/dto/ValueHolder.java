/*
 * Serializable pair of strings: a value and its type.
 */
package app.dto;

import java.io.Serializable;

public class ValueHolder implements Serializable {

    public String value;

    public String type;
}
