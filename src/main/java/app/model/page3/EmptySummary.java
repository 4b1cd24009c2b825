package app.model.page3;

import java.io.Serializable;

/**
 * Model read and written by EmptySummaryTypeAdapter.
 */
public class EmptySummary implements Serializable {
}
