// Stand-in for Glide 4's TransitionOptions (transitions are not animated here).
package com.bumptech.glide;

public abstract class TransitionOptions<CHILD extends TransitionOptions<CHILD, TranscodeType>, TranscodeType> implements Cloneable {
    @SuppressWarnings("unchecked")
    public final CHILD dontTransition() {
        return (CHILD) this;
    }
}
