/*
 * Holds five activity-level flags (four booleans and an int loader state) as a mutable,
 * Serializable value object. Equality and hashing both use all five fields, so instances with
 * matching flags are interchangeable in sets, maps and change checks. copy() gives a detached
 * instance: later setter calls on the copy do not affect the source. ActivityFlagsTypeAdapter
 * builds instances through the no-argument constructor and then the setters.
 */
package com.flipkart.shopsy.redux.state;

import java.io.Serializable;
import java.util.Objects;

public class ActivityFlags implements Serializable {

    private boolean verificationPopupShown;

    private boolean verificationPopup;

    private boolean loginViaCheckout;

    private boolean trackAsForeground;

    private int loaderState;

    /**
     * Leaves every field at its Java default (false, 0). The type adapter builds instances this
     * way and then applies only the keys present in the JSON.
     */
    @SuppressWarnings("unused")
    public ActivityFlags() {
    }

    public ActivityFlags(boolean verificationPopupShown, boolean verificationPopup, boolean loginViaCheckout, boolean trackAsForeground, int loaderState) {
        this.verificationPopupShown = verificationPopupShown;
        this.verificationPopup = verificationPopup;
        this.loginViaCheckout = loginViaCheckout;
        this.trackAsForeground = trackAsForeground;
        this.loaderState = loaderState;
    }

    /**
     * Every field is a primitive, so the result shares no state with this instance.
     */
    public ActivityFlags copy() {
        return new ActivityFlags(this.verificationPopupShown, this.verificationPopup, this.loginViaCheckout, this.trackAsForeground, this.loaderState);
    }

    @Override
    public boolean equals( Object o) {
        if (this == o) { return true; }
        if (!(o instanceof ActivityFlags)) {
            return false;
        }
        ActivityFlags other  = (ActivityFlags) o;
        // Every field takes part in this check. A new field has to be added here, in hashCode, in
        // copy, in the full constructor and in the type adapter together, or these will disagree.
        if (this.isVerificationPopupShown() != other.isVerificationPopupShown() ||
                this.isVerificationPopup() != other.isVerificationPopup() ||
                this.isLoginViaCheckout() != other.isLoginViaCheckout() ||
                this.isTrackAsForeground() != other.isTrackAsForeground() ||
                this.getLoaderState() != other.getLoaderState()) {
            return false;
        }
        return true;
    }

    public int getLoaderState() {
        return loaderState;
    }

    @Override
    public int hashCode() {
        // Hashes the same five values that equals compares, so equal instances always produce
        // equal hashes. For example, two all-false instances with loaderState 0 hash alike.
        return Objects.hash( this.isVerificationPopupShown(), this.isVerificationPopup(), this.isLoginViaCheckout(), this.isTrackAsForeground(), this.getLoaderState());
    }

    public boolean isLoginViaCheckout() {
        return loginViaCheckout;
    }

    public boolean isTrackAsForeground() {
        return trackAsForeground;
    }

    public boolean isVerificationPopup() {
        return verificationPopup;
    }

    public boolean isVerificationPopupShown() {
        return verificationPopupShown;
    }

    public void setLoaderState(int loaderState) {
        this.loaderState = loaderState;
    }

    public void setLoginViaCheckout(boolean loginViaCheckout) {
        this.loginViaCheckout = loginViaCheckout;
    }

    public void setTrackAsForeground(boolean trackAsForeground) {
        this.trackAsForeground = trackAsForeground;
    }

    public void setVerificationPopup(boolean verificationPopup) {
        this.verificationPopup = verificationPopup;
    }

    public void setVerificationPopupShown(boolean verificationPopupShown) {
        this.verificationPopupShown = verificationPopupShown;
    }
}
