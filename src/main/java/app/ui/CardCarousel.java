/*
 * Carousel model with primary and secondary wrapped AnnouncementValue cards, unwrapped default and
 * custom cards, and looping and autoRotate flags.
 */
package app.ui;

import wrapper.ValueWrapper;
import app.model4.AnnouncementValue;

public class CardCarousel extends BaseComponent {
    public ValueWrapper<AnnouncementValue> primary;
    public ValueWrapper<AnnouncementValue> secondary;
    public boolean looping;

    public AnnouncementValue defaultCard;
    public AnnouncementValue customCard;
    public boolean autoRotate;
}
