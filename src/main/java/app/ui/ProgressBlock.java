/*
 * Block of title, image, ContentBlock, DetailedRecord details and string tags.
 */
package app.ui;

import java.util.List;

public class ProgressBlock extends BaseComponent {
    public String title;
    public ImageComponent image;
    public ContentBlock content;
    public DetailedRecord details;
    public List<String> tags;
}
