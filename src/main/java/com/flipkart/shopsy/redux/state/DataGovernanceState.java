/*
 * Carries tracking context for the current page: impression and navigation objects, page name and
 * type, channel, finding method, search session id and a free-form meta map. It can be built empty
 * and filled through setters, or built all at once through the full constructor, which copy
 * reuses. It is parcelled in a fixed field order, with the meta map going through Java
 * serialization. copy shares every referenced object with the original. equals and hashCode use
 * the same eight fields.
 */
package com.flipkart.shopsy.redux.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.NavigationContext;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

public class DataGovernanceState implements Parcelable {
    private ImpressionInfo currentImpressionInfo;
    private NavigationContext navigationContext;
    private String currentPageName;
    private String currentPageType;
    private String channelId;
    private String findingMethod;
    private String searchSessionId;
    /**
     * The map is parcelled by serialization. Its concrete class must implement Serializable, or
     * the cast in writeToParcel throws, and its values must serialize too.
     */
    private Map<String,Object> meta;

    public DataGovernanceState() {
    }

    /**
     * Stores the given references as they are. The meta map is not copied, so later changes made
     * by the caller to that map show through.
     */
    public DataGovernanceState(
            ImpressionInfo currentImpressionInfo,
            NavigationContext navigationContext,
            String currentPageName,
            String currentPageType,
            String channelId,
            String findingMethod,
            String searchSessionId,
            Map<String, Object> meta) {
        this.currentImpressionInfo = currentImpressionInfo;
        this.navigationContext = navigationContext;
        this.currentPageName = currentPageName;
        this.currentPageType = currentPageType;
        this.channelId = channelId;
        this.findingMethod = findingMethod;
        this.searchSessionId = searchSessionId;
        this.meta = meta;
    }

    /**
     * Reads mirror writeToParcel: two parcelables, five strings, then the serialized map.
     */
    protected DataGovernanceState(Parcel in) {
        currentImpressionInfo = in.readParcelable(ImpressionInfo.class.getClassLoader());
        navigationContext = in.readParcelable(NavigationContext.class.getClassLoader());
        currentPageName = in.readString();
        currentPageType = in.readString();
        channelId = in.readString();
        findingMethod=in.readString();
        searchSessionId = in.readString();
        // An unchecked cast. A map written as null comes back as null, and a non-null value is
        // trusted to be a Map.
        meta = (Map<String, Object>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(currentImpressionInfo, 0);
        dest.writeParcelable(navigationContext, 0);
        dest.writeString(currentPageName);
        dest.writeString(currentPageType);
        dest.writeString(channelId);
        dest.writeString(findingMethod);
        dest.writeString(searchSessionId);
        // A null map passes the cast and is written as null.
        dest.writeSerializable((Serializable) meta);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DataGovernanceState> CREATOR = new Creator<DataGovernanceState>() {
        @Override
        public DataGovernanceState createFromParcel(Parcel in) {
            return new DataGovernanceState(in);
        }

        @Override
        public DataGovernanceState[] newArray(int size) {
            return new DataGovernanceState[size];
        }
    };

    /**
     * Builds a new holder around the same objects. Changing the meta map through either instance's
     * getMeta changes it for both, while a setter call on one leaves the other alone.
     */
    public DataGovernanceState copy() {
        return new DataGovernanceState(
                this.currentImpressionInfo,
                this.navigationContext,
                this.currentPageName,
                this.currentPageType,
                this.channelId,
                this.findingMethod,
                this.searchSessionId,
                this.meta);

    }

    public String getChannelId() {
        return channelId;
    }

    public ImpressionInfo getCurrentImpressionInfo() {
        return currentImpressionInfo;
    }

    public String getCurrentPageName() {
        return currentPageName;
    }

    public String getCurrentPageType() {
        return currentPageType;
    }

    public String getFindingMethod() {
        return findingMethod;
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, Object> getMeta() {
        return meta;
    }

    public NavigationContext getNavigationContext() {
        return navigationContext;
    }

    public String getSearchSessionId() {
        return searchSessionId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCurrentImpressionInfo(ImpressionInfo currentImpressionInfo) {
        this.currentImpressionInfo = currentImpressionInfo;
    }

    public void setCurrentPageName(String currentPageName) {
        this.currentPageName = currentPageName;
    }

    public void setCurrentPageType(String currentPageType) {
        this.currentPageType = currentPageType;
    }

    public void setFindingMethod(String findingMethod) {
        this.findingMethod = findingMethod;
    }

    public void setMeta(Map<String, Object> meta) {
        this.meta = meta;
    }

    public void setNavigationContext(NavigationContext navigationContext) {
        this.navigationContext = navigationContext;
    }

    public void setSearchSessionId(String searchSessionId) {
        this.searchSessionId = searchSessionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DataGovernanceState)) {
            return false;
        }
        DataGovernanceState that = (DataGovernanceState) o;
        // All eight fields must match. meta is compared by Map.equals, so two different maps with
        // the same entries count as equal.
        return !(
                !Objects.equals(getCurrentImpressionInfo(), that.getCurrentImpressionInfo()) ||
                        !Objects.equals(getNavigationContext(), that.getNavigationContext()) ||
                        !Objects.equals(getCurrentPageName(), that.getCurrentPageName()) ||
                        !Objects.equals(getCurrentPageType(), that.getCurrentPageType()) ||
                        !Objects.equals(getChannelId(), that.getChannelId()) ||
                        !Objects.equals(getFindingMethod(), that.getFindingMethod()) ||
                        !Objects.equals(getMeta(), that.getMeta()) ||
                        !Objects.equals(getSearchSessionId(), that.getSearchSessionId()));
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal states hash alike. The
        // differing field order only changes the hash value.
        return Objects.hash(
                getCurrentImpressionInfo(),
                getNavigationContext(),
                getCurrentPageName(),
                getCurrentPageType(),
                getChannelId(),
                getFindingMethod(),
                getSearchSessionId(),
                getMeta()
        );
    }
}
