package com.selverel.mfemakeupkit.data;

/**
 * These parameters affect the speed or quality of makeup rendering.
 */
public class MFEMakeupRenderingParameters {
    /**
     * Should makeup be rendered at higher quality?
     */
    public final boolean highQuality;

    public MFEMakeupRenderingParameters(boolean highQuality) {
        this.highQuality = highQuality;
    }

    public MFEMakeupRenderingParameters copy() {
        return new MFEMakeupRenderingParameters(this.highQuality);
    }

    /**
     * Builds a fresh instance through copy() rather than super.clone(), so this class needs no
     * Cloneable and never throws.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }
}
