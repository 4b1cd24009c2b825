/*
 * Holds price data under a type string: several Price values and a list of them, per-unit
 * attributes, part-price info, a list of Tag2, a wrapped count, item collections, and plain
 * strings, booleans and integers. It has no logic. Its members are read only through their
 * declared types.
 */
package model;

import app.catalog.ExtendedCollection;
import app.catalog.ItemCollection;
import app.model4.CountData;
import com.flipkart.rome.datatypes.response.partorder.PartPriceInfo;
import com.flipkart.rome.datatypes.response.product.Price;
import com.flipkart.rome.datatypes.response.product.PricePerUnitAttributes;
import app.model.account.Tag2;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by PriceDetailsTypeAdapter.
 */
public class PriceDetails implements Serializable {
    public String type;
    public List<Price> a;
    public Integer b;
    public Price q;
    public Integer r;
    public boolean s;
    public Price t;
    public Price u;
    public Price v;
    public PricePerUnitAttributes w;
    public PartPriceInfo x;
    public List<Tag2> y;
    public ValueWrapper<CountData> z;
    public String A;
    public ItemCollection B;
    public List<ExtendedCollection> C;
    public String D;
    public Boolean E;
    public String F;
    public int G;
}
