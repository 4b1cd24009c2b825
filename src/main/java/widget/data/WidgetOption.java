package widget.data;

import java.io.Serializable;

/**
 * An option of an entity (its variants, detail or indexed text); read with its owner.
 */
public class WidgetOption implements Serializable {
}
