/*
 * Holds the root redux state: current screen, activity flags, checkout progress, data-governance
 * tracking data and a pending deep-link action. sync overwrites every field from another instance,
 * taking a copy of each sub-state that has a copy method. Parcelling writes four of the five
 * fields, so a restored instance always has checkoutState null. equals and hashCode cover all five
 * fields, so two states that differ only in checkout data are not equal.
 */
package com.flipkart.shopsy.redux.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.flipkart.redux.core.State;
import app.cart.model.NavigationData;

import java.util.Objects;

public class AppState implements State<AppState>, Parcelable {
    private ScreenState currentScreenState;
    private ActivityFlags activityFlags;
    private CheckoutState checkoutState;
    private DataGovernanceState dataGovernanceState;
    private NavigationData deepLinkAction;

    public AppState() {
    }

    /**
     * Reads must match writeToParcel's order: screen, flags, governance, deep link. checkoutState
     * is never read, so it stays null here.
     */
    public AppState(Parcel in) {
        currentScreenState = in.readParcelable(ScreenState.class.getClassLoader());
        activityFlags = (ActivityFlags) in.readSerializable();
        dataGovernanceState = in.readParcelable(DataGovernanceState.class.getClassLoader());
        deepLinkAction = (NavigationData) in.readSerializable();
    }

    /**
     * Used by the platform to rebuild AppState from a parcel through the Parcel constructor.
     */
    public static final Creator<AppState> CREATOR = new Creator<AppState>() {
        @Override
        public AppState createFromParcel(Parcel in) {
            return new AppState(in);
        }

        @Override
        public AppState[] newArray(int size) {
            return new AppState[size];
        }
    };

    @Override
    public void sync(AppState other) {
        // Each sub-state becomes a copy or null, so replacing fields later on `other` does not
        // touch this state. The copies are only as deep as each copy method makes them.
        this.currentScreenState = other.currentScreenState != null ? other.currentScreenState.copy() : null;
        this.activityFlags = other.activityFlags != null ? other.activityFlags.copy() : null;
        this.checkoutState = other.checkoutState != null ? other.checkoutState.copy() : null;
        this.dataGovernanceState = other.dataGovernanceState != null ? other.dataGovernanceState.copy() : null;
        // NavigationData has no copy here, so the same deep-link object is shared with `other`.
        this.deepLinkAction = other.deepLinkAction;
    }


    public ActivityFlags getActivityFlags() {
        return activityFlags;
    }

    public CheckoutState getCheckoutState() {
        return checkoutState;
    }

    public ScreenState getCurrentScreenState() {
        return currentScreenState;
    }

    public DataGovernanceState getDataGovernanceState() {
        return dataGovernanceState;
    }

    public void setActivityFlags(ActivityFlags activityFlags) {
        this.activityFlags = activityFlags;
    }

    public void setCheckoutState(CheckoutState checkoutState) {
        this.checkoutState = checkoutState;
    }

    public void setCurrentScreenState(ScreenState currentScreenState) {
        this.currentScreenState = currentScreenState;
    }

    public void setDataGovernanceState(DataGovernanceState dataGovernanceState) {
        this.dataGovernanceState = dataGovernanceState;
    }

    public NavigationData getDeepLinkAction() {
        return deepLinkAction;
    }

    public void setDeepLinkAction(NavigationData deepLinkAction) {
        this.deepLinkAction = deepLinkAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppState)) {
            return false;
        }
        AppState appState = (AppState) o;
        // All five fields are compared null-safely, and hashCode hashes the same five fields, so
        // equal states hash alike.
        return !(!Objects.equals(getCurrentScreenState(), appState.getCurrentScreenState()) ||
                !Objects.equals(getActivityFlags(), appState.getActivityFlags()) ||
                !Objects.equals(getCheckoutState(), appState.getCheckoutState()) ||
                !Objects.equals(getDataGovernanceState(), appState.getDataGovernanceState()) ||
                !Objects.equals(getDeepLinkAction(), appState.getDeepLinkAction()));
    }

    @Override
    public int hashCode() {
        return Objects.hash(currentScreenState, activityFlags, checkoutState, dataGovernanceState, deepLinkAction);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // The checkout state is not parcelled
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay in step with the Parcel constructor. Reordering these lines would
        // feed each field the wrong data when restoring.
        dest.writeParcelable(currentScreenState, 0);
        dest.writeSerializable(activityFlags);
        dest.writeParcelable(dataGovernanceState, 0);
        dest.writeSerializable(deepLinkAction);
    }
}
