/*
 * Describes one reward card: type, price range, plain and rich titles, images, a tag in two forms,
 * a timer, description lines, a cncPrice media widget and footer text.
 */
package reward;

import app.product.model.ProductContentData;
import app.ui.CalloutData;
import app.ui.ImageComponent;
import app.ui.RangeRecord;
import app.model4.TimerValue;
import java.io.Serializable;
import java.util.List;
import values.MediaWidget;
import values.TextValue;

/**
 * Model read and written by LockinCardTypeAdapter.
 */
public class Reward2 implements Serializable {
    public String type;
    public RangeRecord price;
    public String title;
    public String subTitle;
    /**
     * Rich form of title, held as CalloutData beside the plain string; richSubtitle does the same
     * for subTitle.
     */
    public CalloutData richTitle;
    public CalloutData richSubtitle;
    /**
     * Only the share button is in a ValueWrapper; rewardImage is a bare ImageComponent.
     */
    public wrapper.ValueWrapper<ImageComponent> shareButton;
    public ImageComponent rewardImage;
    public String rewardImageBgColor;
    public TextValue tag;
    public ProductContentData formattedTag;
    public TimerValue timer;
    public List<String> description;
    public MediaWidget cncPrice;
    public ProductContentData footerText;
}
