/*
 * Block joining an image, two TitleText lines, a Timer2, a RecordBundle, a status, an Object map
 * and a wrapped CallOut list.
 */
package app.ui;

import wrapper.ValueWrapper;
import java.util.List;
import java.util.Map;

public class TimedTitleBlock extends BaseComponent {
    public ImageComponent image;
    public TitleText primaryTitle, secondaryTitle;
    public Timer2 timer;
    public RecordBundle bundle;
    public String status;
    public Map<String, Object> extras;
    public List<ValueWrapper<CallOut>> callOuts;
}
