package camera;

import java.io.Serializable;

/**
 * The payload of the action that opens the camera screen, read from the action's JSON.
 */
public class CameraPayload implements Serializable {
}
