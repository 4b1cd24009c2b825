package widgets;

import app.model4.ButtonData;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by ButtonListAdapter.
 */
public class ButtonList implements Serializable {
    public List<ValueWrapper<ButtonData>> buttonList;
}
