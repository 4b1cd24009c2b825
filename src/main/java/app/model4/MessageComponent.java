/*
 * Message component model holding display strings, analytics, positioned messages and wrapped
 * text. Its enabled and count fields are boxed and can be null when absent, unlike index.
 */
package app.model4;

import app.catalog.ProductAnalytics;
import wrapper.ValueWrapper;

import java.util.List;

public class MessageComponent extends BaseModel {
    public String label;
    public String title;
    public String icon;
    public String link;
    public ProductAnalytics analytics;
    public List<PositionedMessage> messages;
    public Boolean enabled;
    public Integer count;
    public int index;
    public ValueWrapper<Text> text;
    public String subtitle;
}
