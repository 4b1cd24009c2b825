package polls;

import java.io.Serializable;
import wrapper.ValueWrapper;

/**
 * Model read and written by QuizContentAdapter.
 */
public class QuizContent implements Serializable {
    public String type;
    public String quizContentType;
    public ValueWrapper<Announcement> displayContent;
}
