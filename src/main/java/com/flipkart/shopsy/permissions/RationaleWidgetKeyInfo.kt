/*
 * Carries three optional widget keys, one each for the system permission, rationale and
 * go-to-settings dialogs, through Gson JSON and Android Parcels. The nested creator rebuilds an
 * instance by reading the strings back in the order writeToParcel wrote them.
 */
package com.flipkart.shopsy.permissions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RationaleWidgetKeyInfo(
    @field:SerializedName("systemDialogWidgetKey") val systemPermissionDialogWidgetKey: String?,
    @field:SerializedName("rationaleDialogWidgetKey") val rationaleDialogWidgetKey: String?,
    @field:SerializedName("gotoSettingsDialogWidgetKey") val gotoSettingsDialogWidgetKey: String?
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcels are read by position, so this order must match createFromParcel or the keys get
     * swapped.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(systemPermissionDialogWidgetKey)
        out.writeString(rationaleDialogWidgetKey)
        out.writeString(gotoSettingsDialogWidgetKey)
    }

    class RationaleWidgetKeyInfoCreator : Parcelable.Creator<RationaleWidgetKeyInfo> {
        override fun createFromParcel(parcel: Parcel): RationaleWidgetKeyInfo {
            return RationaleWidgetKeyInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RationaleWidgetKeyInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RationaleWidgetKeyInfo> = RationaleWidgetKeyInfoCreator()
    }
}
