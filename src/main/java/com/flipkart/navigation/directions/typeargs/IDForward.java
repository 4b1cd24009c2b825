package com.flipkart.navigation.directions.typeargs;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.flipkart.navigation.screen.Screen;
import com.flipkart.navigation.screen.dialog.DialogFragmentScreen;

/**
 * Direction code 0: opens the screen of the given type on top of the current one.
 */
public class IDForward extends NavigationArgs {
    public static final Parcelable.Creator<IDForward> CREATOR = new Parcelable.Creator<IDForward>() {
        @Override
        public IDForward createFromParcel(Parcel in) {
            return new IDForward(in);
        }

        @Override
        public IDForward[] newArray(int size) {
            return new IDForward[size];
        }
    };

    public IDForward() {
    }

    public IDForward(Parcel in) {
        super(in);
    }

    public IDForward(String screenType, String screenId) {
        super(0, screenType, screenId);
    }

    public IDForward(String screenType, String screenId, Bundle args) {
        super(0, screenType, screenId, args);
    }

    /**
     * The current host is reused only for a dialog fragment screen.
     */
    @Override
    public boolean useCurrentHost(Screen screen) {
        return screen instanceof DialogFragmentScreen;
    }
}
