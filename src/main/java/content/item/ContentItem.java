/*
 * Adds display text and image, link and icon URLs to a SerialItem, all as plain public fields.
 */
package content.item;

import model.serial.SerialItem;

public class ContentItem extends SerialItem {

    public String badge;
    public String title;
    public String description;
    public String imageUrl;
    public String linkUrl;
    public String iconUrl;
    public String subtitle;
}
