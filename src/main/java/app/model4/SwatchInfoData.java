/*
 * Serializable swatch option with a label, a color code value, selected and available flags, and
 * an attached text editor widget.
 */
package app.model4;

import swatches.ColorCode;

import java.io.Serializable;
import widgets.TextEditorWidget;

public class SwatchInfoData implements Serializable {
    public boolean selected;
    public String label;
    public ColorCode value;

    public boolean available;
    public String widgetKey;
    public TextEditorWidget widgetData;
}
