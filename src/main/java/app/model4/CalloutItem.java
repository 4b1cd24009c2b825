package app.model4;

import wrapper.ValueWrapper;

/**
 * Callout entry with an icon, titles, a link, a description and two wrapped Text values, texts and
 * actionText.
 */
public class CalloutItem extends BaseModel {
    public Page icon;
    public String title;
    public String subtitle;
    public String link;
    public ValueWrapper<Text> texts;

    public String callout;
    public String description;
    public ValueWrapper<Text> actionText;
}
