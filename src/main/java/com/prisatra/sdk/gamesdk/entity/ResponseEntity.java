/*
 * Parses server responses into ResponseEntity objects and, as a side effect of createEntity,
 * stores the ad configuration they carry. createVerifyEntity reads only code and data.
 * createEntity reads the game fields under data, sets the global Constants.TOKEN, and writes
 * close-game ads, game-center ads and the adInfoes list to Store. An exception escaping a section
 * ends parsing, and the entity comes back with the fields set before that point.
 */
package com.prisatra.sdk.gamesdk.entity;

import android.content.Context;
import android.util.Log;

import com.prisatra.sdk.gamesdk.AGSLog;
import com.prisatra.sdk.gamesdk.Constants;
import com.prisatra.sdk.gamesdk.Store;
import com.prisatra.sdk.gamesdk.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseEntity {

    /**
     * 广告来源
     */
    public int adSource;
    /**
     * 广告链接
     */
    public String adUrl;

    public int getAdSource() {
        return adSource;
    }

    public void setAdSource(int adSource) {
        this.adSource = adSource;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    /**
     * 状态码
     */
    public int code = -1;

    /**
     * 广告编号
     */
    public int advertiserId;

    /**
     * 游戏id
     */
    public int gameId;

    /**
     * 游戏类型
     */
    public int gameType;

    /**
     * 游戏链接
     */
    public String gameUrl;

    /**
     * 游戏名
     */
    public String gameName;

    /**
     * 服务器返回的data数据
     */
    public String data;

    /**
     * token
     */
    public String token;

    /**
     * 判断游戏是否支持显示广告
     */
    public int isBack;

    /**
     * 解析返回的code和data
     */
    public static ResponseEntity createVerifyEntity(JSONObject jo) {
        // Both fields come from the Utils readers, so a missing code leaves -1 and a missing data
        // leaves an empty string.
        ResponseEntity entity = new ResponseEntity();
        try {
            entity.code = Utils.getIntegerValue(jo, "code");
            entity.data = Utils.getStringValue(jo, "data");
        } catch (Exception e) {
        }
        return entity;
    }

    /***
     * 解析接口返回的json
     */
    public static ResponseEntity createEntity(Context context, JSONObject jo) {
        ResponseEntity entity = new ResponseEntity();
        JSONObject jsobj;
        try {
            entity.code = Utils.getIntegerValue(jo, "code");
            // code is read before this check. When data is present but not a JSON object,
            // getJSONObject throws to the outer catch and the entity carries only code.
            if (jo.has("data")) {
                jsobj = jo.getJSONObject("data");

                entity.advertiserId = Utils.getIntegerValue(jsobj, "code");
                //广告id advertiserId
                entity.advertiserId = Utils.getIntegerValue(jsobj, "advertiserId");
                // gameId
                entity.gameId = Utils.getIntegerValue(jsobj, "gameId");
                // gameType
                entity.gameType = Utils.getIntegerValue(jsobj, "gameType");
                // 游戏地址
                entity.gameUrl = Utils.getStringValue(jsobj, "gameUrl");
                // 游戏名称
                entity.gameName = Utils.getStringValue(jsobj, "gameName");
                //token
                entity.token = Utils.getStringValue(jsobj, "token");
                // The token is also written to the static Constants.TOKEN, so each parse that has
                // data overwrites it; a missing key sets it to an empty string.
                Constants.TOKEN = Utils.getStringValue(jsobj, "token");
                //判断游戏是否支持显示广告
                entity.isBack = Utils.getIntegerValue(jsobj, "isBack");
                //判断是否存在关闭页面 广告数据
                if (jsobj.has("closeGameAdInfoes")) {
                    JSONObject jsobjad = new JSONObject();
                    try {
                        // Accepts an object or an array; for an array only the first element is
                        // used. An empty array leaves no ad source (-1).
                        jsobjad = jsobj.getJSONObject("closeGameAdInfoes");
                    } catch (Exception e) {
                        // 不是对象时取数组的第一项
                        AGSLog.e("closeGameAdInfoes 抛异常");
                        // If the value is neither an object nor an array, or its first element is
                        // not an object, the exception leaves this catch block for the outer
                        // handler, skipping the game-center and adInfoes sections.
                        JSONArray js = jsobj.getJSONArray("closeGameAdInfoes");
                        if (js.length() > 0) {
                            jsobjad = new JSONObject(js.get(0).toString());
                        }
                    }

                    //缓存广告数据
                    // 广告来源
                    entity.adSource = Utils.getIntegerValue(jsobjad, "adSource");
                    // 0 clears the cached close-game ad data, 1 and 2 store the whole ad object as
                    // text, and any other value, including -1, leaves the previous cache in place.
                    switch (entity.adSource) {
                        case 0:
                            Store.saveAdInfos(context, "");
                            break;
                        case 1:  //自有广告  广告物料数据
                            Store.saveAdInfos(context, jsobjad.toString());
                            break;

                        case 2: //第三方广告
                            Store.saveAdInfos(context, jsobjad.toString());
                            break;

                    }
                    // The source is saved for every outcome, so -1 can be stored while older ad
                    // data stays cached.
                    Store.saveAdSource(context, entity.adSource);

                }

                // 游戏中心广告数据
                if (jsobj.has("closeGameCenterAdInfoes")) {
                    // Same object-or-first-array-element handling as closeGameAdInfoes, written to
                    // the game-center keys in Store instead.
                    JSONObject jsobjad = new JSONObject();
                    try {
                        jsobjad = jsobj.getJSONObject("closeGameCenterAdInfoes");
                    } catch (Exception e) {
                        // 不是对象时取数组的第一项
                        AGSLog.e("closeGameCenterAdInfoes 抛异常");
                        JSONArray js = jsobj.getJSONArray("closeGameCenterAdInfoes");
                        if (js.length() > 0) {
                            jsobjad = new JSONObject(js.get(0).toString());
                        }
                    }

                    //缓存广告数据
                    // 广告来源
                    int adSource = Utils.getIntegerValue(jsobjad, "adSource");
                    // Same mapping as above: 0 clears, 1 or 2 caches the object text, other values
                    // keep the old data while the source is still saved below.
                    switch (adSource) {
                        case 0:
                            Store.saveGameCenterAdInfos(context, "");
                            break;
                        case 1:  //自有广告  广告物料数据
                            Store.saveGameCenterAdInfos(context, jsobjad.toString());
                            break;

                        case 2: //第三方广告
                            Store.saveGameCenterAdInfos(context, jsobjad.toString());
                            break;

                    }
                    Store.saveGameCenterAdSource(context, adSource);

                }


                // 获取adInfoes字段
                if (jsobj.has("adInfoes")) {
                    JSONArray adInfoes = new JSONArray();
                    try {

                        // adInfoes must be an array, and it is kept both in Constants.adInfoes and
                        // in Store. Unlike the sections above, a failure here is caught and logged
                        // locally, so it cannot discard fields already parsed.
                        adInfoes = jsobj.getJSONArray("adInfoes");
                        Constants.adInfoes = adInfoes.toString();
                        Store.saveChooseAdInfos(context, adInfoes.toString());

                    } catch (Exception e) {
                        AGSLog.e("adInfoes 抛异常");
                        Log.i("openAd", e.getMessage() + "---->Exception");
                    }
                }

            }
        } catch (Exception e) {

        }
        // Exceptions from any section are swallowed, so callers get an entity rather than an
        // exception and must check code and fields for their defaults.
        return entity;
    }

    @Override
    public String toString() {
        return "ResponseEntity{" +
                "code=" + code +
                ", advertiserId=" + advertiserId +
                ", gameId=" + gameId +
                ", gameType=" + gameType +
                ", gameUrl='" + gameUrl + '\'' +
                ", gameName='" + gameName + '\'' +
                ", token='" + token + '\'' +
                ", isBack=" + isBack +
                '}';
    }
}
