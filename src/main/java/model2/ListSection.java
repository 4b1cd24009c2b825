package model2;

import app.ui.DetailedRecord;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by ButtonListWidgetDataAdapter.
 */
public class ListSection implements Serializable {
    public List<ValueWrapper<DetailedRecord>> rows;
}
