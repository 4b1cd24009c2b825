package app.ui;

public class CustomDenominationValue extends BaseComponent {
    /**
     * Boxed, so null differs from false. denomination reads 0 when absent.
     */
    public Boolean enabled;
    public int denomination;
    public LayoutBlock layout;
}
