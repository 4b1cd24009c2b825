package polls;

import java.io.Serializable;

/**
 * Value the PollsContentAdapter adapter carries under one of its keys.
 */
public class PollsContentData implements Serializable {
}
