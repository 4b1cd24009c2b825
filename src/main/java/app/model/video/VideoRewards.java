/*
 * Video card that lists rewards. It shares the type, id, title, media, auto-hide and countdown
 * fields of the video question models, but has no question fields.
 */
package app.model.video;

import app.model.legacy.ItemPage;
import app.model.order.Wrapper;
import reward.Reward2;
import app.ui.Text;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by VideoRewardsTypeAdapter.
 */
public class VideoRewards implements Serializable {
    public String type;
    public String id;
    public Integer autoHideInSeconds;
    public List<Text> title;
    public Wrapper mediaValue;
    public List<Reward2> rewards;
    public ItemPage preCountDownTimer;
}
