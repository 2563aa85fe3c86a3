package com.daldarix.upsdk.tasks;

import android.os.Looper;

import com.yql.dr.http.DRCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 深度任务载入回调
 *
 */
class DianruDeepCallback implements DRCallback {

    final DianruDeepFetchTask deepFetch;
    // Made in the fetch thread's run(), after Looper.prepare(): the loop this reply ends.
    final Looper looper;

    DianruDeepCallback(DianruDeepFetchTask deepFetch) {
        this.deepFetch = deepFetch;
        this.looper = Looper.myLooper();
    }

    @Override
    public void callback(String result) {
        // The fetch thread's loop ends once this message is handled.
        looper.quit();
        try {
            // Clears first, so a failed parse leaves an empty or partly filled list.
            deepFetch.repository.deepTasks.clear();
            JSONObject tables = new JSONObject(result);
            // Ads are read from deep.ads, and every item is marked type 1.
            JSONObject deep = tables.optJSONObject("deep");
            JSONArray adsArr = deep.optJSONArray("ads");
            int size = adsArr.length();
            for (int i = 0; i < size; i++) {
                JSONObject ad = adsArr.optJSONObject(i);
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
                deepFetch.repository.deepTasks.add(item);
            }
            // The latch is counted down on success and on a reply it cannot read (no JSON, no
            // deep ads array, a score that is no number), so the waiting loader resumes.
            deepFetch.repository.latch.countDown();
        } catch (JSONException | NullPointerException | NumberFormatException e) {
            deepFetch.repository.latch.countDown();
        }
    }


}
