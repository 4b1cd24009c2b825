/*
 * Serializable holder for a single URL string, used as a value in link maps.
 */
package app.model14;

import java.io.Serializable;

public class LinkData implements Serializable {
    public String url;
}
