/*
 * Requests the contacts directory, carrying a since value and a friends-only flag.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

/**
 * To fetch contacts directory from wire
 */
public class ContactsFetchFrame extends VisitorFrame {
    @Expose
    private long since;
    @Expose
    private boolean friendsOnly;

    public ContactsFetchFrame () {
        super(FrameType.CONTACTS_FETCH);
    }

    public ContactsFetchFrame(long since, boolean friendsOnly) {
        super(FrameType.CONTACTS_FETCH);
        this.since = since;
        this.friendsOnly = friendsOnly;
    }

    /**
     * friendsOnly has no setter. It is set only through the two-argument constructor or
     * deserialization, and otherwise reads false.
     */
    public boolean getFriendsOnly() {
        return friendsOnly;
    }

    public long getSince() {
        return since;
    }

    public void setSince(long since) {
        this.since = since;
    }
}
