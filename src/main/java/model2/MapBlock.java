/*
 * ListSection of RowComponentData plus a components list of ValueWrapper-wrapped RowComponentData
 * entries.
 */
package model2;

import app.model8.ListSection;
import app.ui.RowComponentData;
import java.util.List;
import wrapper.ValueWrapper;

public class MapBlock extends ListSection<RowComponentData> { // Mapa, Fila, Elemento

    public List<ValueWrapper<RowComponentData>> components;
}
