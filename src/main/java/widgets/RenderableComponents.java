package widgets;

import app.model4.CardList;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by RenderableComponentsAdapter2.
 */
public class RenderableComponents implements Serializable {
    public List<ValueWrapper<CardList>> renderableComponents;
}
