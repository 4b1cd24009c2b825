/*
 * Bean holding only a heading string, which is public and also has a getter and setter.
 */
package app.model.catalog;

public class SizeChartSection {

    public String heading;

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }
}
