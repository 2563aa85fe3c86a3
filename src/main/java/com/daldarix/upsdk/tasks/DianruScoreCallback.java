package com.daldarix.upsdk.tasks;

import android.os.Looper;

import com.yql.dr.http.DRCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赚任务载入回调
 *
 */
class DianruScoreCallback implements DRCallback {

    final DianruScoreFetchTask scoreFetch;
    // Made in the fetch thread's run(), after Looper.prepare(): the loop this reply ends.
    final Looper looper;

    DianruScoreCallback(DianruScoreFetchTask scoreFetch) {
        this.scoreFetch = scoreFetch;
        this.looper = Looper.myLooper();
    }

    @Override
    public void callback(String result) {
        // The fetch thread's loop ends once this message is handled.
        looper.quit();
        try {
            // Clears first, so a failed parse leaves an empty or partly filled list.
            scoreFetch.repository.scoreTasks.clear();
            JSONObject tables = new JSONObject(result);
            // Ads are read from table.score, and every item is marked type 1.
            JSONObject table = tables.optJSONObject("table");
            JSONArray scoreArr = table.optJSONArray("score");
            int size = scoreArr.length();
            for (int i = 0; i < size; i++) {
                JSONObject ad = scoreArr.optJSONObject(i);
                DianruObject item = new DianruObject();
                item.setType(1);
                item.setTitle(ad.optString("title"));
                item.setCid(ad.optString("cid"));
                item.setAdid(ad.optString("adid"));
                item.setAppPkgName(ad.optString("process_name"));
                item.setRuntime(ad.optString("runtime"));
                item.setActiveNum(ad.optString("active_num"));
                item.setActiveTime(ad.optString("active_time"));
                item.setCurrentDesc(ad.optString("curr_note"));
                item.setUrl(ad.optString("url"));
                item.setDeepTaskUrl(ad.optString("android_url"));
                item.setIcon(ad.optString("icon"));
                item.setAppPkgSize(ad.optString("psize"));
                item.setDescription(ad.optString("intro"));
                item.setAdShortDesc(ad.optString("text2"));
                // score is read as a string and parsed to an int in hundredths; the builder scales
                // it by 0.01.
                item.setPoint(Integer.valueOf(ad.optString("score")));
                scoreFetch.repository.scoreTasks.add(item);
            }
            // The latch is counted down on success and on a reply it cannot read (no JSON, no
            // table score array, a score that is no number), so the waiting loader resumes.
            scoreFetch.repository.latch.countDown();
        } catch (JSONException | NullPointerException | NumberFormatException e) {
            scoreFetch.repository.latch.countDown();
        }
    }

}
