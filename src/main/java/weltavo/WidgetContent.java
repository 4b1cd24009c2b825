/*
 * Widget model over BaseModel with title, subtitle and two url strings, wrapped button data in
 * items, and video data in header.
 */
package weltavo;

import wrapper.ValueWrapper;

import app.model4.BaseModel;
import app.model4.ButtonData;
import app.model4.VideoData;

/**
 * Generic widget content
 */
public class WidgetContent extends BaseModel {

    public String title;
    public String subtitle;
    public String imageUrl;
    public String actionUrl;
    public ValueWrapper<ButtonData> items;
    public VideoData header;
}
