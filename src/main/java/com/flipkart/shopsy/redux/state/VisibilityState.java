/*
 * Wraps a single int visibility value that no method here changes after construction. Equality and
 * hashing use that value alone, so two instances built with the same int are equal and hash alike.
 */
package com.flipkart.shopsy.redux.state;

import java.io.Serializable;
import java.util.Objects;

public class VisibilityState implements Serializable {
    private int visibilityState;

    public VisibilityState(int visibilityState) {
        this.visibilityState = visibilityState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (!(o instanceof VisibilityState)) {
            return false;
        }
        VisibilityState other  = (VisibilityState) o;
        if (this.getVisibilityState() != other.getVisibilityState()) {
            return false;
        }
        return true;
    }

    public int getVisibilityState() {
        return visibilityState;
    }

    @Override
    public int hashCode() {
        return Objects.hash( this.getVisibilityState());
    }
}
