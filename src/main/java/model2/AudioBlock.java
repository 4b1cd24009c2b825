/*
 * ListSection of TextButtonWidget that adds a components list of ValueWrapper-wrapped
 * TextButtonWidget entries.
 */
package model2;

import app.model8.ListSection;
import app.ui.TextButtonWidget;
import java.util.List;
import wrapper.ValueWrapper;

public class AudioBlock extends ListSection<TextButtonWidget> {

    public List<ValueWrapper<TextButtonWidget>> components;
}
