/*
 * Holds a chat user's identity, account state and the set of devices registered to them, one of
 * which is tracked as primary. The full constructor creates the primary RegisteredDevice stamped
 * with the current time and puts that same instance both in the set and in primaryDevice. Later
 * calls to addDevice, removeDevice and setPrimaryDevice change the set and the primary device
 * separately. Device lookups and removals match on device id.
 */
package com.flipkart.uag.chat.model;

import com.flipkart.device.model.header.ShareCardRenderer;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class RegisteredUser implements Serializable {

    private String visitorId;
    private String accountId;
    private String phoneNumber;
    private String displayName = null;
    /**
     * RegisteredDevice as shown overrides neither equals nor hashCode, so the set compares
     * instances by identity. Two objects with the same device id both stay in it.
     */
    private Set<RegisteredDevice> devices = new HashSet<>();
    private RegisteredDevice primaryDevice;
    private boolean newUser;
    /**
     * A new user starts ACTIVE until setAccountState changes it.
     */
    private AccountState accountState = AccountState.ACTIVE;
    private long lastModifiedAt;
    private boolean isBot;

    public RegisteredUser() {
    }

    public RegisteredUser(String visitorId, String accountId, String phoneNumber, String deviceId, ShareCardRenderer deviceInfo) {
        this.visitorId = visitorId;
        this.accountId = accountId;
        this.phoneNumber = phoneNumber;
        RegisteredDevice primaryDevice = new RegisteredDevice(deviceId, System.currentTimeMillis(), deviceInfo);
        this.devices.add(primaryDevice);
        this.primaryDevice = primaryDevice;
    }

    public void addDevice(RegisteredDevice device) {
        this.devices.add(device);
    }

    public String getAccountId() {
        return accountId;
    }

    public AccountState getAccountState() {
        return accountState;
    }

    public Set<RegisteredDevice> getDevices() {
        return devices;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getLastModifiedAt() {
        return lastModifiedAt;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public RegisteredDevice getPrimaryDevice() {
        return primaryDevice;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public boolean hasDeviceWithId(String deviceId) {
        // Scans every device and calls equals on each stored device's id, so each stored device
        // needs a non-null id. A null argument simply matches nothing.
        return this.devices.stream().anyMatch(device -> device.getDeviceId().equals(deviceId));
    }

    public boolean isBot() {
        return isBot;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void removeDevice(String deviceId) {
        // Removes every device whose id matches, including duplicates. primaryDevice is not
        // touched, so it can still point at a removed device.
        this.devices.removeIf(device -> device.getDeviceId().equals(deviceId));
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountState(AccountState accountState) {
        this.accountState = accountState;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setIsBot(boolean isBot) {
        this.isBot = isBot;
    }

    public void setLastModifiedAt(long lastModifiedAt) {
        this.lastModifiedAt = lastModifiedAt;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPrimaryDevice(RegisteredDevice primaryDevice) {
        this.primaryDevice = primaryDevice;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    @Override
    public String toString() {
        // Prints the devices set through each RegisteredDevice.toString, for example
        // User:{visitorId='v1', accountId='a1', devices='[Device:{deviceId='d1'}]'}.
        return "User:{" +
                "visitorId='" + visitorId + '\'' +
                ", accountId='" + accountId + '\'' +
                ", devices='" + devices + '\'' +
                '}';
    }

    public static enum AccountState {
        ACTIVE, INACTIVE
    }
}
