package app.catalog;

import app.model.common.Pricing;
import app.model.common.Rule;
import app.model4.BaseModel;

/**
 * Label plus rule and pricing; any field may be null until assigned.
 */
public class PaymentOption extends BaseModel {
    public String label;

    public Rule method;

    public Pricing details;
}
