package pagerequest;

import java.io.Serializable;

/**
 * Request body of MapiService.fetchQuestionnaireData.
 */
public class QuestionnaireRequest implements Serializable {
}
