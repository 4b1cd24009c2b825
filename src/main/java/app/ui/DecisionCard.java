/*
 * ContentCards subtype adding a label, a question and two FilterValue lists.
 */
package app.ui;

import java.util.List;

public class DecisionCard extends ContentCards {
    public String label;
    public List<FilterValue> values;

    public List<FilterValue> filterValues;
    public String question;
}
