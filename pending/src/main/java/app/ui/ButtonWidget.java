package app.ui;

import wrapper.ValueWrapper;

public class ButtonWidget extends DetailedRecord {
    public String label;
    /**
     * The side images are wrapped separately. label sits beside the inherited DetailedRecord
     * fields.
     */
    public ValueWrapper<ImageComponent> leftImage;
    public ValueWrapper<ImageComponent> rightImage;
}
