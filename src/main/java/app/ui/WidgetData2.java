package app.ui;

import java.io.Serializable;
import model2.GridBlock;

/**
 * Model read and written by WidgetDataAdapter.
 */
public class WidgetData2 implements Serializable {
    public boolean available;
    public String widgetKey;
    public GridBlock widgetData;
}
