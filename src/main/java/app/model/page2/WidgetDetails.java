/*
 * Page model for a widget: title, subtitle, nullable enabled flag, a StyleInfo action and a type.
 */
package app.model.page2;

import app.model.geometry.StyleInfo;

public class WidgetDetails extends BaseModel {

    public String title;
    public Boolean enabled;
    public String subtitle;
    public StyleInfo action;

    public String type;
}
