/*
 * Holds one client's configuration: the ids, secret and host strings, and a list of AdInfo entries
 * that grows with each setAdInfoList call.
 */
package com.prisatra.sdk.gamesdk;

import java.util.ArrayList;
import java.util.List;

public class GameAdInfo {

    private String clientId;
    private String appId;
    /**
     * Stored as url but read and written only through setHost and getHost.
     */
    private String url;
    private String clientSecret;
    private List<AdInfo> infoArrayList = new ArrayList<>();

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setHost(String host) {
        this.url = host;
    }

    public String getHost() {
        return url;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    /**
     * Appends rather than replaces, so two calls with lists of 2 and 3 items leave 5 entries. A
     * null argument makes addAll throw.
     */
    public void setAdInfoList(List<AdInfo> adInfoList) {
        if (infoArrayList == null) {
            infoArrayList = new ArrayList<>();
        }
        infoArrayList.addAll(adInfoList);
    }

    /**
     * Returns the backing list itself, so changes made by the caller show up here.
     */
    public List<AdInfo> getAdInfoList() {
        return infoArrayList;
    }

    @Override
    public String toString() {
        return "GameAdInfo{" +
                "clientId='" + clientId + '\'' +
                ", appId='" + appId + '\'' +
                ", url='" + url + '\'' +
                ", clientSecret='" + clientSecret + '\'' +
                ", infoArrayList=" + infoArrayList +
                '}';
    }
}
