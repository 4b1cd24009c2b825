/*
 * Video question whose answers are options. It shares the type, id, title, media, countdown,
 * auto-hide and duration fields of the other video models, adds a question id and a meta map, and
 * lists wrapped RequestParams options whose layout comes from optionArrangement's boxed integer.
 */
package app.model.video;

import wrapper.ValueWrapper;
import app.model.legacy.ItemPage;
import app.model.order.Wrapper;
import app.model.page4.BoxedIntValue;
import app.model.page4.RequestParams;
import app.ui.Text;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Model read and written by VideoOptionsQuestionTypeAdapter.
 */
public class VideoOptionsQuestion implements Serializable {
    public String type;
    public String id;
    public Integer autoHideInSeconds;
    public List<Text> title;
    public Wrapper mediaValue;
    public ItemPage preCountDownTimer;
    public String questionId;
    public Integer duration;
    public Map<String, Object> questionMeta;
    public List<ValueWrapper<RequestParams>> options;
    public BoxedIntValue optionArrangement;
}
