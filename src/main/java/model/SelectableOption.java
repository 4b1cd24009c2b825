package model;

import app.model4.Theme;
import java.io.Serializable;

/**
 * Model read and written by SelectableOptionAdapter.
 */
public class SelectableOption implements Serializable {
    public String type;
    public Boolean selected;
    public int denominationAttributeIndex;
    public Theme data;
}
