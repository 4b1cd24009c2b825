/*
 * Lays out a screen as an ordered list of wrapped section widgets, plus optional header, footer,
 * banner, sidebar, promo, call-to-action, media and overlay slots, each a ValueWrapper that may be
 * null. theme and settings are plain nested models. The class extends BaseEntity, so it also
 * carries whatever that base declares.
 */
package app.model.screen;

import app.product.model.ProductBaseWidget;
import app.product.model.ProductPageData;
import app.product.model.ProductWidgetData;
import app.sync.SyncConfig;
import app.ui.Announcement;
import app.ui.ButtonData;
import app.ui.NewVersionComponentData;
import app.model8.BaseEntity;
import java.io.Serializable;
import java.util.List;
import model2.CardBlock;
import spotlightv4.SpotlightContext;
import wrapper.ValueWrapper;

/**
 * Model read and written by NpsWidgetDataAdapter.
 */
public class PageLayout extends BaseEntity implements Serializable {
    public List<ValueWrapper<ProductWidgetData>> sections;
    public ValueWrapper<ProductBaseWidget> header;
    public ValueWrapper<ProductBaseWidget> footer;
    public SyncConfig theme;
    public ValueWrapper<Announcement> banner;
    public ValueWrapper<ButtonData> sidebar;
    public ValueWrapper<ProductPageData> promo;
    public ValueWrapper<NewVersionComponentData> cta;
    public ValueWrapper<SpotlightContext> media;
    public ValueWrapper<ProductBaseWidget> overlay;
    public CardBlock settings;
}
