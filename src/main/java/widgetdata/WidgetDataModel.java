/*
 * Holds display data for a widget component on top of BaseComponent. It carries a title with up to
 * three image actions, wrapped title-text items, and plain text fields such as caption, subtitle,
 * icon URL, badge and hint.
 */
package widgetdata;

import wrapper.ValueWrapper;

import app.ui.BaseComponent;
import app.ui.ImageComponent;
import app.ui.TitleText;

public class WidgetDataModel extends BaseComponent {

    public String  title ;
    public ImageComponent primaryAction;
    public ImageComponent secondaryAction;
    public ImageComponent tertiaryAction;
    public ValueWrapper<  TitleText> items;

    public String trackingId;
    public String caption;
    public String subtitle;
    public String iconUrl;
    public String badge;
    public String hint;

    /**
     * The payment fields pair a title, status, amount and button label with their images and with
     * color values kept as strings.
     */
    public String paymentTitle;
    public String paymentStatusTitle;
    public String paymentAmount;
    public String paymentButtonTitle;
    public ImageComponent titleImageValue;
    public ImageComponent paymentStatusImageValue;
    public String titleTextColor;
    public String paymentButtonColor;
    public ImageComponent backgroundImage;
    public ValueWrapper<TitleText> actionText;
}
