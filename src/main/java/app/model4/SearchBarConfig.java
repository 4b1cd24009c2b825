/*
 * Search bar configuration: visibility, focus and enablement flags, placeholder and query text,
 * wrapped icon pages, colors, suggestions and product hints, and an action. Primitive booleans
 * such as visible, sticky and showVoice default to false. Icon settings come as a type string
 * paired with a wrapped Page, plus percentage values kept as strings.
 */
package app.model4;

import widget.PredictiveSearchItem;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import wrapper.ValueWrapper;

import payloads.ProductPayload;

import java.util.List;

public class SearchBarConfig extends BaseModel {
    public String icon;
    public boolean visible;
    public boolean focused;
    public ValueWrapper<Page> leading;
    public String placeholder;
    public String query;
    public ValueWrapper<Page> clear;
    public ValueWrapper<Page> search;
    public String label;
    /**
     * suggestions and predictiveSearch share an element type but are separate lists; products and
     * guidedNavigationTip are likewise separate.
     */
    public List<PredictiveSearchItem> suggestions;
    public List<ProductPayload> products;
    public boolean enabled;
    public RenderableAction action;
    public String color;
    public String background;
    public String border;
    public String text;
    public ValueWrapper<Page> hint;

    public boolean showBarCode;
    public boolean sticky;
    public boolean showVoice;
    public String searchTitle;
    public String searchHint;
    public String voiceIconType;
    public String voiceSearchIconType;
    public String flipkartIconType;
    /**
     * The percentages are Strings, so any numeric use needs parsing.
     */
    public String voiceSearchIconPercentage;
    public String imageSearchIconPercentage;
    public String imageSearchIconType;
    public ValueWrapper<Page> voiceIcon;
    public ValueWrapper<Page> voiceSearchIcon;
    public ValueWrapper<Page> flipkartIcon;
    public ValueWrapper<Page> imageSearchIcon;
    public List<PredictiveSearchItem> predictiveSearch;
    public List<ProductPayload> guidedNavigationTip;
    public boolean searchEnabled;
    public String subtitle;
    public ValueWrapper<Page> sponsoredWrapper;
}
