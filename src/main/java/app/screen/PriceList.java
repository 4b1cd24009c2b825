/*
 * BaseEntity subclass holding a list of PriceDisplay wrappers in data.
 */
package app.screen;

import java.util.List;

import app.catalog.PriceDisplay;
import wrapper.ValueWrapper;

import app.model8.BaseEntity;

public class PriceList extends BaseEntity {
    public List<ValueWrapper<PriceDisplay>> data;
}
