package vernacular;

import java.io.Serializable;

/**
 * Value the ActionResponseAdapter adapter carries under one of its keys.
 */
public class VernacularRecord extends actionmodel.ActionResponseContext implements Serializable {
}
