/*
 * Serializable result wrapper pairing code, title and note text with a list of PerformanceMetrics
 * and an active flag.
 */
package app.metrics;

import java.io.Serializable;
import java.util.List;

public class ResultPayload implements Serializable {

    public String code;
    public String title;
    public String note;
    public List<PerformanceMetrics> items;
    public boolean active;
}
