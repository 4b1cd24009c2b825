/*
 * One selectable option: its id, label, subtitle, colour and image, whether it is selected, and a
 * free-form optionMeta map.
 */
package app.model.page4;

import app.ui.ImageComponent;
import java.io.Serializable;
import java.util.Map;

/**
 * Model read and written by OptionAdapter.
 */
public class RequestParams implements Serializable {
    public String type;
    public String id;
    public String label;
    public String subTitle;
    public String color;
    public ImageComponent image;
    public boolean selected;
    public Map<String, Object> optionMeta;
}
