/*
 * Text paired with a boxed Double amount, which is null when unset, and two Page references.
 */
package app.model4;

public class AmountTextData extends BaseModel {

    public String text;
    public Double amount;
    public Page page;

    public Page image;
}
