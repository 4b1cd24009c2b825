package enummodels;

import java.io.Serializable;

/**
 * Model read and written by StagEmptyAdapter.
 */
public class EmptyEnumModel implements Serializable {
}
