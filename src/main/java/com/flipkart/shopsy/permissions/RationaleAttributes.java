/*
 * Carries everything a permission rationale or go-to-settings dialog needs: texts, icons, steps,
 * the request code, and which permission or permission group to request. It can cross component
 * boundaries as a Parcelable. writeToParcel and the Parcel constructor handle fields in one fixed
 * order and must stay in step. getPermissionArray turns the chosen permission or group into
 * manifest strings, and the group wins when it is flagged. setPermissionType and
 * setPermissionGroupType keep that flag consistent with the field they set.
 */
package com.flipkart.shopsy.permissions;

import app.ui.ImageComponent;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RationaleAttributes implements Parcelable {
    /**
     * Sent with writeList, so each element must be a type Parcel.writeList accepts.
     */
    private List<GotoSettingsStep> stepsList;
    private String title;
    private String description;
    private String tncButtonText;
    private RenderableAction tncButtonAction;
    private RationaleWidgetKeyInfo rationaleWidgetKeyInfo;
    private String popupType;
    private ImageComponent headerIcon;
    private String goToSettingsTitle;
    private String goToSettingsDescription;
    private String gotoSettingsButtonText;
    private String proceedButtonText;
    private String dismissButtonText;
    private ImageComponent settingsHeaderIcon;
    /**
     * Public and mutable. GotoSettingsClickListener reports it alongside action 2.
     */
    public int PERMISSION_REQUEST_CODE;
    /**
     * Selects whether getPermissionArray uses permissionGroupType or permissionType. The two
     * permission setters switch it.
     */
    private boolean isGroupTypePermission = false;
    private PermissionType permissionType;
    private PermissionGroupType permissionGroupType;
    private String trackingDescription;
    private boolean shouldShowRationaleWhenDenied = false;

    private boolean isLocationPermissionFromRN = false;

    /**
     * Sets only the request code and popup type "V1"; every other field stays null or false until
     * set.
     */
    public RationaleAttributes(int code) {
        PERMISSION_REQUEST_CODE = code;
        popupType = "V1";
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method without the other misaligns every later read.
     */
    public RationaleAttributes(Parcel in) {
        title = in.readString();
        description = in.readString();
        tncButtonText = in.readString();
        // Serializable fields come back as new deserialized objects, so RenderableAction and
        // ImageComponent must be Serializable for the write side to succeed.
        tncButtonAction = (RenderableAction) in.readSerializable();
        popupType = in.readString();
        rationaleWidgetKeyInfo = in.readParcelable(RationaleAttributes.class.getClassLoader());
        headerIcon = (ImageComponent) in.readSerializable();
        settingsHeaderIcon = (ImageComponent) in.readSerializable();
        stepsList = in.readArrayList(GotoSettingsStep.class.getClassLoader());
        PERMISSION_REQUEST_CODE = in.readInt();
        // Booleans travel as one byte each: 1 for true, 0 for false. Any nonzero byte reads as
        // true.
        isGroupTypePermission = in.readByte() != 0;
        // writeToParcel writes a placeholder that is not a constant name when the type is null.
        // valueOf rejects it with IllegalArgumentException, which restores null. A name no longer
        // in the enum also becomes null.
        try
        {
            permissionType = PermissionType.valueOf(in.readString());
        } catch (IllegalArgumentException e)
        {
            permissionType = null;
        }

        try {
            permissionGroupType = PermissionGroupType.valueOf(in.readString());
        } catch (IllegalArgumentException e) {
            permissionGroupType = null;
        }
        trackingDescription = in.readString();
        shouldShowRationaleWhenDenied = in.readByte() != 0;
        goToSettingsTitle = in.readString();
        goToSettingsDescription = in.readString();
        gotoSettingsButtonText = in.readString();
        proceedButtonText = in.readString();
        dismissButtonText = in.readString();
        isLocationPermissionFromRN = in.readByte() != 0;
    }

    /**
     * Parcel uses this to rebuild instances; it delegates to the Parcel constructor.
     */
    public static final Creator<RationaleAttributes> CREATOR = new Creator<RationaleAttributes>() {
        @Override
        public RationaleAttributes createFromParcel(Parcel in) {
            return new RationaleAttributes(in);
        }

        @Override
        public RationaleAttributes[] newArray(int size) {
            return new RationaleAttributes[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public String getDismissButtonText() {
        return dismissButtonText;
    }

    public String getGoToSettingsDescription() {
        return goToSettingsDescription;
    }

    public String getGoToSettingsTitle() {
        return goToSettingsTitle;
    }

    public String getGotoSettingsButtonText() {
        return gotoSettingsButtonText;
    }

    public ImageComponent getHeaderIcon() {
        return headerIcon;
    }

    /**
     * Group example: ACCESS_LOCATION gives the coarse and fine manifest strings in list order. If
     * the group flag is set but the group is null, this falls back to permissionType. With neither
     * set, the result is an empty array, never null.
     */
    public String[] getPermissionArray() {

        if (isGroupTypePermission && permissionGroupType != null) {
            ArrayList<PermissionType> permissionTypeList = PermissionGroupType.getRequestedPermissionList(permissionGroupType);
            String[] permissionArray = new String[permissionTypeList.size()];
            for (int i = 0; i < permissionTypeList.size(); i++) {
                permissionArray[i] = permissionTypeList.get(i).permission;
            }
            return permissionArray;
        } else if (permissionType != null) {
            return new String[]{permissionType.permission};
        }
        return new String[]{};
    }

    public PermissionGroupType getPermissionGroupType()
    {
        return permissionGroupType;
    }

    public PermissionType getPermissionType() {
        return permissionType;
    }

    public String getPopupType() {
        return popupType;
    }

    public String getProceedButtonText() {
        return proceedButtonText;
    }

    public RationaleWidgetKeyInfo getRationaleWidgetKeyInfo() {
        return rationaleWidgetKeyInfo;
    }

    public ImageComponent getSettingsHeaderIcon() {
        return settingsHeaderIcon;
    }

    public List<GotoSettingsStep> getStepsList() {
        return stepsList;
    }

    public String getTitle() {
        return title;
    }

    public RenderableAction getTncButtonAction() {
        return tncButtonAction;
    }

    public String getTncButtonText() {
        return tncButtonText;
    }

    public String getTrackingDescription() {
        return trackingDescription;
    }

    public boolean isGroupTypePermission() {
        return isGroupTypePermission;
    }

    public boolean isShouldShowRationaleWhenDenied() {
        return shouldShowRationaleWhenDenied;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDismissButtonText(String dismissButtonText) {
        this.dismissButtonText = dismissButtonText;
    }

    public void setGoToSettingsDescription(String goToSettingsDescription) {
        this.goToSettingsDescription = goToSettingsDescription;
    }

    public void setGoToSettingsTitle(String goToSettingsTitle) {
        this.goToSettingsTitle = goToSettingsTitle;
    }

    public void setGotoSettingsButtonText(String gotoSettingsButtonText) {
        this.gotoSettingsButtonText = gotoSettingsButtonText;
    }

    /**
     * Toggles the mode without touching either permission field, unlike the two permission setters
     * below.
     */
    public void setGroupTypePermission(boolean groupTypePermission) {
        isGroupTypePermission = groupTypePermission;
    }

    public void setHeaderIcon(ImageComponent headerIcon) {
        this.headerIcon = headerIcon;
    }

    /**
     * Also turns on group mode so getPermissionArray uses the group. A previously set
     * permissionType is kept but ignored while the flag is on.
     */
    public void setPermissionGroupType(PermissionGroupType permissionGroupType)
    {
        isGroupTypePermission = true;
        this.permissionGroupType = permissionGroupType;
    }

    /**
     * Turns off group mode. A group set earlier stays stored but is skipped by getPermissionArray,
     * which returns an empty array if this type is null.
     */
    public void setPermissionType(PermissionType permissionType) {
        isGroupTypePermission = false;
        this.permissionType = permissionType;
    }

    public void setPopupType(String popupType) {
        this.popupType = popupType;
    }

    public void setProceedButtonText(String proceedButtonText) {
        this.proceedButtonText = proceedButtonText;
    }

    public void setRationaleWidgetKeyInfo(RationaleWidgetKeyInfo rationaleWidgetKeyInfo) {
        this.rationaleWidgetKeyInfo = rationaleWidgetKeyInfo;
    }

    public void setSettingsHeaderIcon(ImageComponent settingsHeaderIcon) {
        this.settingsHeaderIcon = settingsHeaderIcon;
    }

    public void setShouldShowRationaleWhenDenied(boolean shouldShowRationaleWhenDenied) {
        this.shouldShowRationaleWhenDenied = shouldShowRationaleWhenDenied;
    }

    public void setStepsList(List<GotoSettingsStep> stepsList) {
        this.stepsList = stepsList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTncButtonAction(RenderableAction tncButtonAction) {
        this.tncButtonAction = tncButtonAction;
    }

    public void setTncButtonText(String tncButtonText) {
        this.tncButtonText = tncButtonText;
    }

    public void setTrackingDescription(String trackingDescription) {
        this.trackingDescription = trackingDescription;
    }

    public boolean isLocationPermissionFromRN() {
        return isLocationPermissionFromRN;
    }

    public void setLocationPermissionFromRN(boolean locationPermissionFromRN) {
        isLocationPermissionFromRN = locationPermissionFromRN;
    }

    /**
     * None of the fields are file descriptors, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here defines what the Parcel constructor reads. Enums are written by name() so
     * reading can use valueOf. Renaming an enum constant makes parcels written under the old name
     * read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(tncButtonText);
        dest.writeSerializable(tncButtonAction);
        dest.writeString(popupType);
        // Flags 0 for the nested parcelable; it is read back with this class's class loader.
        dest.writeParcelable(rationaleWidgetKeyInfo, 0);
        dest.writeSerializable(headerIcon);
        dest.writeSerializable(settingsHeaderIcon);
        // A null list writes a marker that readArrayList reads back as null.
        dest.writeList(stepsList);
        dest.writeInt(PERMISSION_REQUEST_CODE);
        dest.writeByte((byte) (isGroupTypePermission ? 1 : 0));
        dest.writeString(permissionType == null ? "" : permissionType.name());
        dest.writeString(permissionGroupType == null ? "" : permissionGroupType.name());
        dest.writeString(trackingDescription);
        dest.writeByte((byte) (shouldShowRationaleWhenDenied ? 1 : 0));
        dest.writeString(goToSettingsTitle);
        dest.writeString(goToSettingsDescription);
        dest.writeString(gotoSettingsButtonText);
        dest.writeString(proceedButtonText);
        dest.writeString(dismissButtonText);
        dest.writeByte((byte) (isLocationPermissionFromRN ? 1 : 0));
    }
}
