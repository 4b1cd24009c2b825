package app.ui;

import ui.DenominationData;

public class CustomDenominationValue extends BaseComponent {
    /**
     * Boxed, so null differs from false. denomination reads 0 when absent.
     */
    public Boolean enabled;
    public int denomination;
    public LayoutBlock layout;

    public DenominationData data;
    public int denominationAttributeIndex;
    public Boolean selected;
}
