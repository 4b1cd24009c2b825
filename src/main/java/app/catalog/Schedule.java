/*
 * A named schedule with a nullable Integer priority and a list of ProgressBar windows.
 */
package app.catalog;

import java.io.Serializable;
import java.util.List;

import model.ProgressBar;

public class Schedule implements Serializable {
    public String name;

    public Integer priority;

    public List<ProgressBar> windows;
}
