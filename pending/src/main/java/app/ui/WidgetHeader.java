package app.ui;

import wrapper.ValueWrapper;
import app.cart.model.TextPair;
import payload.Session;
import java.util.List;

public class WidgetHeader extends BaseComponent {
    public String title;
    public String subtitle;
    public String icon;
    public ImageComponent image;
    public ImageComponent secondaryImage;
    public TitleText primaryTitle;
    public TitleText secondaryTitle;
    public TitleCard style;
    public Boolean isEnabled, isVisible;
    public String badge;
    public Timer2 timer;
    public List<TextPair> links;
    /**
     * Defaults to true only when the JSON omits the key.
     */
    public boolean expanded = true;
    public Session session;
    public ValueWrapper<ButtonData> button;
    public ValueWrapper<MediaValue> media;
    public ValueWrapper<CallOut> callOut2;
    public ValueWrapper<ImageCalloutWidget> imageCallout;

    @Deprecated
    public String tooltip;
    @Deprecated
    public boolean hidden;
    public Boolean flag;
    /**
     * Sets both flag and secondaryFlag to Boolean.FALSE. flag has no initializer of its own.
     */
    public Boolean secondaryFlag = flag = Boolean.FALSE;
}
