/*
 * Serializable data for a named item: start and end times, image URL, subtitle, URL and a list of
 * wrapped button-widget slots.
 */
package app.page.model;

import widgetvalue.ButtonWidgetValue;
import wrapper.ValueWrapper;

import java.io.Serializable;
import java.util.List;

public class ItemEnvelope implements Serializable {
    public long startTime;
    public long endTime;
    public String name;
    public String imageUrl;
    public String subtitle;
    public String url;
    public List<ValueWrapper<ButtonWidgetValue>> slots;
}
