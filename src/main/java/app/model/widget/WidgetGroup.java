package app.model.widget;

import app.model4.BaseModel;
import app.model4.Footer;

import java.util.List;

/**
 * Model grouping WidgetItem entries under a header whose type is Footer.
 */
public class WidgetGroup extends BaseModel {
    public Footer header;
    public List<WidgetItem> items;
}
