package sharemodel;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by PidListAdapter.
 */
public class PidList implements Serializable {
    public List<String> pids;
}
