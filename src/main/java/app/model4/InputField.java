/*
 * Input field name, hint, input type and placeholder text; TitledItem extends it.
 */
package app.model4;

public class InputField extends BaseModel {
    public String name;
    public String hint;

    public String inputType;
    public String placeHolderText;
}
