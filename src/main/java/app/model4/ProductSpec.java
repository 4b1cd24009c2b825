/*
 * Serializable description of one product specification: name, value, unit, group, image, a
 * key-value map and a list of prices.
 */
package app.model4;

import app.tag.TagInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ProductSpec implements Serializable {
    public Map<String, String> specMap;
    public String specId;
    public List<PriceInfo> specItems;
    public String specDescription;
    public String specValue;
    public String specName;
    public String specUnit;
    public TagInfo specImage;
    public String specGroup;
}
