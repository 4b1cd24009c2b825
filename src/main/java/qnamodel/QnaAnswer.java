package qnamodel;

import java.io.Serializable;

/**
 * Model read and written by AnswerAdapter.
 */
public class QnaAnswer implements Serializable {
    public String source;
    public boolean anonymous;
    public String submitState;
    public String text;
}
