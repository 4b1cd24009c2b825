/*
 * Widget variant with a label, target URL and new-tab flag.
 */
package model;

public class LinkWidget extends Widget {
    public String label;
    public String url;
    public boolean openInNewTab;

}
