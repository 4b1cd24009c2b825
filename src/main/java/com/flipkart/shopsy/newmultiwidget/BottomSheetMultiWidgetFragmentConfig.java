/*
 * Immutable Parcelable that carries two settings for a bottom-sheet multi-widget fragment: a wrap
 * flag and a BottomSheetBehavior state. The no-argument form gives no wrap and the collapsed
 * state.
 */
package com.flipkart.shopsy.newmultiwidget;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetMultiWidgetFragmentConfig implements Parcelable {
    public final boolean isBottomSheetWrap;
    public final int bottomSheetBehaviorState;

    public BottomSheetMultiWidgetFragmentConfig() {
        this.isBottomSheetWrap = false;
        this.bottomSheetBehaviorState = BottomSheetBehavior.STATE_COLLAPSED;
    }

    public BottomSheetMultiWidgetFragmentConfig(boolean isBottomSheetWrap, int bottomSheetBehaviorState) {
        this.isBottomSheetWrap = isBottomSheetWrap;
        this.bottomSheetBehaviorState = bottomSheetBehaviorState;
    }

    protected BottomSheetMultiWidgetFragmentConfig(Parcel in) {
        // Reads must follow the order of writeToParcel, a byte and then an int; any nonzero byte
        // reads back as true.
        this.isBottomSheetWrap = in.readByte() != 0;
        this.bottomSheetBehaviorState = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isBottomSheetWrap ? 1 : 0));
        dest.writeInt(bottomSheetBehaviorState);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<BottomSheetMultiWidgetFragmentConfig> CREATOR = new Creator<BottomSheetMultiWidgetFragmentConfig>() {
        @Override
        public BottomSheetMultiWidgetFragmentConfig createFromParcel(Parcel in) {
            return new BottomSheetMultiWidgetFragmentConfig(in);
        }

        @Override
        public BottomSheetMultiWidgetFragmentConfig[] newArray(int size) {
            return new BottomSheetMultiWidgetFragmentConfig[size];
        }
    };
}
