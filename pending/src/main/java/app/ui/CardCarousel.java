package app.ui;

import wrapper.ValueWrapper;

public class CardCarousel extends BaseComponent {
    public ValueWrapper<AnnouncementValue> primary;
    public ValueWrapper<AnnouncementValue> secondary;
    /**
     * The primitive looping reads false when the key is absent.
     */
    public boolean looping;
}
