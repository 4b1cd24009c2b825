// Stand-in for the Google Mobile Ads SDK's internal request parameters, which no registry here
// serves: it keeps what the request builder sets; no ad network reads it, so nothing is filled.
package com.google.android.gms.ads.internal.client;

import android.os.Bundle;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdRequestParams {
    final Set<String> testDevices = new HashSet<>();
    final Set<String> keywords = new HashSet<>();
    final Map<Class<?>, Bundle> networkExtras = new HashMap<>();
    int gender = -1;
    Date birthday;
    boolean childDirected;
    boolean underAgeTag;

    public void addTestDevice(String deviceId) { testDevices.add(deviceId); }

    public void removeTestDevice(String deviceId) { testDevices.remove(deviceId); }

    public void addKeyword(String keyword) { keywords.add(keyword); }

    public void addNetworkExtras(Class<?> networkExtras, Bundle extras) { this.networkExtras.put(networkExtras, extras); }

    public void setGender(int gender) { this.gender = gender; }

    public void setBirthday(Date birthday) { this.birthday = birthday; }

    public void setChildDirected(boolean childDirected) { this.childDirected = childDirected; }

    public void setUnderAgeTag(boolean underAgeTag) { this.underAgeTag = underAgeTag; }
}
