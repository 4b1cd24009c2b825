package abmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by AbWrapperAdapter.
 */
public class AbWrapper implements Serializable {
    public List<AbId> abList;
}
