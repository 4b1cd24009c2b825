package animation;

/**
 * Common controls for the speech bar animators.
 *
 */

public interface AnimationController {

    /**
     * Advances one step; every implementation here returns at once while stopped.
     */
    void animate();

    void start();

    void stop();
}
