package userstate;

import java.io.Serializable;

/**
 * Model read and written by RootStatusTypeAdapter.
 */
public class RootStatus implements Serializable {
    public boolean rooted;
}
