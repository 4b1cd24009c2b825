/*
 * Page element with text, links, three positioned wrapped images, NavigationData, a list of
 * CyvaLorItem and several flags.
 */
package app.ui;

import navigation.CyvaLorItem;
import app.cart.model.LinkInfo;
import app.cart.model.NavigationData;
import wrapper.ValueWrapper;
import java.util.List;

public class PageComponent extends BaseComponent {
    public String title, subtitle, label;
    public String iconUrl, deepLink, action;
    public ValueWrapper<ImageComponent> leftImage, centerImage, rightImage;
    public List<LinkInfo> links;
    /**
     * expanded, loading and visible are primitive and read false until set.
     */
    public boolean expanded;
    public boolean loading;
    public NavigationData navigation;
    public List<CyvaLorItem> cyvaLor;
    public String tooltip;
    public String badge;
    public boolean visible;
    public ValueWrapper<ImageComponent> image;
}  //PageComponent
