// Stand-in for Glide 4's GenericTransitionOptions.
package com.bumptech.glide;

public final class GenericTransitionOptions<TranscodeType>
        extends TransitionOptions<GenericTransitionOptions<TranscodeType>, TranscodeType> {
    /** The view animation is not played by the stand-in. */
    public static <TranscodeType> GenericTransitionOptions<TranscodeType> with(int viewAnimationId) {
        return new GenericTransitionOptions<>();
    }
}
