package app.model4;

import app.catalog.SponsoredItem;

import wrapper.ValueWrapper;

import java.util.List;

import page.model.PageData;

public class ProductCardValue extends PageData {
    /**
     * Adds a list of wrapped sponsored items to PageData.
     */
    public List<ValueWrapper<SponsoredItem>> sponsoredItems;
}
