/*
 * Plain serializable holder of a search bar's flags, texts, icon settings, suggestion lists and
 * tap action, with no methods of its own, so other code sets and reads every field directly.
 */
package app.ui;

import app.cart.model.LinkInfo;
import app.cart.model.NavigationData;
import wrapper.ValueWrapper;
import app.search.CyvaLorItem;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by SearchBarAdapter.
 */
public class SearchBar implements Serializable {
    public boolean showBarCode;
    public boolean sticky;
    public boolean showVoice;
    public String searchTitle;
    public String searchHint;
    public String voiceIconType;
    public String voiceSearchIconType;
    public String flipkartIconType;
    /**
     * The percentage values are kept as strings, and nothing here converts or checks them.
     */
    public String voiceSearchIconPercentage;
    public String imageSearchIconPercentage;
    public String imageSearchIconType;
    /**
     * Each icon sits inside a ValueWrapper, so readers reach the ImageComponent through the
     * wrapper.
     */
    public ValueWrapper<ImageComponent> voiceIcon;
    public ValueWrapper<ImageComponent> voiceSearchIcon;
    public ValueWrapper<ImageComponent> flipkartIcon;
    public ValueWrapper<ImageComponent> imageSearchIcon;
    public List<LinkInfo> predictiveSearch;
    public List<CyvaLorItem> guidedNavigationTip;
    public NavigationData action;
    public String type;
}
