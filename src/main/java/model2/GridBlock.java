/*
 * BaseEntity with wrapped TextEditorData cells and ButtonData columns, plus unwrapped
 * NewVersionComponentData fields named top, middle and bottom.
 */
package model2;

import app.model8.BaseEntity;
import wrapper.ValueWrapper;
import app.ui.NewVersionComponentData;
import app.ui.ButtonData;
import app.ui.TextEditorData;

public class GridBlock extends BaseEntity {
    public ValueWrapper<TextEditorData> cells;
    public ValueWrapper<ButtonData> columns;
    public NewVersionComponentData top;
    public NewVersionComponentData middle;
    public NewVersionComponentData bottom;
}
