package language;

import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by RenderableListAdapter.
 */
public class RenderableList implements Serializable {
    public List<ValueWrapper<language.ButtonItem>> renderableComponents;
}
