/*
 * Component model with a list of TextNode items and footer metadata.
 */
package app.model12;

import app.ui.BaseComponent;
import app.ui.FooterWidgetModel;

import java.util.List;

public class Section extends BaseComponent {
    public List<TextNode> items;
    public FooterWidgetModel metadata;
}
