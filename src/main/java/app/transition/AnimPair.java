package app.transition;

/**
 * The enter and exit animation resources of a fragment transaction.
 */
public class AnimPair {
    public final int enterAnim;
    public final int exitAnim;

    public AnimPair(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }
}
