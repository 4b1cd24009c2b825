package ui;

import app.ui.SharedData;
import java.io.Serializable;

/**
 * Model read and written by SharedDataWrapperAdapter.
 */
public class SharedDataWrapper implements Serializable {
    public String sharedDataType;
    public SharedData sharedData;
}
