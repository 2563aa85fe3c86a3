/*
 * Loads task lists from several ad sources and reports each result to the caller's Handler as a
 * Message. An empty result is sent as what 4000; otherwise 4001 to 4004 are used per source, with
 * the ZhuanPlatform list as obj, and 5000 for the quick-browse list. Every method is synchronized
 * on the singleton and sends its message only after its data source has returned, so calls run one
 * at a time.
 */
package com.daldarix.upsdk.tasks;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.daldarix.upsdk.net.http.HttpRequester;
import com.norlaro.android.weather.util.TextFormatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务列表载入者
 *
 */
public class TaskLoader {

    private static TaskLoader instance = null;
    /**
     * Replaced on every getInstance call; all later loads use the most recent context.
     */
    private static Context appContext;

    private TaskLoader() {

    }

    /**
     * 单例模式
     *
     * @param ctx 上下文
     * @return TaskLoader
     */
    public static synchronized TaskLoader getInstance(Context ctx) {
        appContext = ctx;
        if (instance == null) {
            instance = new TaskLoader();
        }
        return instance;
    }

    /**
     * 点乐赚赚列表载入
     *
     * @param type 101取普通列表，102取声明列表
     */
    public synchronized void loadDianjoyPlatforms(final int type, final Handler handler) {
        // A type other than 101 or 102 keeps this empty list and leads to message 4000.
        ArrayList<ZhuanPlatform> cache = new ArrayList<ZhuanPlatform>();
        if (type == 101) {
            // The normal list gets full descriptions, step ladders and a summed point total.
            cache = ZhuanPlatformBuilder.buildDianjoyPlatforms(false, TaskListLoader.getInstance(appContext).loadTasks());
        } else if (type == 102) {
            // The explain list carries task id and type instead, and leaves the total point unset.
            cache = ZhuanPlatformBuilder.buildDianjoyPlatforms(true, TaskListLoader.getInstance(appContext).loadExtraTasks());
        }
        //视图渲染
        if (cache == null || cache.isEmpty()) {
            // An empty message carries no obj, so the Handler sees only the code 4000.
            handler.sendEmptyMessage(4000);
        } else {
            Message msg = new Message();
            msg.what = 4001;
            msg.obj = cache;
            handler.sendMessage(msg);
        }
    }

    /**
     * 快速浏览列表
     *
     * @param handler handler
     */
    public synchronized void fetchTaskList(final Handler handler) {
        // The message always goes out with what 5000. obj is null for an empty reply, a nonzero
        // code, unparsable JSON or no data array, and an empty list when data is an empty array.
        Message msgTask = new Message();
        msgTask.what = 5000;
        //同步请求任务列表
        String result = HttpRequester.get("http://api.sdk-backend.example/ad/tasklist");
        ArrayList<TaskItem> taskList = new ArrayList<TaskItem>();
        if (!TextFormatUtil.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                // optInt reads a missing code as 0, so a reply without a code is parsed as a
                // success.
                if (0 == json.optInt("code")) {
                    JSONArray data = json.getJSONArray("data");
                    int size = data.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject item = data.optJSONObject(i);
                        TaskItem task = new TaskItem();
                        task.setTitle(item.optString("title"));
                        task.setDescription(item.optString("desc"));
                        task.setIconUrl(item.optString("icon"));
                        // optDouble yields NaN when price is absent or not a number.
                        task.setPoint(item.optDouble("price"));
                        task.setUrl(item.optString("url"));
                        taskList.add(task);
                    }
                } else {
                    taskList = null;
                }
            } catch (JSONException e) {
                taskList = null;
            }
        } else {
            taskList = null;
        }
        msgTask.obj = taskList;
        //视图渲染
        handler.sendMessage(msgTask);
    }

    /**
     * 有米列表载入
     *
     * @param type 101取普通列表，102取声明列表
     */
    public synchronized void loadYoumiPlatforms(final int type, final Handler handler) {
        // Same contract as loadDianjoyPlatforms, but success is reported as 4002.
        ArrayList<ZhuanPlatform> cache = new ArrayList<ZhuanPlatform>();
        if (type == 101) {
            // Built with explainMode false, so only entries whose ad task status is 1 are kept.
            cache = ZhuanPlatformBuilder.buildYoumiPlatforms(false, TaskHost.getInstance(appContext).loadTasks());
        } else if (type == 102) {
            // Explain mode keeps only entries with an extra task in status 1.
            cache = ZhuanPlatformBuilder.buildYoumiPlatforms(true, TaskHost.getInstance(appContext).loadExtraTasks());
        }
        //视图渲染
        if (cache == null || cache.isEmpty()) {
            handler.sendEmptyMessage(4000);
        } else {
            Message msg = new Message();
            msg.what = 4002;
            msg.obj = cache;
            handler.sendMessage(msg);
        }
    }

    /**
     * Dow列表载入
     *
     * @param type 101取普通任务列表，102取回流任务列表
     */
    public synchronized void loadDowPlatforms(final int type, final Handler handler) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        if (type == 101) {
            // Waits at most about 3 seconds inside the repository, returning the previous or empty
            // list on timeout.
            list = DowAdRepository.getInstance(appContext).loadNormalAds();
        } else if (type == 102) {
            list = DowAdRepository.getInstance(appContext).loadReopenAds();
        }
        // Only DOW entries marked executable survive the build, so a non-empty list can still end
        // as 4000.
        ArrayList<ZhuanPlatform> cache = ZhuanPlatformBuilder.buildDowPlatforms(appContext, list);
        //视图渲染
        if (cache == null || cache.isEmpty()) {
            handler.sendEmptyMessage(4000);
        } else {
            Message msg = new Message();
            msg.what = 4003;
            msg.obj = cache;
            handler.sendMessage(msg);
        }
    }

    /**
     * 点入列表载入
     *
     * @param type 101取普通任务列表，102取深度任务列表
     */
    public synchronized void loadDianruPlatforms(final int type, final Handler handler) {
        ArrayList<DianruObject> data = new ArrayList<DianruObject>();
        if (type == 101) {
            // Blocks with no time limit until the Dianru callback counts down the latch.
            data = DianruTaskRepository.getInstance(appContext).loadScoreTasks();
        } else if (type == 102) {
            data = DianruTaskRepository.getInstance(appContext).loadDeepTasks();
        }
        // Every fetched entry becomes one platform, so 4000 here means the fetch produced no
        // entries.
        ArrayList<ZhuanPlatform> cache = ZhuanPlatformBuilder.buildDianruPlatforms(data);
        //视图渲染
        if (cache == null || cache.isEmpty()) {
            handler.sendEmptyMessage(4000);
        } else {
            Message msg = new Message();
            msg.what = 4004;
            msg.obj = cache;
            handler.sendMessage(msg);
        }
    }
}
