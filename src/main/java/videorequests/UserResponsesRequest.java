package videorequests;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by UserResponsesAdapter.
 */
public class UserResponsesRequest implements Serializable {
    public List userResponses;
}
