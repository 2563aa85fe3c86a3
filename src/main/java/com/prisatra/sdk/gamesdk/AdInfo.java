/*
 * Holds one app's advertiser number, app name and id, and the ids of its ad slots, and turns them
 * into a single pipe-separated line and back. createStringFromObject writes ten fields in a fixed
 * order and createAdInfoFromString reads them back by position in that same order, so both must
 * change together. Parsing returns null rather than throwing when the line does not split into
 * exactly ten tokens or its first token is not an integer.
 */
package com.prisatra.sdk.gamesdk;

import android.text.TextUtils;

import java.util.StringTokenizer;

public class AdInfo {



    /**
     * The only non-string field; it leads the string form and must parse as an int there, so a
     * line starting with anything else is rejected as a whole.
     */
    private int advertiserId;
    private String appName;
    private String appId;
    private String rewardVideoHorizontalId;
    private String rewardVideoVerticalId;
    private String fullVideoHorizontalId;
    private String fullVideoVerticalId;
    private String nativebannerId;
    private String interId;
    private String loadingNativeId;
    /**
     * Only setAppKey fills this; an object from createAdInfoFromString always has it null.
     */
    private String appKey;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }


    public int getAdvertiserId() {
        return advertiserId;
    }

    public void setAdvertiserId(int advertiserId) {
        this.advertiserId = advertiserId;
    }

    public void setRewardVideoHorizontalId(String rewardVideoHorizontalId) {
        this.rewardVideoHorizontalId = rewardVideoHorizontalId;
    }

    public String getRewardVideoHorizontalId() {
        return rewardVideoHorizontalId;
    }

    public void setRewardVideoVerticalId(String rewardVideoVerticalId) {
        this.rewardVideoVerticalId = rewardVideoVerticalId;
    }

    public String getRewardVideoVerticalId() {
        return rewardVideoVerticalId;
    }

    public void setFullVideoHorizontalId(String fullVideoHorizontalId) {
        this.fullVideoHorizontalId = fullVideoHorizontalId;
    }

    public String getFullVideoHorizontalId() {
        return fullVideoHorizontalId;
    }

    public void setFullVideoVerticalId(String fullVideoVerticalId) {
        this.fullVideoVerticalId = fullVideoVerticalId;
    }

    public String getFullVideoVerticalId() {
        return fullVideoVerticalId;
    }

    public void setNativebannerId(String nativebannerId) {
        this.nativebannerId = nativebannerId;
    }

    public String getNativebannerId() {
        return nativebannerId;
    }

    public void setInterId(String interId) {
        this.interId = interId;
    }

    public String getInterId() {
        return interId;
    }

    public void setLoadingNativeId(String loadingNativeId) {
        this.loadingNativeId = loadingNativeId;
    }

    public String getLoadingNativeId() {
        return loadingNativeId;
    }

    /**
     * Joins ten fields with "|" in the exact order createAdInfoFromString reads them, so any
     * reorder must change both methods. appKey is not written and is lost on a round trip. A null
     * field is written as the text "null", which createAdInfoFromString reads back as unset.
     */
    public static String createStringFromObject(AdInfo adInfo) {
        return adInfo.getAdvertiserId() + "|" + adInfo.appName + "|" + adInfo.appId
                + "|" + adInfo.rewardVideoHorizontalId + "|" + adInfo.rewardVideoVerticalId
                + "|" + adInfo.fullVideoHorizontalId + "|" + adInfo.fullVideoVerticalId
                + "|" + adInfo.nativebannerId + "|" + adInfo.interId + "|" + adInfo.loadingNativeId;
    }

    /** A field read back is set unless it is empty or the text "null" that a null field is written as. */
    private static boolean isSet(String field) {
        return !TextUtils.isEmpty(field) && !"null".equals(field);
    }

    /**
     * Splits the line on "|" and fills a new object by position, but only when there are exactly
     * ten tokens. For "3|Game|a1|null|null|null|null|null|null|null" it returns advertiserId 3,
     * appName "Game", appId "a1" and every slot id null.
     */
    public static AdInfo createAdInfoFromString(String needParseString) {
        // StringTokenizer never returns empty tokens, so "3||a1|..." collapses the gap and gives
        // nine tokens, and a value containing "|" gives more than ten; both make the method return
        // null.
        StringTokenizer stringTokenizer = new StringTokenizer(needParseString, "|");
        try {
            if (stringTokenizer.countTokens() == 10) {
                AdInfo adInfo = new AdInfo();

                // parseInt throws NumberFormatException for non-numeric text or text outside the
                // int range, and the catch below turns that into a null result.
                adInfo.setAdvertiserId(Integer.parseInt(stringTokenizer.nextToken()));
                String appName = stringTokenizer.nextToken();
                // Leaving the setter uncalled keeps the field at its default null, so a field that
                // was null before writing reads back as null.
                if (isSet(appName)) {
                    adInfo.setAppName(appName);
                }
                String appId = stringTokenizer.nextToken();
                if (isSet(appId)) {
                    adInfo.setAppId(appId);
                }

                String rewardVideoHorizontalId = stringTokenizer.nextToken();
                if (isSet(rewardVideoHorizontalId)) {
                    adInfo.setRewardVideoHorizontalId(rewardVideoHorizontalId);
                }
                String rewardVideoVerticalId = stringTokenizer.nextToken();
                if (isSet(rewardVideoVerticalId)) {
                    adInfo.setRewardVideoVerticalId(rewardVideoVerticalId);
                }

                String fullVideoHorizontalId = stringTokenizer.nextToken();
                if (isSet(fullVideoHorizontalId)) {
                    adInfo.setFullVideoHorizontalId(fullVideoHorizontalId);
                }

                String fullVideoVerticalId = stringTokenizer.nextToken();
                if (isSet(fullVideoVerticalId)) {
                    adInfo.setFullVideoVerticalId(fullVideoVerticalId);
                }

                String nativebannerId = stringTokenizer.nextToken();
                if (isSet(nativebannerId)) {
                    adInfo.setNativebannerId(nativebannerId);
                }
                String interId = stringTokenizer.nextToken();
                if (isSet(interId)) {
                    adInfo.setInterId(interId);
                }
                String loadingNativeId = stringTokenizer.nextToken();
                if (isSet(loadingNativeId)) {
                    adInfo.setLoadingNativeId(loadingNativeId);
                }

                return adInfo;
            }
        } catch (Exception e) {
            // Any exception during parsing yields null, so callers must null-check the result
            // instead of catching.
            return null;
        }
        // Reached when the token count is not ten.
        return null;
    }

    @Override
    public String toString() {
        // Debug text only: it adds appKey and quotes the strings, so createAdInfoFromString cannot
        // parse it back.
        return "AdInfo{" +
                "advertiserId=" + advertiserId +
                ", appName='" + appName + '\'' +
                ", appId='" + appId + '\'' +
                ", rewardVideoHorizontalId='" + rewardVideoHorizontalId + '\'' +
                ", rewardVideoVerticalId='" + rewardVideoVerticalId + '\'' +
                ", fullVideoHorizontalId='" + fullVideoHorizontalId + '\'' +
                ", fullVideoVerticalId='" + fullVideoVerticalId + '\'' +
                ", nativebannerId='" + nativebannerId + '\'' +
                ", interId='" + interId + '\'' +
                ", loadingNativeId='" + loadingNativeId + '\'' +
                ", appKey='" + appKey + '\'' +
                '}';
    }
}
