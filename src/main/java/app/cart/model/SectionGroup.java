/*
 * Serializable group with title and subtitle strings and a list of BaseWidgetData widgets.
 */
package app.cart.model;

import java.io.Serializable;
import java.util.List;

public class SectionGroup implements Serializable {

    public String subtitle;
    public List<BaseWidgetData> widgets;
    public String title;
}
