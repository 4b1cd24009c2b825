/*
 * Video card that shows a list of streak carousel cards, with the same type, id, title, media,
 * auto-hide and countdown fields as VideoRewards.
 */
package app.model.video;

import app.model.legacy.ItemPage;
import app.model.order.Wrapper;
import app.ui.CardCarousel;
import app.ui.Text;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by VideoStreakCardsTypeAdapter.
 */
public class VideoStreakCards implements Serializable {
    public String type;
    public String id;
    public Integer autoHideInSeconds;
    public List<Text> title;
    public Wrapper mediaValue;
    public List<CardCarousel> streakCards;
    public ItemPage preCountDownTimer;
}
