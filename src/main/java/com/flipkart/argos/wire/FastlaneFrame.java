package com.flipkart.argos.wire;

/**
 * Root of the binary wire frames: the frame version written first in each frame, and the hook by
 * which a frame class registers itself for decoding.
 */
public abstract class FastlaneFrame {

    private short frameVersion;

    public short getFrameVersion() {
        return frameVersion;
    }

    public void setFrameVersion(short frameVersion) {
        this.frameVersion = frameVersion;
    }

    public abstract void register();
}
