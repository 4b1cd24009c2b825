/*
 * Layout model extending BaseModel with three Page slots for left, right and center, a wrapped
 * header as title bar, and a SponsoredItem body. It also holds three Text bands for top, middle
 * and bottom, plus plain strings for title, subtitle and caption.
 */
package app.widget.model;

import app.model4.WidgetHeader;
import app.model4.Page;
import app.model4.Text;
import app.model4.BaseModel;

import app.catalog.SponsoredItem;

import wrapper.ValueWrapper;

public class WidgetLayout extends BaseModel {
    public ValueWrapper<Page> leftSlot;
    public ValueWrapper<Page> rightSlot;
    public ValueWrapper<Page> centerSlot;

    public ValueWrapper<WidgetHeader> titleBar;
    public ValueWrapper<SponsoredItem> body;

    public ValueWrapper<Text> topBand;
    public ValueWrapper<Text> middleBand;
    public ValueWrapper<Text> bottomBand;

    public String layoutTitle;
    public String layoutSubtitle;
    public String layoutCaption;
}
