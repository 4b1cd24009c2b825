/*
 * Serializable size chart whose name defaults to "Size Chart" until overwritten.
 */
package app.model4;

import java.io.Serializable;

public class SizeChart implements Serializable {

    public String chartName = "Size Chart";
    public String chartTitle;
}
