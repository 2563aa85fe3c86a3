/*
 * Holds the game and ad fields of one JSON callback payload. createEntity fills them through the
 * Utils readers, so a missing or mistyped key leaves -1 for numbers and an empty string for text
 * instead of failing.
 */
package com.prisatra.sdk.gamesdk.entity;

import com.prisatra.sdk.gamesdk.Utils;

import org.json.JSONObject;

public class JsCallbackEntity {

    /**
     * 游戏id
     */
    public int gameId;
    /**
     * 游戏名
     */
    public String gameName;
    /**
     * 游戏账号ID
     */
    public String gameAccountid;
    /**
     * 游戏类型
     */
    public int gameType;
    /**
     * 广告类型
     */
    public int adType;
    /**
     * 是否向js回调
     */
    public int isjsCallback;
    /**
     * 广告编号
     */
    public int advertiserId;

    /**
     * Each field reads its own key independently, so a partial payload still yields an entity. The
     * Utils readers catch JSONException themselves, so the catch block here only sees other
     * exceptions.
     */
    public static JsCallbackEntity createEntity(JSONObject jo) {
        JsCallbackEntity entity = new JsCallbackEntity();
        try {
            // 游戏id
            entity.gameId = Utils.getIntegerValue(jo, "gameId");
            entity.gameName = Utils.getStringValue(jo, "gameName");
            // 游戏账号id
            entity.gameAccountid = Utils.getStringValue(jo, "gameAccountId");
            // 游戏类型
            entity.gameType = Utils.getIntegerValue(jo, "gameType");

            // 广告类型
            entity.adType = Utils.getIntegerValue(jo, "adType");

            // 是否向js回调
            entity.isjsCallback = Utils.getIntegerValue(jo, "isjsCallback");

            // 广告编号
            entity.advertiserId = Utils.getIntegerValue(jo, "advertiserId");


        } catch (Exception e) {

        }
        return entity;
    }

    @Override
    public String toString() {
        return "JsCallbackEntity{" +
                "gameId=" + gameId +
                ", gameName='" + gameName + '\'' +
                ", gameAccountid='" + gameAccountid + '\'' +
                ", gameType=" + gameType +
                ", adType='" + adType + '\'' +
                ", isjsCallback=" + isjsCallback +
                ", advertiserId=" + advertiserId +
                '}';
    }
}
