package app.model4;

/**
 * Timer with a banner image and CountData parts for hours, minutes, seconds, prefix, suffix and
 * expiry message.
 */
public class TimerBannerData extends TimerValue {

    public Page banner;
    public CountData hours;
    public CountData seconds;
    public CountData minutes;

    public CountData prefix;
    public CountData suffix;
    public CountData expiryMessage;
    public Page image;
}
