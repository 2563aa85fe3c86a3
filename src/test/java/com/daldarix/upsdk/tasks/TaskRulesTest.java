package com.daldarix.upsdk.tasks;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.norlaro.android.weather.activity.fragment.TaskListFragmentTest;
import com.norlaro.android.weather.util.prefs.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TaskRulesTest {

	static String points(ZhuanPlatform task) {
		StringBuilder points = new StringBuilder(task.getAppName() + " " + task.getPoint() + " " + task.getCurrentDesc() + " "
				+ task.getCurrentPoint() + " [");
		for (ZhuanTaskExtend step : task.getList()) {
			points.append(step.getTask_desc()).append(' ').append(step.getTask_point()).append(';');
		}
		return points.append(']').toString();
	}

	@Test
	public void dowPointsAndStepsFollowTheWallRatio() throws Exception {
		TaskListFragmentTest.freshWalls("");
		Context context = RuntimeEnvironment.getApplication();
		PrefsStore.putString(context, "ups_wallratio_domob", "0.5", -1L);
		ArrayList<ZhuanPlatform> normal = ZhuanPlatformBuilder.buildDowPlatforms(context,
				DowAdRepository.getInstance(context).loadNormalAds());
		assertEquals(1, normal.size());
		assertEquals("快看新闻 0.75 安装后阅读3篇文章 0.5 [安装后阅读3篇文章 0.5;次日打开阅读1篇 0.25;]", points(normal.get(0)));
		ArrayList<ZhuanPlatform> reopen = ZhuanPlatformBuilder.buildDowPlatforms(context,
				DowAdRepository.getInstance(context).loadReopenAds());
		assertEquals("省钱优惠券 0.6 今日打开浏览1分钟 0.2 [安装后领取一张券 0.4;今日打开浏览1分钟 0.2;]", points(reopen.get(0)));
	}
}
