/*
 * Pairs a label with a SizeChartInfo stored in method and MeasurementGuidelines stored in details.
 */
package app.catalog;

import sizing.MeasurementGuidelines;
import app.model.catalog.SizeChartInfo;
import app.model4.BaseModel;

public class PaymentOption extends BaseModel {
    public String label;

    public SizeChartInfo method;

    public MeasurementGuidelines details;
}
