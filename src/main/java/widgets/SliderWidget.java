/*
 * Holds a slider question. It has the QuestionWidget fields, plus start and end values with their
 * texts, a default, a granularity, a tooltip and a selected flag.
 */
package widgets;

import app.model.legacy.ItemPage;
import app.model.order.Wrapper;
import app.ui.CalloutData;
import app.ui.Text;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Model read and written by SliderWidgetAdapter.
 */
public class SliderWidget implements Serializable {
    public Integer autoHideInSeconds;
    public Integer defaultValue;
    public Integer duration;
    public CalloutData endTextValue;
    /**
     * startValue and endValue are primitive ints that default to zero, while defaultValue and
     * granularity are boxed and may be null.
     */
    public int endValue;
    public Integer granularity;
    public String id;
    public Wrapper mediaValue;
    public ItemPage preCountDownTimer;
    public String questionId;
    public Map<String, Object> questionMeta;
    public boolean selected;
    public CalloutData startTextValue;
    public int startValue;
    public List<Text> title;
    public CalloutData toolTipPlaceholder;
    public String type;
}
