package invite;

import java.io.Serializable;

/**
 * Value the InviteRequestTypeAdapter adapter carries under one of its keys.
 */
public class InviteButton implements Serializable {
}
