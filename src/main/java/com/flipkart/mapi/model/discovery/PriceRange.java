/*
 * Holds a single minimum Price for a range, with a getter and setter; the field starts null.
 */
package com.flipkart.mapi.model.discovery;

import com.flipkart.mapi.model.component.data.renderables.Price;

public class PriceRange
{
    public Price minPrice;

    public Price getMinPrice()
    {
        return this.minPrice;
    }

    public void setMinPrice(Price price)
    {
        this.minPrice = price;
    }
}
