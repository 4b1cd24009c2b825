package questionnairemodel;

import java.io.Serializable;

/**
 * Model read and written by EmptyObjectAdapterB.
 */
public class QuestionnaireStubB implements Serializable {
}
