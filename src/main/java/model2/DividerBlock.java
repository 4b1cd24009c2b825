/*
 * ListSection of ContentCards that also carries a components list of ValueWrapper-wrapped
 * ContentCards.
 */
package model2;

import app.model8.ListSection;
import app.ui.ContentCards;
import java.util.List;
import wrapper.ValueWrapper;

public class DividerBlock extends ListSection<ContentCards> { // Contenido, Hoja/Tarjeta

    public List<ValueWrapper<ContentCards>> components;
}
