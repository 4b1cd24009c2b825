/*
 * Bean holding a duration, a start date and an end date as unparsed strings.
 */
package app.model.catalog;

public class ValidityPeriod {

    public String duration;

    public String endDate;

    public String startDate;

    public String getDuration() {
        return duration;
    }

    /**
     * The date accessors use underscore names, such as getEnd_date and setEnd_date, while the
     * fields are camelCase; callers must use these names.
     */
    public String getEnd_date() {
        return endDate;
    }

    public String getStart_date() {
        return startDate;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEnd_date(String endDate) {
        this.endDate = endDate;
    }

    public void setStart_date(String startDate) {
        this.startDate = startDate;
    }
}
