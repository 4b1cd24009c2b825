/*
 * Keeps start and end as strings beside nullable Long startTime and endTime values.
 */
package app.catalog;

import java.io.Serializable;

public class Interval implements Serializable {
    public String start;

    public String end;

    public Long startTime;

    public Long endTime;
}
