/*
 * Public-field component grouping seven ImageComponent slots, from header to footer, plus a
 * ConfigFlags instance held in styleConfig.
 */
package models;

import app.ui.BaseComponent;
import app.ui.ImageComponent;

public class ContentBundle extends BaseComponent {

    public ImageComponent headerWidget;

    public ImageComponent titleWidget;

    public ImageComponent subtitleWidget;

    public ImageComponent iconWidget;

    public ImageComponent actionWidget;

    public ImageComponent badgeWidget;

    public ImageComponent footerWidget;

    public ConfigFlags styleConfig;
}
