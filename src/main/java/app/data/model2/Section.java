/*
 * Serializable page section with text fields, one content entry and a link.
 */
package app.data.model2;

import java.io.Serializable;

public class Section implements Serializable {
    public String id;
    public String title;
    public String subtitle;
    public String body;
    public Content content;
    public Link link;
}
