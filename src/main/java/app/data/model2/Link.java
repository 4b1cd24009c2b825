/*
 * Serializable pair of a label and a URL for a link.
 */
package app.data.model2;

import java.io.Serializable;

public class Link implements Serializable {
    public String label;
    public String url;
}
