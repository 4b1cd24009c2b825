package app.nudge;

import java.io.Serializable;

/**
 * Model read and written by NudgeDetailsAdapter.
 */
public class NudgeDetails implements Serializable {
}
