/*
 * Holds one product's data as public fields: sku and brand, several Price fields, unit attributes,
 * seller and variant collections, wrapped media, a Tag2 list in stock, rank and part pricing.
 * Boxed fields such as count, inStockFlag and rank can be null, whereas featured is primitive and
 * defaults to false.
 */
package app.catalog;

import com.flipkart.rome.datatypes.response.partorder.PartPriceInfo;
import com.flipkart.rome.datatypes.response.product.Price;
import com.flipkart.rome.datatypes.response.product.PricePerUnitAttributes;

import java.util.List;

import app.model.account.Tag2;
import app.model4.BaseModel;
import app.model4.CountData;
import wrapper.ValueWrapper;

public class ProductDetail extends BaseModel {
    public String sku;

    public String brand;

    public Price price;

    public Price salePrice;

    public PricePerUnitAttributes unitAttributes;

    public String description;

    public Integer count;

    public ItemCollection seller;

    public ValueWrapper<CountData> media;

    public List<Tag2> stock;

    public Boolean inStockFlag;

    public Integer rank;

    public PartPriceInfo priceInfo;

    public boolean featured;

    public List<ExtendedCollection> variants;

    public Price listPrice;

    public Price mrp;

    public List<Price> prices;
}
