package models;

import java.io.Serializable;

/**
 * Model read and written by DateRangeTypeAdapter.
 */
public class DateRange implements Serializable {
    public Long startDate;
    public Long endDate;
}
