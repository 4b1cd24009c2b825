/*
 * A small parcelable value holding an HTTP status code and an error message from checkout. It
 * writes and reads the code and then the message, and compares both fields for equality.
 */
package com.flipkart.shopsy.redux.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class CheckoutErrorInfo implements Parcelable {

    private int httpStatusCode;
    private String errorMessage;


    /**
     * Leaves httpStatusCode at 0 and errorMessage null until the setters are called.
     */
    public CheckoutErrorInfo() {
    }

    /**
     * Arguments come message first, then status code, which is the reverse of the field order.
     */
    public CheckoutErrorInfo(String errorMessage, int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
        this.errorMessage = errorMessage;
    }


    protected CheckoutErrorInfo(Parcel in) {
        this.httpStatusCode = in.readInt();
        // A null message is restored as null, so errorMessage need not be set
        // before parcelling. Reads follow the writeToParcel order: int first, then string.
        this.errorMessage = in.readString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.httpStatusCode);
        dest.writeString(this.errorMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CheckoutErrorInfo> CREATOR = new Creator<CheckoutErrorInfo>() {
        @Override
        public CheckoutErrorInfo createFromParcel(Parcel source) {
            return new CheckoutErrorInfo(source);
        }

        @Override
        public CheckoutErrorInfo[] newArray(int size) {
            return new CheckoutErrorInfo[size];
        }
    };

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CheckoutErrorInfo)) {
            return false;
        }
        CheckoutErrorInfo errorInfo = (CheckoutErrorInfo) o;
        // Equal only when both the status code and the message match, with two null messages
        // counting as equal. hashCode uses the same two fields.
        return !(getHttpStatusCode() != errorInfo.getHttpStatusCode() ||
                !Objects.equals(getErrorMessage(), errorInfo.getErrorMessage()));
    }

    @Override
    public int hashCode() {
        return Objects.hash(getHttpStatusCode(), getErrorMessage());
    }
}
