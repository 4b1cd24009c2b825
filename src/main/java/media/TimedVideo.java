/*
 * Holds a video entry: its id and type, its media value, a pre-countdown timer page, a list of
 * title texts, wrapped call-out buttons and an auto-hide delay.
 */
package media;

import app.model.legacy.ItemPage;
import app.model.order.Wrapper;
import app.ui.CallOut;
import app.ui.Text;
import wrapper.ValueWrapper;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by TimedVideoAdapter.
 */
public class TimedVideo implements Serializable {
    /**
     * Boxed, so it can be null, which is distinct from a delay of 0.
     */
    public Integer autoHideInSeconds;
    public List<ValueWrapper<CallOut>> buttons;
    public String id;
    public Wrapper mediaValue;
    public ItemPage preCountDownTimer;
    public List<Text> title;
    public String type;
}
