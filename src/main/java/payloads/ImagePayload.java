/*
 * Serializable image record with id, url, caption, alt text, a boxed sort order, Dimensions, and
 * source and credit strings.
 */
package payloads;

import java.io.Serializable;

public class ImagePayload implements Serializable {
    public String id;
    public String url;
    public String caption;
    public String altText;
    public Integer sortOrder;
    public Dimensions dimensions;
    public String source;
    public String credit;
}
