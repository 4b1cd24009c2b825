/*
 * Component model whose sections are wrapped Section values looked up by String key, alongside
 * tags, a title, analytics, a link and navigation.
 */
package app.model4;

import app.catalog.ProductAnalytics;
import wrapper.ValueWrapper;

import java.util.List;
import java.util.Map;

public class SectionedComponent extends BaseModel {
    public String title;
    public ProductAnalytics analytics;
    public String link;
    public List<String> tags;
    public Map<String, ValueWrapper<Section>> sections;
    public ValueWrapper<NavigationItem> navigation;
    public int index;
}
