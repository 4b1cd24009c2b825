/*
 * Mutable, Serializable value holding four strings: a new URI, an original URI, a page key and a
 * screen name. Equality and copying treat an instance as populated only when both URIs are set,
 * while hashing always uses all four fields.
 */
package com.flipkart.shopsy.redux.state;

import java.io.Serializable;
import java.util.Objects;

public class DeepLinkAction implements Serializable {

    private String newUri;

    private String originalUri;

    private String newPageKey;

    private String newScreenName;

    /**
     * Leaves all four fields null; DeepLinkActionTypeAdapter builds instances this way before
     * setting fields.
     */
    @SuppressWarnings("unused") public DeepLinkAction() {
    }

    public DeepLinkAction(String newUri, String originalUri, String newPageKey, String newScreenName) {
        this.newUri = newUri;
        this.originalUri = originalUri;
        this.newPageKey = newPageKey;
        this.newScreenName = newScreenName;
    }

    /**
     * With both URIs present, returns a new instance holding the same four references. Otherwise
     * it returns an empty one, so a page key or screen name set without both URIs is not carried
     * over.
     */
    public DeepLinkAction copy() {

        if (this.newUri != null && this.originalUri != null) {

            DeepLinkAction deepLinkAction = new DeepLinkAction(this.newUri,
                    this.originalUri,
                    this.newPageKey,
                    this.newScreenName);

            return deepLinkAction;
        } else {
            return new DeepLinkAction();
        }
    }

    public String getNewPageKey() {
        return newPageKey;
    }

    public String getNewScreenName() {
        return newScreenName;
    }

    public String getNewUri() {
        return newUri;
    }

    public String getOriginalUri() {
        return originalUri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeepLinkAction)) {
            return false;
        }

        DeepLinkAction other = (DeepLinkAction) o;

        // An instance missing either URI is equal only to itself, through the identity check
        // above. For example, two separate new DeepLinkAction() objects compare unequal.
        if (this.newUri != null && this.originalUri != null) {
            // This side's URIs are known to be non-null, so they are compared directly, and a null
            // URI on the other side makes the check fail. Page key and screen name use
            // Objects.equals because either may be null.
            if (!this.newUri.equals(other.newUri) ||
                    !this.originalUri.equals(other.originalUri) ||
                    !Objects.equals(this.getNewPageKey(), other.getNewPageKey()) ||
                    !Objects.equals(this.getNewScreenName(), other.getNewScreenName())) {
                return false;
            }
            return true;

        } else {
            return false;
        }

    }

    @Override
    public int hashCode() {
        // Hashes all four fields, nulls included.
        return Objects.hash(this.newUri, this.originalUri, this.getNewPageKey(), this.getNewScreenName());
    }

    public void setNewPageKey(String newPageKey) {
        this.newPageKey = newPageKey;
    }

    public void setNewScreenName(String newScreenName) {
        this.newScreenName = newScreenName;
    }

    public void setNewUri(String newUri) {
        this.newUri = newUri;
    }

    public void setOriginalUri(String originalUri) {
        this.originalUri = originalUri;
    }
}
