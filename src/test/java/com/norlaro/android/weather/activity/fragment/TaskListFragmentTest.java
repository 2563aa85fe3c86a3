/*
 * Tests the task list screen and exports helpers that other screen tests use. freshWalls starts
 * StandInServer, sets the offer walls to fail through a system property, and clears the SDK's
 * cached singletons, so each load asks every wall again. openList then waits for both pager pages
 * to finish loading. page, rows, row and tap find a page's adapter, find a named wall row and tap
 * it. texts reads each row back as "name|description|mark". The tests check the two tabs' contents
 * and order, tab switching, a failing wall, the empty-list notice and pull to refresh, and that a
 * recycled row shows only its own mark.
 */
package com.norlaro.android.weather.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daldarix.upsdk.adapter.TaskAdapter;
import com.daldarix.upsdk.tasks.TaskBase;
import com.daldarix.upsdk.tasks.TaskItem;
import com.daldarix.upsdk.tasks.ZhuanPlatform;
import com.daldarix.upsdk.ui.UpsDayTaskActivity;
import com.daldarix.upsdk.ui.UpsTaskDetailActivity;
import com.norlaro.android.weather.R;
import com.norlaro.android.weather.activity.UpsBrowserActivity;
import com.norlaro.android.weather.activity.UpsZhuanTaskActivity;
import com.norlaro.android.weather.activity.adapter.TaskPagerAdapter;
import com.norlaro.android.weather.run.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TaskListFragmentTest {

	/** Forgets the lists the walls answered before (the loaders keep the last good list of each wall). */
	public static void freshWalls(String down) throws Exception {
		// Names in down are read through the "standin.offerwalls.down" property, as a
		// comma-separated list such as "dianru" or all four walls; an empty string fails none.
		StandInServer.start();
		System.setProperty("standin.offerwalls.down", down);
		// Each pair is a class in com.daldarix.upsdk.tasks and its static field. Setting the
		// fields to null drops the cached walls and the lists they kept. A renamed class or field
		// makes Class.forName or getDeclaredField throw here.
		String[][] singletons = {{"TaskHost", "host"}, {"TaskListLoader", "tsLoader"}, {"DowAdRepository", "instance"},
				{"DianruTaskRepository", "instance"}};
		for (String[] singleton : singletons) {
			Field field = Class.forName("com.daldarix.upsdk.tasks." + singleton[0]).getDeclaredField(singleton[1]);
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	/** The task list screen with both pages loaded. */
	public static UpsZhuanTaskActivity openList() {
		final UpsZhuanTaskActivity activity = Robolectric.buildActivity(UpsZhuanTaskActivity.class).setup().get();
		// Both the normal page (0) and the check-in page (1) must be loaded, with a limit of
		// 15000.
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return loaded(page(activity, 0)) && loaded(page(activity, 1));
			}
		}, 15000);
		return activity;
	}

	static boolean loaded(TaskListFragment page) {
		// A page counts as loaded once its view exists and its swipe layout is no longer
		// refreshing, so a page that has not yet been created is not loaded.
		return page.getView() != null && !((SwipeRefreshLayout) page.getView().findViewById(R.id.task_swipe)).isRefreshing();
	}

	public static TaskListFragment page(UpsZhuanTaskActivity activity, int index) {
		// Takes the fragment from the pager's adapter by index, so the same instance the pager
		// shows is returned.
		return (TaskListFragment) ((TaskPagerAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter()).getItem(index);
	}

	public static TaskAdapter rows(TaskListFragment page) {
		return (TaskAdapter) ((ListView) page.getView().findViewById(R.id.task_list)).getAdapter();
	}

	/** Taps the row and returns the screen it started. */
	public static Intent tap(UpsZhuanTaskActivity activity, int pageIndex, int row) {
		ListView list = (ListView) page(activity, pageIndex).getView().findViewById(R.id.task_list);
		// The click is made with a null view and the row index as both position and id. When the
		// tap starts no activity, tap returns null.
		list.performItemClick(null, row, row);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The row whose app name is given. */
	public static int row(TaskAdapter rows, String name) {
		// Only ZhuanPlatform rows are matched by app name; quick-browse TaskItem rows are skipped.
		// The first match wins.
		for (int i = 0; i < rows.getCount(); i++) {
			if (rows.getTask(i) instanceof ZhuanPlatform && name.equals(((ZhuanPlatform) rows.getTask(i)).getAppName())) {
				return i;
			}
		}
		// Fails the calling test when no wall row has that name.
		throw new AssertionError("no row " + name);
	}

	/** Each row as "name|description|reward or check-in mark". */
	public static List<String> texts(TaskAdapter rows) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < rows.getCount(); i++) {
			// Each row is inflated anew, with no view to recycle.
			View row = rows.getView(i, null, null);
			TextView mark = (TextView) row.findViewById(R.id.tv_task_status);
			// A row shows either a status mark or a reward mark; the reward mark is read when the
			// status mark is not visible.
			if (mark.getVisibility() != View.VISIBLE) {
				mark = (TextView) row.findViewById(R.id.tv_task_diamond);
			}
			texts.add(((TextView) row.findViewById(R.id.tv_task_appname)).getText() + "|"
					+ ((TextView) row.findViewById(R.id.tv_task_description)).getText() + "|" + mark.getText());
		}
		return texts;
	}

	@Before
	public void setUp() throws Exception {
		freshWalls("");
	}

	@After
	public void tearDown() {
		// Clears the failure list so that later tests start with every wall answering.
		System.clearProperty("standin.offerwalls.down");
	}

	@Test
	public void listsEachTabFromTheWallsAndMovesBetweenTabs() {
		final UpsZhuanTaskActivity activity = openList();
		assertEquals("赚钱任务", ((TextView) activity.findViewById(R.id.action_bar_title)).getText().toString());
		// Normal tab: the quick-browse tasks, then the walls' doable tasks by reward (not executable or not doable
		// ones left out).
		assertEquals(Arrays.asList("浏览本周热门|浏览活动页面30秒|￥0.1", "阅读理财知识|读完一篇文章|￥0.2",
				"记账小管家|下载安装并试用3分钟|￥2.0", "天天消消乐|下载安装后注册账号|￥1.5", "快看新闻|安装后阅读3篇文章|￥1.5",
				"步步计步|走路也能领红包|￥1.5"), texts(rows(page(activity, 0))));
		// Check-in tab: each task's current step and the check-in mark.
		assertEquals(Arrays.asList("健身打卡|今日打开打卡一次|签到", "省钱优惠券|今日打开浏览1分钟|签到", "读书时光|今日打开阅读1分钟|签到",
				"天天消消乐|今日打开游戏签到|签到", "有声书城|今日收听满5分钟|签到"), texts(rows(page(activity, 1))));

		final ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
		TextView second = (TextView) activity.findViewById(R.id.tab_two_text);
		activity.findViewById(R.id.tab_two).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(activity.findViewById(R.id.tab_two).isSelected());
		assertEquals(activity.getResources().getColor(R.color.ups_blue), second.getCurrentTextColor());
		activity.findViewById(R.id.tab_one).performClick();
		assertEquals(0, pager.getCurrentItem());
		assertFalse(activity.findViewById(R.id.tab_two).isSelected());

		final View indicator = activity.findViewById(R.id.indicator);
		pager.beginFakeDrag();
		// Dragging by a quarter of the page width toward the second tab must put the indicator's
		// left margin strictly between 0 and its own width, so it moves with the swipe.
		pager.fakeDragBy(-pager.getWidth() / 4f);
		int margin = ((LinearLayout.LayoutParams) indicator.getLayoutParams()).leftMargin;
		assertTrue("indicator follows the swipe: " + margin, margin > 0 && margin < indicator.getWidth());
		pager.endFakeDrag();

		activity.findViewById(R.id.action_bar_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aTapOpensTheTasksScreenWithTheTask() {
		UpsZhuanTaskActivity activity = openList();
		TaskAdapter normal = rows(page(activity, 0));
		for (String name : new String[] {"记账小管家", "天天消消乐", "快看新闻", "步步计步"}) {
			Intent started = tap(activity, 0, row(normal, name));
			assertEquals(UpsTaskDetailActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(name, ((ZhuanPlatform) started.getSerializableExtra("task_object")).getAppName());
		}
		Intent day = tap(activity, 1, row(rows(page(activity, 1)), "有声书城"));
		assertEquals(UpsDayTaskActivity.class.getName(), day.getComponent().getClassName());
		assertEquals("今日收听满5分钟", ((ZhuanPlatform) day.getSerializableExtra("task_object")).getCurrentDesc());
		Intent browse = tap(activity, 0, 1);
		assertEquals(UpsBrowserActivity.class.getName(), browse.getComponent().getClassName());
		assertEquals("阅读理财知识", browse.getStringExtra("title"));
		assertEquals("http://www.service.example/browse/finance", browse.getStringExtra("url"));
	}

	@Test
	public void aFailingWallLeavesTheOthersListed() throws Exception {
		// With that one wall failing, the normal tab loses one wall row (6 becomes 5) and the
		// check-in tab one row (5 becomes 4). Rows 2 to 4 are the other walls' rows, still in
		// order of reward.
		freshWalls("dianru");
		UpsZhuanTaskActivity activity = openList();
		assertEquals(Arrays.asList("记账小管家|下载安装并试用3分钟|￥2.0", "天天消消乐|下载安装后注册账号|￥1.5",
				"快看新闻|安装后阅读3篇文章|￥1.5"), texts(rows(page(activity, 0))).subList(2, 5));
		assertEquals(5, rows(page(activity, 0)).getCount());
		assertEquals(4, rows(page(activity, 1)).getCount());
	}

	@Test
	public void anEmptyListShowsTheNoticeUntilAPullFindsTasks() throws Exception {
		// All four walls fail, so the check-in tab has nothing to show.
		freshWalls("youmi,dianjoy,dow,dianru");
		UpsZhuanTaskActivity activity = openList();
		final TaskListFragment checkIn = page(activity, 1);
		View notice = checkIn.getView().findViewById(R.id.ups_tv_task_list_notice);
		assertEquals(0, rows(checkIn).getCount());
		assertEquals(View.VISIBLE, notice.getVisibility());
		// The normal tab still has its quick-browse tasks.
		assertEquals(2, rows(page(activity, 0)).getCount());
		assertEquals(View.GONE, page(activity, 0).getView().findViewById(R.id.ups_tv_task_list_notice).getVisibility());

		// The walls answer again before the pull. The swipe layout's private listener is called
		// directly, in the same way a pull would call it.
		System.clearProperty("standin.offerwalls.down");
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) checkIn.getView().findViewById(R.id.task_swipe);
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return loaded(checkIn);
			}
		}, 15000);
		// The reload fills the check-in tab with all five rows and hides the notice.
		assertEquals(5, rows(checkIn).getCount());
		assertEquals(View.GONE, notice.getVisibility());
	}

	@Test
	public void aRecycledRowShowsOnlyItsOwnMark() {
		ZhuanPlatform wall = new ZhuanPlatform();
		wall.setAppName("快看新闻");
		wall.setCurrentDesc("次日打开阅读1篇");
		wall.setSetupTips("安装后阅读3篇文章");
		wall.setPoint(1.5);
		TaskItem browse = new TaskItem();
		browse.setTitle("浏览本周热门");
		browse.setDescription("浏览活动页面30秒");
		browse.setPoint(0.1);
		ArrayList<TaskBase> tasks = new ArrayList<TaskBase>(Arrays.asList(wall, browse));
		// The adapter is built directly, without the screen or the server, to check only how it
		// binds rows.
		TaskAdapter adapter = new TaskAdapter(RuntimeEnvironment.getApplication(), true);
		// The second argument switches between the two row modes; row 0 is first bound in one mode
		// and its view is then reused in the other.
		adapter.setTasks(tasks, true);
		View row = adapter.getView(0, null, null);
		adapter.setTasks(tasks, false);
		// Each rebinding of the reused view must hide the mark of the other mode, so a recycled
		// row never shows both marks.
		assertEquals(View.GONE, adapter.getView(0, row, null).findViewById(R.id.tv_task_diamond).getVisibility());
		adapter.setTasks(tasks, true);
		assertEquals(View.GONE, adapter.getView(0, row, null).findViewById(R.id.tv_task_status).getVisibility());
		adapter.setTasks(tasks, false);
		// The quick-browse task at position 1, bound into the same recycled view, must not keep
		// the reward mark either.
		assertEquals(View.GONE, adapter.getView(1, row, null).findViewById(R.id.tv_task_diamond).getVisibility());
	}
}
