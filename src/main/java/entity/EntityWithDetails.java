package entity;

import java.util.List;
import java.util.Map;

import app.model4.Wrapper;
import payloads.ProductPayload;
import app.legacy.pricing.PriceDetail;
import widget.data.WidgetOption;

/**
 * Extends EntityBase with selection names, a pricing schedule, rule maps nested under two string
 * keys, groups of product payloads, widget variants, and JSON overrides and preferences. starred
 * and priority are nullable, so unset differs from false or zero, unlike the primitive archived
 * and pinned flags.
 */
public class EntityWithDetails extends EntityBase {
    public NameSet selection;
    public Boolean starred;
    public PriceDetail schedule;
    public Map<String, Map<String, Wrapper>> rules;
    public Map<String, List<ProductPayload>> groups;
    public boolean archived;
    public Integer priority;
    public boolean pinned;
    public Map<String, WidgetOption> variants;
    public TypedNode ownerRef;
    public String slug;
    public String summary;
    public com.google.gson.JsonObject overrides;
    public com.google.gson.JsonObject preferences;
}
