package vernacular;

import java.io.Serializable;

/**
 * Value the UserActionAdapter adapter carries under one of its keys.
 */
public class VernacularChangeAction implements Serializable {
}
