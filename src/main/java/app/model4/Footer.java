/*
 * Footer model with wrapped ActionData actions, a freebie block, a timer, Text titles, an image, a
 * label and a free-form extras map.
 */
package app.model4;

import wrapper.ValueWrapper;

import java.util.List;

import java.util.Map;
import model.TitleBlockValue;

public class Footer extends BaseModel {
    public List<ValueWrapper<ActionData>> actions;
    public FreebieTypeAdapters freebie;
    public TimerValue timer;
    public Text title;
    public Text subtitle;
    public Page image;
    public String label;
    /**
     * The values are plain Object, so readers must check each value's type before casting.
     */
    public Map<String, Object> extras;

    public Text a;
    public TimerValue b;
    public Text q;
    public Page r;
    public TitleBlockValue s;
    public String t;
    public Map<String, Object> u;
    public List<ValueWrapper<ActionData>> v;
}
