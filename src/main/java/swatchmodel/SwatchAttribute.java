/*
 * Holds an attribute's type labels, link text and option specs; options stay null until set.
 */
package swatchmodel;

import app.model4.ProductSpec;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by SwatchAttributeAdapter.
 */
public class SwatchAttribute implements Serializable {
    public String type;
    public String linkText;
    public String attributeType;
    public List<ProductSpec> attributeOptions;
}
