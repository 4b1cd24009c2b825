/*
 * Content entry for a link, with its label, URL and new-tab flag.
 */
package app.data.model2;

public class LinkContent extends Content {
    public String label;
    public String url;
    public boolean newTab;
}
