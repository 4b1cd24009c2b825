/*
 * Holds a ContextInfo and the list of DG events pending for it, under the Gson field names "nc"
 * and "e" in the JSON that DGEventsController sends. Only the ContextInfo goes into a Parcel, so
 * an unparcelled context starts with no events. DGEventsController.flushEvents calls
 * createShallowCopy to hand the current list to a copy before giving this object a new list.
 * Equality and hashing look only at the ContextInfo.
 */
package com.flipkart.shopsy.datagovernance;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

import java.util.ArrayList;

public class NavigationContext implements Cloneable, Parcelable {

    public NavigationContext() {
        this.contextInfo = new ContextInfo();
    }

    public NavigationContext(Parcel in) {
        contextInfo = (ContextInfo) in.readParcelable(ContextInfo.class.getClassLoader());
    }

    public static final Creator<NavigationContext> CREATOR = new Creator<NavigationContext>() {
        @Override
        public NavigationContext createFromParcel(Parcel in) {
            return new NavigationContext(in);
        }

        @Override
        public NavigationContext[] newArray(int size) {
            return new NavigationContext[size];
        }
    };

    /**
     * The copy gets a cloned ContextInfo, or the same one if cloning fails, plus the very same
     * events list object rather than a copy of it. Source and copy share that list until the
     * caller gives the source a new one.
     */
    static NavigationContext createShallowCopy(NavigationContext navigationContext) {
        NavigationContext navigationContextCopy;
        try {
            navigationContextCopy = navigationContext.clone();
        } catch (CloneNotSupportedException ce) {
            navigationContextCopy = new NavigationContext();
            navigationContextCopy.setContextInfo(navigationContext.getContextInfo());
        }
        navigationContextCopy.setEvents(navigationContext.getEvents() != null ? navigationContext.getEvents() : new ArrayList<DGEvent>());

        return navigationContextCopy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NavigationContext)) return false;

        NavigationContext that = (NavigationContext) o;

        ContextInfo contextInfo = getContextInfo();
        ContextInfo otherContextInfo = that.getContextInfo();

        return (contextInfo == otherContextInfo) || (contextInfo != null && contextInfo.equals(otherContextInfo));
    }

    public ContextInfo getContextInfo() {
        return contextInfo;
    }

    public void setContextInfo(ContextInfo contextInfo) {
        this.contextInfo = contextInfo;
    }

    public void setEvents(ArrayList<DGEvent> events) {
        this.events = events;
    }

    /**
     * Creates the list on first use; the lock on DGEventsController.class makes the null check and
     * the creation happen as one step.
     */
    public ArrayList<DGEvent> getEvents() {
        synchronized (DGEventsController.class) {
            if (this.events == null) {
                this.events = new ArrayList<>();
            }
            return this.events;
        }
    }

    @SerializedName("nc")
    private ContextInfo contextInfo;

    /**
     * Volatile so that a list swapped in by setEvents on one thread is seen by readers on others.
     */
    @SerializedName("e")
    private volatile ArrayList<com.flipkart.shopsy.datagovernance.events.DGEvent> events;

    @Override
    public int hashCode() {
        return getContextInfo().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(contextInfo, flags);
    }

    @Override
    public NavigationContext clone() throws CloneNotSupportedException {
        NavigationContext navigationContext = new NavigationContext();
        navigationContext.setContextInfo(this.contextInfo != null ? this.contextInfo.clone() : null);
        return navigationContext;
    }
}
