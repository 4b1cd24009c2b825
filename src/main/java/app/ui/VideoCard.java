/*
 * Card with titles, url, caption, colours, a Video and two wrapped DetailedRecord entries, details
 * and actionButton.
 */
package app.ui;

import wrapper.ValueWrapper;

public class VideoCard extends BaseComponent {
    public String title;
    public String subtitle;
    public String url;
    public String caption;
    public ValueWrapper<DetailedRecord> details;
    public Video video;

    public ValueWrapper<DetailedRecord> actionButton;
    public String subTitle;
    public String backgroundColor;
    public String textColor;
}
