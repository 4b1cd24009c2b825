package surveyenums;

import java.io.Serializable;

/**
 * Model read and written by EmptySurveyEnumAdapter.
 */
public class EmptySurveyEnum implements Serializable {
}
