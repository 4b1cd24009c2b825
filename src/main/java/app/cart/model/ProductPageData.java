/*
 * Serializable bag of display attributes for a product page element: texts, colors, flags, numeric
 * ordering fields, and image, video and media components.
 */
package app.cart.model;

import app.ui.ImageComponent;
import app.ui.MediaValue;
import app.model4.VideoSource;

import java.io.Serializable;

public class ProductPageData implements Serializable{
    public String text ;
    public String kind ;
    /**
     * Boxed Boolean and Integer fields stay null when unset, so code reading them must check for
     * null first.
     */
    public Boolean flagged ;
    public Boolean visible ;
    public String color ;
    public String url ;
    public String label ;
    public String note ;
    public String heading ;
    public String hint ;
    public Boolean available ;
    public String theme ;
    public String code ;
    public String tag ;
    public String tooltip ;
    public Boolean selected ;
    public String caption ;
    public VideoSource sizeInfo ;
    public ImageComponent iconInfo ;
    public Integer rank ;
    public Integer order ;
    public Integer offset ;
    public MediaValue layoutInfo ;
    public Integer count ;
    public Integer weight ;
    public Integer version ;
    public ImageComponent bannerInfo ;
    /**
     * These three are primitive booleans: they cannot be null, so an absent value reads as false.
     */
    public boolean expanded;
    public boolean enabled;
    public boolean pinned;

    public ImageComponent backgroundImage;
    public String backgroundColor;
    public String secondaryColor;
    public String gradientStartColor;
    public String gradientEndColor;
    public String jacketColor;
    public String listId;
    public String padding;
    public Integer cardWidth;
    /**
     * cornerRadius is a boxed Double and is null when not provided.
     */
    public Double cornerRadius;
    public Boolean hideDivider;
    /**
     * bannerConfig is typed only as Object, so any reader must cast it to a concrete type.
     */
    public Object bannerConfig;
    public String x;
    public String r;
}
