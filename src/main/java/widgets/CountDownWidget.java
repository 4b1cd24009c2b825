/*
 * Holds a countdown widget's id, type, title texts, media wrapper, pre-countdown page and an
 * optional auto-hide time.
 */
package widgets;

import app.model.legacy.ItemPage;
import app.model.order.Wrapper;
import app.ui.Text;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by CountDownWidgetAdapter.
 */
public class CountDownWidget implements Serializable {
    /**
     * Boxed, so it can be null, which stays distinct from zero seconds.
     */
    public Integer autoHideInSeconds;
    public String id;
    public Wrapper mediaValue;
    public ItemPage preCountDownTimer;
    public List<Text> title;
    public String type;
}
