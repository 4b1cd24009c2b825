package polls;

import java.io.Serializable;

/**
 * Model read and written by PollsContentAdapter.
 */
public class PollsContent implements Serializable {
    public String type;
    public String pollsContentType;
    public PollsContentData pollsContentData;
}
