package model;

import java.io.Serializable;

/**
 * Value the StagFactory adapter carries under one of its keys.
 */
public class AnimationSpec implements Serializable {
}
