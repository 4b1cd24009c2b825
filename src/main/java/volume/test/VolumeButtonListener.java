package volume.test;

/**
 * A test state that takes the device's volume key presses.
 */
public interface VolumeButtonListener {
    void onVolumeUpPressed();

    void onVolumeDownPressed();
}
