/*
 * Has the same fields as CountDownWidget and adds a question id, a boxed duration and a free-form
 * question metadata map.
 */
package widgets;

import app.model.legacy.ItemPage;
import app.model.order.Wrapper;
import app.ui.Text;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Model read and written by QuestionWidgetAdapter.
 */
public class QuestionWidget implements Serializable {
    public Integer autoHideInSeconds;
    public Integer duration;
    public String id;
    public Wrapper mediaValue;
    public ItemPage preCountDownTimer;
    public String questionId;
    /**
     * The values are untyped Objects, so a reader must check each value's type before casting it.
     */
    public Map<String, Object> questionMeta;
    public List<Text> title;
    public String type;
}
