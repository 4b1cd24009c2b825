package review;

import java.io.Serializable;

/**
 * Model read and written by MessageTypeAdapter.
 */
public class RatingResponse implements Serializable {
    public String message;
}
