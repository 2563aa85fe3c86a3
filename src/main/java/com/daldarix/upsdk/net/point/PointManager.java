/*
 * Polls a server for completed reward tasks and notifies the user. start creates one
 * PointRequestTask and submits it through the scheduler. scheduleRefresh, reached through the
 * PointCallback interface, queues a PointRefreshTask that after the delay increments pointCount
 * and resubmits the same request. onSuccess forwards the server text to the UPS listener and posts
 * a system notification built from its JSON.
 */
package com.daldarix.upsdk.net.point;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.daldarix.upsdk.UPS;
import com.daldarix.upsdk.UPSListener;
import com.daldarix.upsdk.utils.Logger;
import com.norlaro.android.weather.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 币管理
 * 
 *
 */
public class PointManager implements PointCallback {

    private PointRequestTask probeTask;

    private TaskScheduler scheduler;

    private Context context;

    /**
     * Counts refresh rounds: 0 after start, then one more for each PointRefreshTask run.
     */
    int pointCount = 0;

    public PointManager(TaskScheduler scheduler, Context context) {
        super();
        this.scheduler = scheduler;
        this.context = context;
    }

    /**
     * info must be a JSON object string, or JSONException is thrown after the pending intent is
     * built. A missing or empty title falls back to a default text, and the note field becomes the
     * body.
     */
    private void showNotification(String info) throws PackageManager.NameNotFoundException, JSONException {
        PackageManager manager = context.getPackageManager();
        int icon = manager.getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        CharSequence tickerText = "完成任务获取积分";

        long when = System.currentTimeMillis();


        Intent intent = new Intent(context, MainActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("ups_main_type", 3001);
        // The data URI embeds the current time, so each intent has different data; with request
        // code 0 and FLAG_UPDATE_CURRENT this gives a distinct PendingIntent instead of updating
        // the previous one.
        intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        JSONObject json = new JSONObject(info);
        CharSequence contentText = json.optString("note");

        CharSequence title = json.optString("title");
        if (TextUtils.isEmpty(title)) {
            title = "恭喜赚取奖励";
        }

        Notification notification = new Notification.Builder(context).setSmallIcon(icon).setTicker(tickerText)
                .setWhen(when).setDefaults(Notification.DEFAULT_ALL).setContentTitle(title)
                .setContentText(contentText).setContentIntent(contentIntent).build();

        // A fixed id makes each new notification replace the previous one instead of stacking.
        int notificationManId = 1000;

        if (notification != null) {
            /* 发起通知 */
            notificationManager.notify(notificationManId, notification);
        }

    }

    /**
     * Must run before updatePoints or scheduleRefresh, because probeTask is created only here.
     */
    public void start() {
        probeTask = new PointRequestTask(context, this);

        updatePoints(0);
    }

    void updatePoints(int count) {
        pointCount = count;
        scheduler.submit(probeTask);
    }

    @Override
    public void scheduleRefresh(long delay) {
        scheduler.schedule(new PointRefreshTask(this), delay);
    }

    @Override
    public void onFailure(String str) {
        Logger.debug("test", "PointCallBack failed " + Thread.currentThread());

    }

    @Override
    public void onSuccess(String str, int count) {

        UPS instance = UPS.getInstance();
        UPSListener upsListener = instance.getListener();

        // Without a registered listener, neither the listener call nor the notification happens.
        if (upsListener != null) {
            upsListener.onTaskFinished(str);
            try {
                showNotification(str);
            } catch (PackageManager.NameNotFoundException e) {
                Logger.error("test_notifi", e.toString());
            } catch (JSONException e) {
                Logger.error("test_notifi", e.toString());
            }
        }

    }
}
