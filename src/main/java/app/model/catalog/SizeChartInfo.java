/*
 * Wraps one SizeChartSection in sizeChartData. The setter stores whatever it is given, including
 * null.
 */
package app.model.catalog;

public class SizeChartInfo {

    public SizeChartSection sizeChartData;

    public SizeChartSection getSizeChartData() {
        return sizeChartData;
    }

    public void setSizeChartData(SizeChartSection sizeChartSection) {
        sizeChartData = sizeChartSection;
    }

}
