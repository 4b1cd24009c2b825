/*
 * Records one checkout page's progress: page id, progress counter, the loaded page response, the
 * triggering action and any error. It is parcelled field by field in a fixed order and copied
 * shallowly. equals and hashCode cover all five fields.
 */
package com.flipkart.shopsy.redux.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.widget6.WidgetPage;
import app.cart.model.NavigationData;

import java.util.Objects;

public class CheckoutState implements Parcelable {
    private String pageUID;
    private int progressState;
    private WidgetPage checkoutResponse;
    private NavigationData action;

    private CheckoutErrorInfo errorInfo;

    public CheckoutState() {
    }

    /**
     * Leaves progressState at 0, and checkoutResponse and errorInfo null, until the setters fill
     * them.
     */
    public CheckoutState(NavigationData action, String pageUID) {
        this.pageUID = pageUID;
        this.action = action;
    }

    public CheckoutState(Parcel in) {
        // pageUID and action may be null when parcelled, since the no-arg constructor leaves both
        // null. Reads follow the writeToParcel order exactly.
        this.pageUID = in.readString();
        // The response and action go through Java serialization, so the objects written must
        // serialize cleanly or the write fails.
        this.checkoutResponse = (WidgetPage) in.readSerializable();
        this.progressState = in.readInt();
        this.action = (NavigationData) in.readSerializable();
        // A null errorInfo, written by writeParcelable as null, is read back as null.
        this.errorInfo = in.readParcelable(CheckoutErrorInfo.class.getClassLoader());

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pageUID);
        dest.writeSerializable(this.checkoutResponse);
        dest.writeInt(this.progressState);
        dest.writeSerializable(this.action);
        // Must stay in step with the Parcel constructor: string, serializable, int, serializable,
        // parcelable.
        dest.writeParcelable(this.errorInfo, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CheckoutState> CREATOR = new Creator<CheckoutState>() {
        @Override
        public CheckoutState createFromParcel(Parcel source) {
            return new CheckoutState(source);
        }

        @Override
        public CheckoutState[] newArray(int size) {
            return new CheckoutState[size];
        }
    };

    /**
     * This is a shallow copy: action, checkoutResponse and errorInfo are shared with the original.
     */
    public CheckoutState copy() {
        CheckoutState checkoutState = new CheckoutState(this.action, this.pageUID);
        checkoutState.setAction(action);
        // The constructor takes only action and pageUID, so the remaining fields are set one by
        // one. Any new field needs a line here, or copies will lose it.
        checkoutState.setProgressState(progressState);
        checkoutState.setCheckoutResponse(checkoutResponse);
        checkoutState.setErrorInfo(errorInfo);
        return checkoutState;
    }

    public NavigationData getAction() {
        return action;
    }

    public WidgetPage getCheckoutResponse() {
        return checkoutResponse;
    }

    public CheckoutErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public String getPageUID() {
        return pageUID;
    }

    public int getProgressState() {
        return progressState;
    }

    public void setAction(NavigationData action) {
        this.action = action;
    }

    public void setCheckoutResponse(WidgetPage checkoutResponse) {
        this.checkoutResponse = checkoutResponse;
    }

    public void setPageUID(String pageUID) {
        this.pageUID = pageUID;
    }

    public void setProgressState(int progressState) {
        this.progressState = progressState;
    }

    public void setErrorInfo(CheckoutErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CheckoutState)) {
            return false;
        }
        CheckoutState that = (CheckoutState) o;
        // All five fields must match. Progress is compared as an int and the rest null-safely,
        // consistent with hashCode's field set.
        return !(getProgressState() != that.getProgressState() ||
                !Objects.equals(getPageUID(), that.getPageUID()) ||
                !Objects.equals(getCheckoutResponse(), that.getCheckoutResponse()) ||
                !Objects.equals(getAction(), that.getAction()) ||
                !Objects.equals(getErrorInfo(), that.getErrorInfo()));
    }

    @Override
    public int hashCode() {
        return Objects.hash(getPageUID(), getProgressState(), getCheckoutResponse(), getAction(), getErrorInfo());
    }
}
