/*
 * Entity carrying the display data for one widget: name, count, rank, price, badges, subtitle,
 * deep link, tracking key and banner. It also holds a main product callout and an alternate one,
 * each wrapped in a ValueWrapper.
 */
package app.widget4;

import app.ui.CalloutData;
import app.ui.Price2;

import app.model8.BaseEntity;

import app.product.model.ProductContentData;

import app.model7.PairModel;

import wrapper.ValueWrapper;

import java.util.List;

public class WidgetData2 extends BaseEntity {

    public String name;
    public Integer count;
    public Integer rank;

    public CalloutData primaryProduct;

    public Price2 priceInfo;

    public List<ProductContentData> badges;


    public String subtitle;

    public String deepLink;

    public String trackingKey;

    /**
     * The main and alternate product callouts share one type, each wrapped separately.
     */
    public ValueWrapper<CalloutData> productResource;
    public ValueWrapper<CalloutData> altProductResource;


    public PairModel banner;

}
