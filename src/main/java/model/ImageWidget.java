/*
 * Widget variant carrying image URL, title, subtitle and link strings.
 */
package model;

public class ImageWidget extends Widget {
    public String imageUrl;
    public String title;
    public String subtitle;
    public String link;

}
