/*
 * Describes the screen currently shown: its type and id, an argument bundle, a reload flag, a
 * deep-link action and the login screen's visibility. The constructors, setters and parcel
 * constructor fill these fields. copy duplicates only a state that has both a type and an id, and
 * the rest go through parcelling in a fixed order.
 */
package com.flipkart.shopsy.redux.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class ScreenState implements Parcelable {
    private String screenType;
    private String screenId;
    private Bundle args;
    /**
     * Parcelled as an int, with 1 meaning true and 0 meaning false.
     */
    private boolean triggerPageReload;
    private DeepLinkAction changeUriState;
    private VisibilityState loginScreenVisibilityState;

    public ScreenState() {
    }

    /**
     * Parameter order puts triggerPageReload before args, which differs from the field order.
     */
    public ScreenState(
            String screenType,
            String screenId,
            boolean triggerPageReload,
            Bundle args,
            DeepLinkAction changeUriState,
            VisibilityState loginScreenVisibilityState
            ) {
        this.screenType = screenType;
        this.screenId = screenId;
        this.triggerPageReload = triggerPageReload;
        this.args = args;
        this.changeUriState = changeUriState;
        this.loginScreenVisibilityState = loginScreenVisibilityState;
    }

    public ScreenState(Parcel in) {
        // screenType and screenId may be null when parcelled; a null written value is read
        // back as null.
        screenType = in.readString();
        screenId = in.readString();
        // Reads must follow writeToParcel: two strings, the bundle, the flag, then two serialized
        // objects.
        args = in.readBundle(Bundle.class.getClassLoader());
        triggerPageReload = in.readInt() == 1;

        // When null was written, nothing is assigned and changeUriState stays null.
        Object resChangeUriStateObj = in.readSerializable();

        if (resChangeUriStateObj != null)
            changeUriState = (DeepLinkAction) resChangeUriStateObj;
        this.loginScreenVisibilityState = (VisibilityState) in.readSerializable();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(screenType);
        dest.writeString(screenId);
        dest.writeBundle(args);
        dest.writeInt(triggerPageReload ? 1 : 0);
        // DeepLinkAction and VisibilityState go through Java serialization, so their objects must
        // serialize cleanly for the parcel write to succeed.
        dest.writeSerializable(changeUriState);

        dest.writeSerializable(loginScreenVisibilityState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScreenState> CREATOR = new Creator<ScreenState>() {
        @Override
        public ScreenState createFromParcel(Parcel in) {
            return new ScreenState(in);
        }

        @Override
        public ScreenState[] newArray(int size) {
            return new ScreenState[size];
        }
    };

    /**
     * If either screenType or screenId is null, the result is an empty state, dropping args, the
     * reload flag, changeUriState and visibility. For example, type "X" with id null copies to
     * all-null fields and false. Otherwise the copy shares the same Bundle and objects.
     */
    public ScreenState copy() {
        if (screenType == null || screenId == null)
            return new ScreenState();

        return new ScreenState(
                this.screenType,
                this.screenId,
                this.triggerPageReload,
                this.args,
                this.changeUriState,
                this.loginScreenVisibilityState
        );
    }

    public Bundle getArgs() {
        return args;
    }

    public DeepLinkAction getChangeUriState() {
        return changeUriState;
    }
    
    public VisibilityState getLoginScreenVisibilityState() {
        return loginScreenVisibilityState;
    }

    public String getScreenId() {
        return screenId;
    }

    public String getScreenType() {
        return screenType;
    }

    public boolean isTriggerPageReload() {
        return triggerPageReload;
    }

    public void setArgs(Bundle args) {
        this.args = args;
    }

    public void setChangeUriState(DeepLinkAction changeUriState) {
        this.changeUriState = changeUriState;
    }
    
    public void setLoginScreenVisibilityState(VisibilityState loginScreenVisibilityState) {
        this.loginScreenVisibilityState = loginScreenVisibilityState;
    }

    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public void setTriggerPageReload(boolean triggerPageReload) {
        this.triggerPageReload = triggerPageReload;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScreenState)) {
            return false;
        }
        ScreenState that = (ScreenState) o;
        // Bundle does not override equals, so args match only when both states hold the same
        // Bundle instance. A shallow copy is therefore equal to its original, but two bundles with
        // the same contents are not.
        return !(isTriggerPageReload() != that.isTriggerPageReload() ||
                !Objects.equals(getScreenType(), that.getScreenType()) ||
                !Objects.equals(getScreenId(), that.getScreenId()) ||
                !Objects.equals(getChangeUriState(), that.getChangeUriState()) ||
                !Objects.equals(getArgs(), that.getArgs()) ||
                !Objects.equals(getLoginScreenVisibilityState(),that.getLoginScreenVisibilityState()));
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares. args again hashes by Bundle identity,
        // which keeps it consistent with equals.
        return Objects.hash(
                getScreenType(),
                getScreenId(),
                getArgs(),
                isTriggerPageReload(),
                getChangeUriState(),
                getLoginScreenVisibilityState());
    }
}
