/*
 * Base button fields: icon, label, titles, links, color and view type. enabled and disabled are
 * independent boxed Booleans, so either may be null.
 */
package app.model4;

public class ButtonData2 extends BaseModel {

    public Page icon;
    public String label;
    public String actionType;
    public Boolean enabled;
    public String deeplink;
    public String url;
    public String color;

    public String actualTitle;
    public String subTitle;
    public String title;
    public Page image;
    public String buttonViewType;
    public Boolean disabled;
    public String disabledTitle;
}
