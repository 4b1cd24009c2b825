/*
 * Builds one LevelBarAnimator per bar view at construction and forwards animate, start, stop and
 * every RMS level to each of them in list order. Each bar therefore draws its own random target
 * from the same level.
 */
package animation;

import java.util.ArrayList;
import java.util.List;

import com.flipkart.shopsy.customviews.speechrecognitionview.SpeechBarView;

/**
 * A compound animator that allows to control multiple {@link LevelBarAnimator LevelBarAnimators}
 *
 */

public class LevelBarGroupAnimator implements AnimationController {

    /**
     * Fixed at construction, so views added to the list afterwards get no animator.
     */
    final List<LevelBarAnimator> animators;

    public LevelBarGroupAnimator(List<SpeechBarView> views) {
        animators = new ArrayList<>();
        for (SpeechBarView view : views) {
            animators.add(new LevelBarAnimator(view));
        }
    }

    @Override
    public void animate() {
        for (LevelBarAnimator a : animators)
            a.animate();
    }

    public void onRmsChanged(final float rmsdB) {
        for (LevelBarAnimator a : animators)
            a.onRmsChanged(rmsdB);
    }

    @Override
    public void start() {
        for (LevelBarAnimator a : animators)
            a.start();
    }

    @Override
    public void stop() {
        for (LevelBarAnimator a : animators)
            a.stop();
    }
}
