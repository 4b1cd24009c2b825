/*
 * Holds a wrapped editor item and action button, plus three plain CountData texts for the title,
 * the note and the error.
 */
package widgets;

import app.model4.ButtonData2;
import app.model4.CountData;
import app.model4.TitledItem;
import java.io.Serializable;
import wrapper.ValueWrapper;

/**
 * Model read and written by TextEditorWidgetAdapter.
 */
public class TextEditorWidget implements Serializable {
    public ValueWrapper<TitledItem> textEditor;
    public ValueWrapper<ButtonData2> actionButton;
    /**
     * Unlike the two wrapped fields above, these carry no action or tracking of their own.
     */
    public CountData title;
    public CountData noteText;
    public CountData errorText;
}
