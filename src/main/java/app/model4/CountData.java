/*
 * Label, title, unit and text, with a value and a shared text each held as GenericHolder<String>.
 */
package app.model4;

public class CountData extends BaseModel {
    public String label;
    public GenericHolder<String> value;
    public String unit;

    public String text;
    public String title;
    public GenericHolder<String> sharedText;
}
