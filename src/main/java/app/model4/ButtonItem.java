/*
 * Button item extending ButtonData2 with a badge, counts, an action, selection and an id; the
 * counts are boxed and selected defaults to false.
 */
package app.model4;

public class ButtonItem extends ButtonData2 {

    public String badge;
    public Integer count;
    public Action action;
    public boolean selected;
    public String tooltip;

    public Integer resultCount;
    public String id;
    public Action richTitle;
    public String buttonType;
}
