/*
 * Row with image, titles and a list of wrapped ContentItem entries, which starts empty rather than
 * null.
 */
package app.ui;

import wrapper.ValueWrapper;
import java.util.ArrayList;
import java.util.List;

public class RowComponentData extends BaseComponent {
    public ImageComponent image;
    public String title;
    public String subtitle;

    public List<ValueWrapper<ContentItem>> items = new ArrayList<>();

    public ImageComponent imageValue;
    public String subTitle;
}
