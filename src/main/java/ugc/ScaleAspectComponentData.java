package ugc;

import java.io.Serializable;

/**
 * Value the NpsWidgetTypeAdapter adapter carries under one of its keys.
 */
public class ScaleAspectComponentData implements Serializable {
}
