/*
 * Groups a coin image, callout texts for the body and the footer, and progress bar data under a
 * type string.
 */
package lockin;

import app.ui.CalloutData;
import app.ui.ImageComponent;
import app.ui.ProgressBarData;
import java.io.Serializable;

/**
 * Model read and written by LockinInfoAdapter.
 */
public class CoinInfo implements Serializable {
    public String type;
    public ImageComponent coinImage;
    public CalloutData text;
    public CalloutData footerText;
    public ProgressBarData progressBarInfo;
}
