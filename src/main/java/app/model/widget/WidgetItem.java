package app.model.widget;

/**
 * BaseWidgetData entry with an id, title, link and order, plus Dimensions held in trackingInfo.
 */
public class WidgetItem extends BaseWidgetData {
    public String id;
    public String title;
    public String link;
    public Integer order;
    public Dimensions trackingInfo;
}
