package questionnairemodel;

import java.io.Serializable;

/**
 * Model read and written by EmptyObjectAdapterA.
 */
public class QuestionnaireStubA implements Serializable {
}
