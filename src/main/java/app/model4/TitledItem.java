package app.model4;

/**
 * InputField subclass adding a boxed rank and sort key, and a placeholderText field distinct from
 * the inherited placeHolderText.
 */
public class TitledItem extends InputField {
    public Integer rank;
    public Integer sortKey;

    public String placeholderText;
}
