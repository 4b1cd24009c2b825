/*
 * Offer record built on BaseModel, holding identity and display strings, pricing, a tracking
 * action, an option set and flags, with no behaviour of its own.
 */
package app.model.offer;

import app.annotations.Flag;
import com.google.gson.annotations.SerializedName;

import app.model4.BaseModel;

import app.options.OptionSet;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

public class OfferItem extends BaseModel {

    public String identifier;

    public String name;

    public String code;

    public String summary;

    public String iconUrl;

    public PriceInfo pricing;

    public String label;

    public RenderableAction tracking;

    public String category;

    /**
     * Starts as an empty OptionSet, so a freshly constructed item never has null options.
     */
    public OptionSet options = new OptionSet();


    public String type;

    /**
     * Gson reads and writes this field under the JSON key isDefault.
     */
    @Flag
    @SerializedName("isDefault")
    public boolean defaultFlag;

    public String badgeText;

    public boolean enabled;

    public String source;

    public String color;

    public String deeplink;

    public String url;

    public String title;

    public String description;

}
