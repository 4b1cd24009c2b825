/*
 * Holds two sets of an image, a RangeRecord and TimerData for a banner.
 */
package app.ui;

public class BannerContent extends BaseComponent {
    public ImageComponent image;
    public RangeRecord range;
    public TimerData timer;

    public ImageComponent primaryImage;
    public TimerData timerData;
    public RangeRecord rangeRecord;
}
