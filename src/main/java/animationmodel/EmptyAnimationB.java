package animationmodel;

import java.io.Serializable;

/**
 * Model read and written by EmptyAnimationBAdapter.
 */
public class EmptyAnimationB implements Serializable {
}
