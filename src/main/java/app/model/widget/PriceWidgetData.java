package app.model.widget;

import app.model4.BaseModel;

/**
 * Price label, amount and currency; maxItems starts at 5 unless it is set.
 */
public class PriceWidgetData extends BaseModel {
    public String label;
    public double amount;
    public String currency;
    public int maxItems = 5;
}
