/*
 * Strip with two images, title strings, badge, callout and description, and two wrapped TitleText
 * entries.
 */
package app.ui;

import wrapper.ValueWrapper;

public class StripComponentData extends BaseComponent {
    public ImageComponent image;
    public String title;
    public String subtitle;
    public String badge;
    public ValueWrapper<TitleText> text;

    public ImageComponent icon;
    public String callout;
    public String description;
    public ValueWrapper<TitleText> actionText;
}
