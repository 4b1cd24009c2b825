package apimodels;

import java.io.Serializable;

/**
 * Value the StagFactory adapter carries under one of its keys.
 */
public class QuestionTracking implements Serializable {
}
