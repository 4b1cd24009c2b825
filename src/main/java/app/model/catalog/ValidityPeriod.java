package app.model.catalog;

/**
 * Holds all three values as raw strings. Nothing here parses them or checks that start precedes
 * end.
 */
public class ValidityPeriod {

    public String duration;

    public String endDate;

    public String startDate;

    public String getDuration() {
        return duration;
    }

    public String getEnd_date() {
        return endDate;
    }

    public String getStart_date() {
        return startDate;
    }

    public void setDuration(String str) {
        duration = str;
    }

    public void setEnd_date(String str) {
        endDate = str;
    }

    public void setStart_date(String str) {
        startDate = str;
    }
}
