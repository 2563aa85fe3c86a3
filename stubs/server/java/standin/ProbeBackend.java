/*
 * Stands in for the reward backend's task probe ({@code https://api.rewards.example/probe}): a store of finished
 * tasks per user (first filled from data/probe.json) that each probe for that user drains one at a time, answered
 * in the envelope the SDK reads, with the delay before the next probe.
 */
package standin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProbeBackend implements StandInServer.Host {

	private static final Map<String, LinkedList<JSONObject>> finished = new HashMap<String, LinkedList<JSONObject>>();
	private static long next;

	ProbeBackend() {
		try {
			JSONObject data = new JSONObject(StandInServer.data("probe.json"));
			next = data.getLong("next");
			JSONObject users = data.getJSONObject("finished");
			Iterator<String> names = users.keys();
			while (names.hasNext()) {
				String user = names.next();
				JSONArray tasks = users.getJSONArray(user);
				for (int i = 0; i < tasks.length(); i++) {
					JSONObject task = tasks.getJSONObject(i);
					finishTask(user, task.optString("title"), task.getString("note"));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Records a task the user has finished (an empty title is left out); the user's next probe reports it. */
	public static void finishTask(String user, String title, String note) throws Exception {
		JSONObject task = new JSONObject();
		if (title.length() > 0) {
			task.put("title", title);
		}
		task.put("note", note);
		synchronized (finished) {
			LinkedList<JSONObject> tasks = finished.get(user);
			if (tasks == null) {
				tasks = new LinkedList<JSONObject>();
				finished.put(user, tasks);
			}
			tasks.addLast(task);
		}
	}

	@Override
	public Response handle(Request request) throws Exception {
		String user = request.param("user_id");
		JSONObject reply = new JSONObject();
		if (user == null || user.length() == 0) {
			reply.put("code", 1);
			reply.put("err", new JSONObject().put("msg", "未登录"));
			return Response.json(reply.toString());
		}
		JSONObject data = new JSONObject();
		int count;
		synchronized (finished) {
			LinkedList<JSONObject> tasks = finished.get(user);
			count = tasks == null ? 0 : tasks.size();
			if (count > 0) {
				data.put("task", tasks.removeFirst());
			}
		}
		data.put("count", count);
		data.put("next", next);
		reply.put("code", 0);
		reply.put("data", data);
		return Response.json(reply.toString());
	}
}
