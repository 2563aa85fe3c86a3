/*
 * Converts raw task data from four ad sources into ZhuanPlatform view objects. Each builder
 * returns a new list, which is empty when the input is empty, and maps the source fields onto the
 * shared setters. Point values are converted to display units: DOW uses a stored ratio, and the
 * other sources divide hundredths by 100. Some builders also drop entries by status, and
 * dedupeByPkgName keeps one platform per package name.
 */
package com.daldarix.upsdk.tasks;

import android.content.Context;

import com.daldarix.upsdk.rice.os.df.AppExtraTaskObject;
import com.daldarix.upsdk.rice.os.df.AppExtraTaskObjectList;
import com.daldarix.upsdk.rice.os.df.AppSummaryObject;
import com.daldarix.upsdk.rice.os.df.AppSummaryObjectList;
import com.daldarix.upsdk.utils.Logger;
import com.norlaro.android.weather.tasks.DianjoyObject;
import com.norlaro.android.weather.tasks.DowTaskObject;
import com.norlaro.android.weather.util.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赚赚列表的VO构建器
 *
 */
public class ZhuanPlatformBuilder {

    /**
     * 构建列表型对象
     */
    public static ArrayList<ZhuanPlatform> buildDowPlatforms(Context appContext, List<Map<String, Object>> data) {
        ArrayList<ZhuanPlatform> cache = new ArrayList<ZhuanPlatform>();
        // Returns early with a new empty list, so the preferences are not read for an empty input.
        int size = data.size();
        if (size == 0) {
            return cache;
        }
        // The DOW multiplier comes from preferences, defaulting to 1.0; e.g. a ratio of 1.5 turns
        // an ad point of 40 into 60, and each step's number is scaled the same way.
        double adRatio = Double.valueOf(PrefsStore.getString(appContext, "ups_wallratio_domob", "1.0"));
        for (int i = 0; i < size; i++) {
            Map<String, Object> item = data.get(i);
            ZhuanPlatform accu = new ZhuanPlatform();
            accu.setmTaskType(ZhuanPlatform.TASK_TYPE.DOW);
            DowTaskObject dow = new DowTaskObject();
            // Only the task id is copied into the DowTaskObject; the other DOW fields go straight
            // onto the platform.
            dow.setTask_id(Integer.valueOf(item.get("id").toString()));
            accu.setmDowTaskObject(dow);
            accu.setIconUrl(item.get("logo").toString());
            accu.setAdShortDesc(item.get("brife_desc").toString());
            accu.setAppPkgName(item.get("pack_name").toString());
            accu.setDescription(item.get("description").toString());
            accu.setAppName(item.get("name").toString());
            accu.setAppPkgSize(item.get("size").toString());
            accu.setSetupTips(item.get("setup_tips").toString());
            accu.setDetailUrl(item.get("thumbnail").toString());
            accu.setPoint(Double.valueOf(item.get("point").toString()) * adRatio);
            // task_index is the zero-based position of the current step in the tasks array; an
            // index outside the array leaves the current point and description unset.
            int currentIndex = Integer.valueOf(item.get("task_index").toString());
            boolean executable = Boolean.valueOf(item.get("executable").toString());
            try {
                JSONArray tasksArr = new JSONArray(item.get("tasks").toString());
                int tasksSize = tasksArr.length();
                ArrayList<ZhuanTaskExtend> list = new ArrayList<ZhuanTaskExtend>();
                for (int j = 0; j < tasksSize; j++) {
                    JSONObject taskItem = tasksArr.optJSONObject(j);
                    ZhuanTaskExtend taskExtend = new ZhuanTaskExtend();
                    String desc = taskItem.optString("desc");
                    double point = taskItem.optDouble("number") * adRatio;
                    taskExtend.setTask_desc(desc);
                    taskExtend.setTask_point(point);
                    if (currentIndex == j) {
                        accu.setCurrentPoint(point);
                        accu.setCurrentDesc(taskItem.optString("desc"));
                    }
                    list.add(taskExtend);
                }
                accu.setList(list);
                // Non-executable ads are built but not added; an ad whose tasks string is not a
                // JSON array is skipped too, since the add sits inside the try.
                if (executable) {
                    cache.add(accu);
                }
            } catch (JSONException ex) {
                Logger.log("test_dow", ex.toString());
            }
        }
        return cache;
    }

    /**
     * 构建列表型对象
     */
    public static ArrayList<ZhuanPlatform> buildDianruPlatforms(ArrayList<DianruObject> data) {
        ArrayList<ZhuanPlatform> cache = new ArrayList<ZhuanPlatform>();
        int size = data.size();
        if (size == 0) {
            return cache;
        }
        for (int i = 0; i < size; i++) {
            ZhuanPlatform dianru = new ZhuanPlatform();
            DianruObject item = data.get(i);
            dianru.setmTaskType(ZhuanPlatform.TASK_TYPE.DIANRU);
            dianru.setmDianruObject(item);
            dianru.setIconUrl(item.getIcon());
            dianru.setAdShortDesc(item.getAdShortDesc());
            dianru.setAppPkgName(item.getAppPkgName());
            dianru.setDescription(item.getDescription());
            dianru.setAppName(item.getTitle());
            dianru.setAppPkgSize(item.getAppPkgSize());
            // Setup tips reuse the short description.
            dianru.setSetupTips(item.getAdShortDesc());
            // Scores are in hundredths: a score of 250 gives 2.5, and the current point equals the
            // total since no step list is built.
            dianru.setPoint(item.getPoint() * 0.01);

            dianru.setCurrentDesc(item.getCurrentDesc());
            dianru.setCurrentPoint(item.getPoint() * 0.01);
            cache.add(dianru);
        }
        return cache;
    }

    /**
     * 构建列表型分发对象
     */
    public static ArrayList<ZhuanPlatform> buildYoumiPlatforms(boolean explainMode, AppSummaryObjectList data) {
        ArrayList<ZhuanPlatform> cache = new ArrayList<ZhuanPlatform>();
        int size = data.size();
        if (size == 0) {
            return cache;
        }
        for (int i = 0; i < size; i++) {
            boolean hasStartUp = false;
            // Summed in hundredths across the base points and every extra task, then divided once
            // at the end.
            int targetPoint = 0;
            ArrayList<ZhuanTaskExtend> list = new ArrayList<ZhuanTaskExtend>();
            ZhuanPlatform youmi = new ZhuanPlatform();
            AppSummaryObject item = data.get(i);
            youmi.setmTaskType(ZhuanPlatform.TASK_TYPE.YOUMI);
            youmi.setmYoumiTask(item);

            youmi.setIconUrl(item.getIconUrl());
            youmi.setAdShortDesc(item.getAdSlogan());
            youmi.setAppPkgName(item.getPackageName());

            youmi.setAppName(item.getAppName());
            youmi.setAppPkgSize(item.getAppSize());
            youmi.setSetupTips(item.getTaskSteps());
            youmi.setDetailUrl(item.getIconUrl());

            targetPoint += item.getPoints();
            // The base points are the current step until an extra task in status 1 overrides it;
            // when several are in status 1, the last one wins.
            youmi.setCurrentPoint(item.getPoints() / 100.0d);
            youmi.setCurrentDesc(item.getTaskSteps());

            //累加额外任务积分，进行中的任务作为当前任务
            AppExtraTaskObjectList taskList = item.getExtraTaskList();
            // A null extra list counts as no extra tasks.
            int tasksSize = taskList == null ? 0 : taskList.size();
            for (int j = 0; j < tasksSize; j++) {
                AppExtraTaskObject taskItem = taskList.get(j);
                ZhuanTaskExtend taskExtend = new ZhuanTaskExtend();
                taskExtend.setTask_desc(taskItem.getAdText());
                taskExtend.setTask_point(taskItem.getPoints() / 100.0d);
                targetPoint += taskItem.getPoints();
                list.add(taskExtend);
                if (taskItem.getStatus() == 1) {
                    hasStartUp = true;
                    youmi.setCurrentPoint(taskItem.getPoints() / 100.0d);
                    youmi.setCurrentDesc(taskItem.getAdText());
                }
            }
            // E.g. base 100 with extras of 50 and 30 gives 180, shown as 1.8.
            youmi.setPoint(targetPoint / 100.0d);

            youmi.setList(list);
            // Explain mode keeps only apps with an extra task in status 1 and ignores the ad task
            // status; otherwise only apps whose ad task status is 1 are kept.
            if (explainMode || item.getAdTaskStatus() == 1) {
                if (explainMode) {
                    if (hasStartUp) {
                        cache.add(youmi);
                    }
                } else {
                    cache.add(youmi);
                }
            }
        }
        return cache;
    }

    /**
     * 构建列表型点乐
     *
     * @param explainMode 是否是声明赚赚
     * @param data        数据
     * @return 点乐对象列表
     */
    public static ArrayList<ZhuanPlatform> buildDianjoyPlatforms(boolean explainMode, List<HashMap<String, Object>> data) {
        ArrayList<ZhuanPlatform> cache = new ArrayList<ZhuanPlatform>();
        int size = data.size();
        if (data.size() == 0 || data.isEmpty()) {
            return cache;
        }
        for (int i = 0; i < size; i++) {
            HashMap<String, Object> item = data.get(i);
            ZhuanPlatform dianjoy = new ZhuanPlatform();
            dianjoy.setmTaskType(ZhuanPlatform.TASK_TYPE.DIANJOY);
            // Only explain mode attaches a DianjoyObject, carrying the task id and the numeric
            // task type.
            if (explainMode) {
                DianjoyObject dj = new DianjoyObject();
                dj.setTask_id(item.get("task_id").toString());
                dj.setTask_type(Integer.valueOf(item.get("task_type").toString()));
                dianjoy.setmDianjoyTask(dj);
            }
            dianjoy.setIconUrl(item.get("icon").toString());
            dianjoy.setAdShortDesc(item.get("text").toString());
            dianjoy.setAppPkgName(item.get("pack_name").toString());
            dianjoy.setAppName(item.get("name").toString());
            dianjoy.setAppPkgSize(item.get("size").toString());
            int targetPoint = 0;

            // number is the base reward in hundredths and starts the total; it also serves as the
            // current point, e.g. 120 gives 1.2.
            targetPoint += Integer.valueOf(item.get("number").toString());
            dianjoy.setCurrentPoint(Integer.valueOf(item.get("number").toString()) / 100.0d);
            dianjoy.setCurrentDesc(item.get("text").toString());
            //是否为声明赚赚，两种展开方式
            if (!explainMode) {   //点赚赚列表
                dianjoy.setDescription(item.get("description").toString());
                dianjoy.setDetailUrl(item.get("thumbnail").toString());
                dianjoy.setSetupTips(item.get("setup_tips").toString());
                // In the normal list, the setup tips replace the text set as the current
                // description above.
                dianjoy.setCurrentDesc(item.get("setup_tips").toString());
                //分解json获取任务梯子
                try {
                    // Only this constructor can throw here; on failure the list stays unset, but
                    // the item is still added with its base points as the total.
                    JSONArray tasksArr = new JSONArray(item.get("tasks").toString());
                    int tasksSize = tasksArr.length();
                    ArrayList<ZhuanTaskExtend> list = new ArrayList<ZhuanTaskExtend>();
                    for (int j = 0; j < tasksSize; j++) {
                        JSONObject taskItem = tasksArr.optJSONObject(j);
                        ZhuanTaskExtend taskExtend = new ZhuanTaskExtend();
                        taskExtend.setTask_desc(taskItem.optString("name"));
                        taskExtend.setTask_point(taskItem.optInt("step_rmb") / 100.0d);
                        // Each step's step_rmb is added in hundredths, e.g. base 100 with steps of
                        // 50 and 20 gives 1.7; optInt reads a missing value as 0.
                        targetPoint += taskItem.optInt("step_rmb");
                        list.add(taskExtend);
                    }
                    dianjoy.setList(list);
                } catch (JSONException ex) {
                    Logger.log("test_dianjoy", ex.toString());
                }
                // Explain-mode items never get a total point, only a current point.
                dianjoy.setPoint(targetPoint / 100.0d);
            }
            cache.add(dianjoy);
        }
        return cache;
    }

    /**
     * Returns the platforms sorted by package name with one entry per name; TreeSet keeps the
     * first added of each duplicate, so input order decides which one survives.
     */
    public static ArrayList<ZhuanPlatform> dedupeByPkgName(ArrayList<ZhuanPlatform> platforms) {
        Set<ZhuanPlatform> set = new TreeSet<ZhuanPlatform>(new PkgNameComparator());
        set.addAll(platforms);
        ArrayList<ZhuanPlatform> result = new ArrayList<ZhuanPlatform>(set);
        return result;
    }
}
