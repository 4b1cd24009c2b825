package app.model12;

import app.ui.BaseComponent;

import app.annotation.BindingFlag;
import app.annotation.FieldAlias;

/**
 * Index reads 0 when unset. Selected carries the alias "isSelected".
 */
public class Option extends BaseComponent  {

    public int index;

    @BindingFlag
    @FieldAlias("isSelected")
    public boolean selected;

}
