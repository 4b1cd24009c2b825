package app.nudge;

import java.io.Serializable;

/**
 * Model read and written by NudgeInfoAdapter.
 */
public class NudgeInfo implements Serializable {
}
