/*
 * Holds a single URL string for a link.
 */
package app.model8;

import java.io.Serializable;

public class Link implements Serializable {

    public String url;
}
