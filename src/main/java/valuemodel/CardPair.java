package valuemodel;

import app.model4.BannerData;
import java.io.Serializable;

/**
 * Model read and written by CardPairTypeAdapter.
 */
public class CardPair implements Serializable {
    public BannerData defaultCard;
    public BannerData customCard;
    public String type;
    public boolean autoRotate;
}
