/*
 * Banner model that bundles image-text blocks, timer data and Page values for its parts.
 */
package app.model4;

public class BannerContent extends BaseModel {
    public ImageTextBlock imageText;
    public TimerBannerData timerData;
    public Page page;

    public Page primaryImage;
    public TimerBannerData timer;
    public ImageTextBlock statusInfo;
}
