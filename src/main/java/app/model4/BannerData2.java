/*
 * Banner model carrying text, a video, two wrapped ButtonData entries (button and actionButton),
 * and color strings for background and text.
 */
package app.model4;

import wrapper.ValueWrapper;

public class BannerData2 extends BaseModel {
    public String title;
    public String subtitle;
    public String caption;
    public String footnote;
    public VideoData video;
    public ValueWrapper<ButtonData> button;

    public ValueWrapper<ButtonData> actionButton;
    public String subTitle;
    public String backgroundColor;
    public String textColor;
}
