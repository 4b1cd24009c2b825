/*
 * Widget header model gathering titles, images, a TitleCard, timers, links, a Session, wrapped
 * buttons, media and callouts, and many visibility and action-button flags.
 */
package app.ui;

import app.model4.TimerValue;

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
     * expanded starts true, so a header is expanded unless something sets it false; collapsed is a
     * separate nullable Boolean.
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
     * The chained initializer runs after flag is declared and sets both flag and secondaryFlag to
     * Boolean.FALSE, so neither starts null; for example, new WidgetHeader() reports both as
     * FALSE.
     */
    public Boolean secondaryFlag = flag = Boolean.FALSE;

    public TitleText titleValue;
    public String actionButtonChevronImageUrl;
    public String headerViewType;
    public ImageComponent imageValue;
    public Boolean collapsible;
    public TitleText subTitleValue;
    public Session abbSubHeader;
    public ImageComponent referenceImageValue;
    public String actionButtonTextValue;
    public Boolean actionButtonArrowEnable;
    public boolean showActionButton;
    public TitleCard headerDetailsValue;
    public String viewAllImageUrl;
    public ValueWrapper<CallOut> chevronButton;
    public List<TextPair> tags;
    public boolean showHeader;
    public ValueWrapper<RichTextAndImageButton> richTextAndImageActionButton;
    public ValueWrapper<ButtonData> actionButton;
    public String actionButtonText;
    public ValueWrapper<MediaValue> animation;
    public Boolean actionButtonEnable;
    public TimerValue timerValue;
    public Boolean collapsed;
}
