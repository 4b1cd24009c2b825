package suggestion;

import java.io.Serializable;

/**
 * Model read and written by FeedbackAdapter.
 */
public class FeedbackModel implements Serializable {
    public String url;
    public String text;
    public String type;
}
