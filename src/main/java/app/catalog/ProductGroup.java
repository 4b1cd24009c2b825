/*
 * Names a group and lists its wrapped ProductDetail entries.
 */
package app.catalog;

import java.util.List;

import app.model4.BaseModel;
import wrapper.ValueWrapper;

public class ProductGroup extends BaseModel {
    public String name;

    public List<ValueWrapper<ProductDetail>> entries;
}
