/*
 * Serializable pair of primary and secondary text strings.
 */
package app.response3;

import java.io.Serializable;

public class Labels implements Serializable {

    public String primary;
    public String secondary;

}
