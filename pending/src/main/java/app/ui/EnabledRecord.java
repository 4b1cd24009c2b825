package app.ui;

public class EnabledRecord extends DetailedRecord {

    /**
     * Boxed Boolean, so there are three states: true, false, or null when unset.
     */
    public Boolean enabled;
}
