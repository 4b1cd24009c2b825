package app.ui;

import app.model4.AnnouncementValue;
import wrapper.ValueWrapper;
import app.product.model.ProductContentData;

public class ServiceabilityInfo extends BaseComponent {
    public String name, title, subtitle, description;
    public String placeholder;
    public boolean required;
    /**
     * Starts non-null. Only an explicit JSON null clears it.
     */
    public String value = "";
    public ProductContentData content;
    public ValueWrapper<AnnouncementValue> announcements;
    /** Set by the app when the entered pincode was rejected. */
    public boolean hasError;
}
