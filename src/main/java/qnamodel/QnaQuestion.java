package qnamodel;

import java.io.Serializable;

/**
 * Model read and written by QuestionAdapter.
 */
public class QnaQuestion implements Serializable {
    public String source;
    public String productId;
    public String text;
    public String submitState;
}
