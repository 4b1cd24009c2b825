package page;

import java.io.Serializable;

/**
 * Response body of MapiService.fetchQuestionnaireData.
 */
public class QuestionnaireResponse implements Serializable {
}
