/*
 * Result shown after a question: the result text, a wrapped view action, a thank-you record, and
 * whether another question follows.
 */
package app.model.page4;

import app.ui.DetailedRecord;
import app.ui.RangeRecord;
import wrapper.ValueWrapper;
import java.io.Serializable;

/**
 * Model read and written by ResultAdapter.
 */
public class WidgetConfig implements Serializable {
    public String type;
    public app.ui.CalloutData resultText;
    public ValueWrapper<DetailedRecord> viewResult;
    public boolean hasNextQuestion;
    public RangeRecord thankYou;
}
