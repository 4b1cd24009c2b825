/*
 * Screen model built from the widget5 types: a TextPairWidget header, banner and overlay images, a
 * wrapped SectionWidget, a WidgetGroup body and a CardWidget footer.
 */
package app.widget5;

import app.ui.BaseComponent;
import app.ui.ImageComponent;

import wrapper.ValueWrapper;

public class ScreenWidget extends BaseComponent {
    public String screenTitle;
    public TextPairWidget header;

    public ImageComponent banner;
    public ImageComponent overlay;

    public ValueWrapper<SectionWidget> sections;
    public WidgetGroup body;

    public CardWidget footer;
}
