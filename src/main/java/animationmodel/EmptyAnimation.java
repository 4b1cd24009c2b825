package animationmodel;

import java.io.Serializable;

/**
 * Model read and written by EmptyAnimationAdapter.
 */
public class EmptyAnimation implements Serializable {
}
