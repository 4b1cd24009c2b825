/*
 * Holds a cart summary as public mutable fields with no logic. The list and map fields start
 * empty, so callers can add to them without null checks, while shipping and total stay null until
 * assigned.
 */
package app.catalog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.lookup.Lookup;
import app.lookup.Entry;
import app.lookup.Offer;
import app.lookup.Section;
import app.model4.BaseModel;
import app.model4.Divider;
import wrapper.ValueWrapper;

public class CartSummary extends BaseModel {
    public List<Section> items = new ArrayList<>();

    public Map<String, Lookup> lookup = new HashMap<>();

    /**
     * Each inner list is its own group of Entry values; the outer list starts empty, and whoever
     * adds a group must create its inner list.
     */
    public List<List<Entry>> groups = new ArrayList<>();

    public ItemCollection shipping;

    public ValueWrapper<Divider> total;

    public List<Offer> offers = new ArrayList<>();
}
